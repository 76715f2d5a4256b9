/*
 * Chooses how to create an empty instance of a requested type during Gson deserialisation.
 * getObjectConstructor tries these in turn: a creator registered for the exact type, one
 * registered for the raw class, the class's own no-argument constructor, a built-in default for
 * collection and map interfaces, and finally a reflective constructor. The first match wins, so
 * earlier steps override later ones.
 */
package app.quran;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

/**
 * Returns a function that can construct an instance of a requested type.
 */
@SuppressWarnings("unchecked")
public final class InstanceFactory {

    /**
     * Lookups try the full generic Type first, then the raw Class, so a creator keyed on
     * List<String> beats one keyed on List.
     */
    private final Map<Type, InstanceCreator<?>> creators;
    private final ReflectionAccessor reflector = ReflectionAccessor.getInstance();

    public InstanceFactory(final Map<Type, InstanceCreator<?>> creators) {

        this.creators = creators;
    }

    /** Returns a function to construct an instance of the specified type. */
    public <T> ObjectConstructor<T> getObjectConstructor(final TypeToken<T> typeToken) {

        final Type type = typeToken.getType();
        final Class<? super T> rawType = typeToken.getRawType();

        // first try an instance creator
        final InstanceCreator<T> typeCreator = (InstanceCreator<T>) creators.get(type);
        if (typeCreator != null) {
            return new InstanceCreatorConstructor<T>(this, typeCreator, type);
        }
        // Next try raw type match for instance creators
        final InstanceCreator<T> rawTypeCreator = (InstanceCreator<T>) creators.get(rawType);
        if (rawTypeCreator != null) {
            // The creator matched on the raw class still receives the full generic type.
            return new SupplierInstanceCreator(this, rawTypeCreator, type);
        }

        // Next try a no-args constructor
        final NoArgsConstructorCreator injectCreator = newDefaultConstructor(rawType);
        if (injectCreator != null) {
            return injectCreator;
        }

        // Next try various special cases
        ObjectConstructor<T> specialConstructor = null;
        // Subtypes are checked before their supertypes, since each would otherwise match the
        // broader test: SortedSet and EnumSet come before Set, and ConcurrentNavigableMap comes
        // before ConcurrentMap and SortedMap.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                specialConstructor = new TreeSetFactory(this);
            } else if (EnumSet.class.isAssignableFrom(rawType)) {
                specialConstructor = new EnumSetFactory(this, type);
            } else if (Set.class.isAssignableFrom(rawType)) {
                specialConstructor = new HashSetFactory(this);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                specialConstructor = new DequeSupplier(this);
            } else {
                specialConstructor = new ArrayListSupplier(this);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                specialConstructor = new SkipListMapFactory(this);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                specialConstructor = new ConcurrentMapFactory(this);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                specialConstructor = new SortedMapFactory(this);
            } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(
                    TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                // Reached for a parameterised map whose key is not a String, e.g. Map<Integer, V>;
                // a String key or a raw Map goes to the else branch.
                specialConstructor = new LinkedHashMapCreator(this);
            } else {
                specialConstructor = new ConcurrentMapCreator(this);
            }
        }

        // Types that are neither collections nor maps leave specialConstructor null and fall
        // through.
        if (specialConstructor != null) {
            return specialConstructor;
        }

        // Finally try a reflection constructor
        return new ReflectiveInstanceCreator(this, rawType, type);
    }

    /**
     * Returns null only when the class declares no no-argument constructor; otherwise it opens
     * that constructor through the reflector if it is not already accessible.
     */
    private NoArgsConstructorCreator newDefaultConstructor(final Class rawType) {
        try {
            final Constructor constructor = rawType.getDeclaredConstructor();
            if (!constructor.isAccessible()) {
                reflector.makeAccessible(constructor);
            }
            return new NoArgsConstructorCreator(this, constructor);
        } catch (final NoSuchMethodException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return creators.toString();
    }
}
