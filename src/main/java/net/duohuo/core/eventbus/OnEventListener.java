/*
 * Receives events on the main thread. Subclasses override doInUI and may call super.
 */
package net.duohuo.core.eventbus;

public class OnEventListener {

    public boolean doInUI(Event event) {
        return false;
    }
}
