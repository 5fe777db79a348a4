/*
 * Hands out one shared instance per type. A class is created on first use through its public
 * no-argument constructor; an interface gets the instance that the app bound to it at start.
 */
package net.duohuo.core.ioc;

import java.util.HashMap;
import java.util.Map;

public class Ioc {

    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static synchronized <T> void bind(Class<T> type, T instance) {
        instances.put(type, instance);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("nothing bound to " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return (T) instance;
    }
}
