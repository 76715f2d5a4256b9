package app.quran;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Delegates to the factory's adapter and checks that read values have the requested type.
 */
final class TypeHierarchyAdapter extends TypeAdapter {
    private TypeHierarchyFactory factory;
    private Class type;

    /**
     * Parameterized constructor.
     * @param factory Outer factory
     * @param type Requested type
     */
    TypeHierarchyAdapter(final TypeHierarchyFactory factory,
                         final Class type) {
        super();

        this.factory = factory;
        this.type = type;
    }

    @Override
    public final void write(final JsonWriter writer, final Object value) throws IOException {
        // Writing is delegated unchanged, with no type check.
        this.factory.adapter.write(writer, value);
    }

    @Override
    public final Object read(final JsonReader reader) throws IOException {
        final Object result = this.factory.adapter.read(reader);
        // Null passes through. A value of another type throws. For example, requested Integer but
        // read Long gives "Expected a java.lang.Integer but was java.lang.Long".
        if (result != null && !this.type.isInstance(result)) {
            throw new JsonSyntaxException(
                    "Expected a " + this.type.getName() + " but was " + result.getClass().getName());
        }
        return result;
    }
}
