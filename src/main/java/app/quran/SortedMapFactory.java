/*
 * Gives Gson a fresh, empty TreeMap on every construct call, so a map it deserializes keeps its
 * keys in sorted order.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeMap;

final class SortedMapFactory implements ObjectConstructor {
    private InstanceFactory holder;

    SortedMapFactory(final InstanceFactory factory) {
        this.holder = factory;
    }

    @Override
    public final Object construct() {
        return new TreeMap();
    }
}
