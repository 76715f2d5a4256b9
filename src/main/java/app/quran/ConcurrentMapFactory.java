/*
 * Gson object constructor that returns a new empty ConcurrentHashMap on each call, so each
 * deserialized map gets its own instance.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentHashMap;

final class ConcurrentMapFactory implements ObjectConstructor {
    private InstanceFactory holder;

    ConcurrentMapFactory(final InstanceFactory factory) {
        this.holder = factory;
    }

    @Override
    public final Object construct() {
        return new ConcurrentHashMap();
    }
}
