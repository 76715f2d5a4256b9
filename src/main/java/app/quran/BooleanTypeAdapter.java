/*
 * Gson adapter that reads JSON booleans, boolean strings and null into a Boolean, and writes a
 * Boolean back as a plain JSON boolean or null.
 */
package app.quran;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class BooleanTypeAdapter extends TypeAdapter<Boolean> {
  @Override public Boolean read(JsonReader in) throws IOException {
    // Peeking does not consume the token; a string other than a case-insensitive "true", such as
    // "yes", reads as false.
    JsonToken peek = in.peek();
    if (peek == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // String values such as "true" are accepted as well as plain booleans.
    return peek == JsonToken.STRING ? Boolean.parseBoolean(in.nextString()) : in.nextBoolean();
  }
  @Override public void write(JsonWriter out, Boolean value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.value(value);
  }
}
