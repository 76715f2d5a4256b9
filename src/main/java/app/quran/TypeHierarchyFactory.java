/*
 * A Gson factory that serves one shared adapter for a class and all its subtypes. create accepts a
 * requested raw type only when hierarchyType is assignable from it. It then wraps the shared
 * adapter in a TypeHierarchyAdapter that remembers the requested subtype. For unrelated types it
 * returns null, so Gson tries its other factories.
 */
package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Creates adapters for types assignable to the hierarchy type.
 *
 */
final class TypeHierarchyFactory implements TypeAdapterFactory {
    private Class hierarchyType;
    /**
     * This field is package-visible because TypeHierarchyAdapter reads it directly on every write
     * and read.
     */
    final TypeAdapter adapter;

    /**
     * Build hierarchyType factory.
     * @param type Type hierarchy
     * @param adapter JSON adapter
     */
    TypeHierarchyFactory(final Class type,
                         final TypeAdapter adapter) {
        this.hierarchyType = type;
        this.adapter = adapter;
    }

    @Override
    public final <T2> TypeAdapter<T2> create(final Gson gson, final TypeToken<T2> type) {
        final Class<? super T2> requestedType = type.getRawType();
        // For example, with hierarchyType Number a request for Integer passes, while a request for
        // String gets null.
        if (!this.hierarchyType.isAssignableFrom(requestedType)) {
            return null;
        }
        return new TypeHierarchyAdapter(this, requestedType);
    }

    @Override
    public final String toString() {
        return "Factory[typeHierarchy=" + this.hierarchyType.getName() + ",adapter=" + this.adapter + "]";
    }
}
