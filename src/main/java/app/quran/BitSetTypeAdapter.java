/*
 * Gson adapter that stores a BitSet as a JSON array of 0 and 1 numbers, one element per bit index
 * starting at 0. write emits that array and readBitSet rebuilds the set from it, so writing and
 * then reading gives back the same set bits.
 */
package app.quran;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.BitSet;

final class BitSetTypeAdapter extends TypeAdapter<BitSet> {
   BitSetTypeAdapter() {
        super();
    }

    @Override
    public final BitSet read(final JsonReader reader) throws IOException {
        return readBitSet(reader);
    }

    @Override
    public final void write(final JsonWriter writer, final BitSet value) throws IOException {
        writer.beginArray();
        // value.length() is one past the highest set bit, so trailing clear bits are not written:
        // bits {0,2} become [1,0,1], and an empty set becomes [].
        for (int i = 0, length = value.length(); i < length; ++i) {
            writer.value((long)(value.get(i) ? 1 : 0));
        }
        // closes the array opened above (empty or non-empty)
        writer.endArray();
    }

    /**
     * Each element moves index forward by one, and any non-zero number, true, or numeric string
     * sets that bit, so [0,"2",true] gives bits {1,2}; other token types, or a string that is not
     * an integer, throw JsonParseException.
     */
    private static BitSet readBitSet(final JsonReader in) throws IOException {
        final BitSet set = new BitSet();
        in.beginArray();
        int index = 0;
        JsonToken peek = in.peek();
        while (peek != JsonToken.END_ARRAY) {
            int value = 0;
            switch (peek) {
                case NUMBER:
                    value = in.nextInt();
                    break;
                case BOOLEAN:
                    value = (in.nextBoolean() ? 1 : 0);
                    break;
                case STRING:
                    final String nextString = in.nextString();
                    try {
                        value = Integer.parseInt(nextString);
                        break;
                    } catch (NumberFormatException e) {
                        throw new JsonParseException("Error: Expecting: bitset number value (1, 0), Found: " + nextString);
                    }
                default:
                    throw new JsonParseException("Invalid bitset value type: " + peek);
            }
            if (value != 0) {
                set.set(index);
            }
            ++index;
            peek = in.peek();
        }
        in.endArray();
        return set;
    }
}
