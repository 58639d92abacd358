// Stands in for the luojilab component library's Router (not served by any Maven registry): the
// registry where components put their services and look up those of others.
package com.luojilab.component.componentlib.router;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Router instance = new Router();

    private final Map<Class<?>, Object> services = new HashMap<>();

    public static Router getInstance() {
        return instance;
    }

    public synchronized <T> void addService(Class<T> serviceClass, T service) {
        services.put(serviceClass, service);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> serviceClass) {
        return (T) services.get(serviceClass);
    }

    /**
     * Builds the component named by className and calls its onCreate(); a class that is absent
     * is passed over.
     */
    public static void registerComponent(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            ((IApplicationLike) clazz.getDeclaredConstructor().newInstance()).onCreate();
        } catch (ClassNotFoundException e) {
            // not part of this build
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
