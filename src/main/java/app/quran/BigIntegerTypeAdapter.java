/*
 * Gson adapter that reads a BigInteger from a JSON token and writes it back through
 * JsonWriter.value(Number); read only delegates to readBigInteger.
 */
package app.quran;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigInteger;

final class BigIntegerTypeAdapter extends TypeAdapter<BigInteger> {
   BigIntegerTypeAdapter() {
        super();
    }

    @Override
    public final BigInteger read(final JsonReader reader) throws IOException {
        return readBigInteger(reader);
    }

    @Override
    public final void write(final JsonWriter writer, final BigInteger value) throws IOException {
        writer.value(value);
    }

    /**
     * A JSON null is consumed and yields null; otherwise the token is read with nextString, which
     * also accepts number tokens, so both 123 and "123" give 123, while "12a" has its
     * NumberFormatException wrapped in a JsonParseException.
     */
    private static BigInteger readBigInteger(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            return new BigInteger(in.nextString());
        } catch (NumberFormatException e) {
            throw new JsonParseException(e);
        }
    }
}
