package app.quran;

import java.lang.reflect.Type;

/** Adapts a {@link TypeCreator} to {@link InstanceCreator}. */
final class InstanceCreatorConstructor<T> implements InstanceCreator<T> {

    private InstanceFactory constructorFactory;
    private TypeCreator<T> creator;
    private Type type;


    InstanceCreatorConstructor(final InstanceFactory constructorFactory, final TypeCreator<T> creator, final Type type) {
        this.constructorFactory = constructorFactory;
        this.creator = creator;
        this.type = type;
    }

    /**
     * create() gets no type, so a creator registered under several types returns the same kind of
     * object for all of them.
     */
    @Override public T construct() {

        return creator.create();
    }

}
