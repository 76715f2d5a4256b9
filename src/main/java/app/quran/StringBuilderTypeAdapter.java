/*
 * Gson adapter that stores a StringBuilder as a plain JSON string and uses JSON null for null; a
 * string token is read back into a new StringBuilder.
 */
package app.quran;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class StringBuilderTypeAdapter extends TypeAdapter<StringBuilder> {
    @Override
    public final StringBuilder read(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // nextString also accepts a number token, so 42 reads back as a builder holding "42", and
        // any other token makes nextString throw IllegalStateException.
        return new StringBuilder(reader.nextString());
    }

    @Override
    public final void write(final JsonWriter writer, final StringBuilder value) throws IOException {
        final StringBuilder stringBuilder = value;
        String s;
        if (stringBuilder == null) {
            s = null;
        } else {
            s = stringBuilder.toString();
        }
        writer.value(s);
    }
}
