/*
 * One event as the EventBus delivers it: the parameters its sender passed.
 */
package net.duohuo.core.eventbus;

public class Event {

    private final Object[] params;

    public Event(Object... params) {
        this.params = params;
    }

    public Object[] getParams() {
        return params;
    }
}
