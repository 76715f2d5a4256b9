/*
 * Gson adapter that converts java.sql.Date to and from text in the "MMM d, yyyy" pattern, using
 * JSON null for a null date. Month names come from the default locale. FACTORY is created once in
 * the static block and hands out a new adapter whenever Gson asks for java.sql.Date.
 */
package app.quran;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final DateTypeAdapterFactory FACTORY;
    /**
     * SimpleDateFormat keeps mutable state while parsing and formatting, so every use goes through
     * the synchronized readDate and writeDate of this instance.
     */
    private final SimpleDateFormat format;

    static {
        FACTORY = new DateTypeAdapterFactory();
    }

    public DateTypeAdapter() {
        super();
        this.format = new SimpleDateFormat("MMM d, yyyy");
    }

    @Override
    public final Date read(final JsonReader reader) throws IOException {
        return this.readDate(reader);
    }

    @Override
    public final void write(final JsonWriter writer, final Date value) throws IOException {
        this.writeDate(writer, value);
    }

    private synchronized Date readDate(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // parse returns a java.util.Date whose millisecond value builds the java.sql.Date;
            // text that does not match the pattern raises ParseException, which is rethrown as
            // JsonParseException.
            return new Date(this.format.parse(in.nextString()).getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    private synchronized void writeDate(final JsonWriter out, final Date value) throws IOException {
        String s;
        if (value == null) {
            s = null;
        } else {
            s = this.format.format(value);
        }
        out.value(s);
    }
}
