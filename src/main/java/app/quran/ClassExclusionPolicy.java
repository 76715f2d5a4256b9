/*
 * Serves as a Gson type adapter factory that decides, for each raw class, whether serialization,
 * deserialization or both are skipped. create combines excludeClass (version annotations, the
 * inner-member flag and the anonymous or local check) with the strategy list for each direction.
 * It returns a ReflectiveAdapter only when at least one direction is skipped, and otherwise null.
 * The public fields hold the configuration, and clone gives a shallow copy that shares the
 * strategy lists.
 */
package app.quran;

import com.google.gson.ExclusionStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

/**
 * Decides which classes are left out of JSON conversion.
 */
public final class ClassExclusionPolicy implements Cloneable, TypeAdapterFactory {
    public static final ClassExclusionPolicy DEFAULT = new ClassExclusionPolicy();
    /**
     * The value -1.0 turns the version check in excludeClass off; any other value is compared with
     * the class's DoubleValue and ScaleValue annotations.
     */
    public double version = -1.0d;
    public int modifiers = 136;
    /**
     * When this is false, non-static member classes are excluded in both directions.
     */
    public boolean serializeInnerClasses = true;
    /**
     * These start as empty immutable lists, so to add rules you assign a new list rather than add
     * to these.
     */
    public List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
    public List<ExclusionStrategy> deserializationStrategies = Collections.emptyList();

    /**
     * Creates a shallow copy of this {@code ClassExclusionPolicy}.
     */
    @Override
    protected final Object clone() {
        return copy();
    }

    private ClassExclusionPolicy copy() {
        try {
            // Object.clone is shallow, so the copy shares both strategy lists with this instance.
            return (ClassExclusionPolicy) super.clone();
        } catch (final CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> type) {
        final Class<?> rawType = type.getRawType();
        final boolean skip = this.excludeClass(rawType);
        final boolean skipSerialize = skip || this.hasExcludingStrategy(true, rawType);
        final boolean skipDeserialize = skip || this.hasExcludingStrategy(false, rawType);

        // Returning null when both directions are kept lets Gson go on to its other factories.
        if (skipSerialize || skipDeserialize) {
            return new ReflectiveAdapter(this, skipDeserialize, skipSerialize, gson, type);
        } else {
            return null;
        }
    }

    // Excludes classes outside the version range, inner classes when disabled, and anonymous or local classes.
    public final boolean excludeClass(final Class<?> clazz) {
        if (this.version != -1.0d) {
            final DoubleValue since = clazz.getAnnotation(DoubleValue.class);
            final ScaleValue until = clazz.getAnnotation(ScaleValue.class);

            // For example, with version 2.0 a class marked 3.0 by DoubleValue is excluded because
            // 2.0 < 3.0. A class marked 2.0 by ScaleValue is excluded too, because that bound is
            // exclusive (2.0 >= 2.0).
            if ((since != null && this.version < since.value()) || (until != null && this.version >= until.value())) {
                return true;
            }
        }

        if (!this.serializeInnerClasses && isInnerMember(clazz)) {
            return true;
        }

        return isAnonymousOrLocal(clazz);
    }

    // True if any rule of the serialization or deserialization list excludes.
    public final boolean hasExcludingStrategy(final boolean serialization, final Class<?> clazz) {
        for (final ExclusionStrategy strategy : serialization ? serializationStrategies : deserializationStrategies) {
            if (strategy.shouldSkipClass(clazz)) {
                return true;
            }
        }
        return false;
    }

    // Enums are never treated as anonymous or local.
    public static boolean isAnonymousOrLocal(final Class<?> clazz) {
        // Enum constants with bodies compile to anonymous subclasses, and the Enum check keeps
        // them from being excluded.
        return !Enum.class.isAssignableFrom(clazz) && (clazz.isAnonymousClass() || clazz.isLocalClass());
    }

    public static boolean isInnerMember(final Class<?> clazz) {
        return clazz.isMemberClass() && !Modifier.isStatic(clazz.getModifiers());
    }
}
