/*
 * Gson object constructor for EnumSet fields. It reads the element class from the declared generic
 * type and returns an empty EnumSet of it. When the type carries no concrete class argument, it
 * fails with JsonIOException.
 */
package app.quran;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;

/**
 * Builds an empty EnumSet of the element type named by the set's type argument.
 */
final class EnumSetFactory implements ObjectConstructor {
    private InstanceFactory holder;
    private final Type type;

    EnumSetFactory(final InstanceFactory factory, final Type type) {
        this.holder = factory;
        this.type = type;
    }

    @Override
    public final Object construct() {
        if (type instanceof ParameterizedType) {
            // Example: for EnumSet<Color> the first type argument is Color.class, so
            // noneOf(Color.class) is returned.
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            }
        }
        // A raw EnumSet, or a wildcard or type-variable argument, ends here, since noneOf needs a
        // concrete class.
        throw new JsonIOException("Invalid EnumSet type: " + type);
    }
}
