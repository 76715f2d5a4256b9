/*
 * A Gson TypeAdapter that stands in for one type when ClassExclusionPolicy excludes it for
 * reading, writing or both. Each direction is checked against its flag. The direction that is not
 * skipped goes to the adapter Gson would otherwise use, which is looked up the first time it is
 * needed and then reused.
 */
package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A type the exclusion policy leaves out in one direction: that direction is skipped (read gives
 * null, write gives JSON null) and the other goes to the next adapter Gson has for the type.
 */
final class ReflectiveAdapter<T> extends TypeAdapter<T> {
    private final ClassExclusionPolicy policy;
    private final boolean skipDeserialize;
    private final boolean skipSerialize;
    private final Gson gson;
    private final TypeToken<T> type;
    private TypeAdapter<T> delegate;

    ReflectiveAdapter(ClassExclusionPolicy policy, boolean skipDeserialize, boolean skipSerialize, Gson gson, TypeToken<T> type) {
        this.policy = policy;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        if (skipDeserialize) {
            // skipValue consumes the whole value, nested objects and arrays included, so the
            // reader is left ready for the next token.
            in.skipValue();
            return null;
        }
        return delegate().read(in);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        if (skipSerialize) {
            // Once the caller has started a field or array slot, some value must fill it, so a
            // JSON null is written in its place.
            out.nullValue();
            return;
        }
        delegate().write(out, value);
    }

    private TypeAdapter<T> delegate() {
        // getDelegateAdapter skips the factories up to and including policy, so policy must be the
        // factory registered with this gson. That is how the lookup returns the next adapter for
        // type instead of this one again.
        if (delegate == null) {
            delegate = gson.getDelegateAdapter(policy, type);
        }
        return delegate;
    }
}
