/*
 * Gson object constructor that returns a new empty LinkedHashSet on each call, so a deserialized
 * set keeps its elements in insertion order.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashSet;

final class HashSetFactory implements ObjectConstructor {
    private InstanceFactory holder;

    HashSetFactory(final InstanceFactory factory) {
        this.holder = factory;
    }

    @Override
    public final Object construct() {
        return new LinkedHashSet();
    }
}
