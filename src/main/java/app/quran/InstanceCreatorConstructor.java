/*
 * ObjectConstructor that delegates each construct() call to a registered InstanceCreator, passing
 * the full Type given at creation. InstanceFactory returns it when a creator is registered for
 * that exact type.
 */
package app.quran;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

/** Adapts a {@link TypeCreator} to {@link InstanceCreator}. */
final class InstanceCreatorConstructor<T> implements ObjectConstructor<T> {

    private InstanceFactory constructorFactory;
    private InstanceCreator<T> creator;
    private Type type;


    InstanceCreatorConstructor(final InstanceFactory constructorFactory, final InstanceCreator<T> creator, final Type type) {
        this.constructorFactory = constructorFactory;
        this.creator = creator;
        this.type = type;
    }

    @Override public T construct() {

        return creator.createInstance(type);
    }

}
