package app.quran;

import java.util.TreeSet;

/**
 * Every call returns a new, empty TreeSet; the stored source plays no part.
 */
final class TreeSetFactory implements InstanceCreator {
    private InstanceFactory source;

   TreeSetFactory(final InstanceFactory source) {
        super();
        this.source = source;
    }

    @Override
    public final Object get() {
        return new TreeSet<>();
    }
}
