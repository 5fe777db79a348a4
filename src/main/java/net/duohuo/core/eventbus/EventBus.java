/*
 * Keeps listeners by event name and key; a second listener under the same name and key replaces
 * the first. fireEvent hands the event to the listeners registered when it is delivered, on the
 * main thread.
 */
package net.duohuo.core.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {

    private final Map<String, Map<String, OnEventListener>> listeners = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public synchronized void registerListener(String event, String key, OnEventListener listener) {
        Map<String, OnEventListener> byKey = listeners.get(event);
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            listeners.put(event, byKey);
        }
        byKey.put(key, listener);
    }

    public synchronized void unregisterListener(String event, String key) {
        Map<String, OnEventListener> byKey = listeners.get(event);
        if (byKey != null) {
            byKey.remove(key);
        }
    }

    public void fireEvent(final String event, Object... params) {
        final Event e = new Event(params);
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<OnEventListener> current;
                synchronized (EventBus.this) {
                    Map<String, OnEventListener> byKey = listeners.get(event);
                    if (byKey == null) {
                        return;
                    }
                    current = new ArrayList<>(byKey.values());
                }
                for (OnEventListener listener : current) {
                    listener.doInUI(e);
                }
            }
        });
    }
}
