/*
 * Gson adapter for String values: a JSON null reads as Java null and booleans read as "true" or
 * "false". Other tokens go through nextString, which returns a number such as 42 as "42". Writing
 * passes the value to JsonWriter unchanged.
 */
package app.quran;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class NullableStringAdapter extends TypeAdapter<String> {

    @Override public String read(final JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return null;
        }
        // booleans are returned in their string form
        if (reader.peek() == JsonToken.BOOLEAN)
            return Boolean.toString(reader.nextBoolean());

        return reader.nextString();
    }

    @Override public void write(final JsonWriter writer, final String value) throws IOException {

        writer.value(value);
    }
}
