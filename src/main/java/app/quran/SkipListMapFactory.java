/*
 * A Gson object constructor that builds a new, empty ConcurrentSkipListMap on every construct
 * call; because no comparator is given, the map orders keys naturally.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Creates empty ConcurrentSkipListMap instances.
 */
final class SkipListMapFactory implements ObjectConstructor {
    private InstanceFactory holder;

    SkipListMapFactory(final InstanceFactory factory) {
        this.holder = factory;
    }

    @Override
    public final Object construct() {
        return new ConcurrentSkipListMap();
    }
}
