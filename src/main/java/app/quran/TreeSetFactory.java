/*
 * Gson object constructor that returns a new, empty TreeSet on each construct call; since no
 * Comparator is given, its elements must have a natural ordering.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

final class TreeSetFactory implements ObjectConstructor {
    private InstanceFactory source;

   TreeSetFactory(final InstanceFactory source) {
        super();
        this.source = source;
    }

    @Override
    public final Object construct() {
        return new TreeSet<>();
    }
}
