/*
 * Gson adapter that converts java.sql.Time to and from text in the 12-hour "hh:mm:ss a" pattern,
 * using JSON null for null; in an English locale 13:05:09 is written as "01:05:09 PM". FACTORY is
 * created once in the static block so it can be registered with Gson.
 */
package app.quran;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TimeTypeAdapterFactory FACTORY;
    /**
     * A shared SimpleDateFormat keeps mutable state, so reads and writes go through synchronized
     * methods of this instance.
     */
    private final SimpleDateFormat format;

    static {
        FACTORY = new TimeTypeAdapterFactory();
    }

    public TimeTypeAdapter() {
        super();
        this.format = new SimpleDateFormat("hh:mm:ss a");
    }

    @Override
    public final Time read(final JsonReader reader) throws IOException {
        return this.readTime(reader);
    }

    @Override
    public final void write(final JsonWriter writer, final Time value) throws IOException {
        this.writeTime(writer, value);
    }

    private synchronized Time readTime(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            // Only the time of day is parsed, so the date part of the resulting Time is whatever
            // SimpleDateFormat fills in by default; text that does not match the pattern becomes a
            // JsonParseException.
            final Date date = this.format.parse(in.nextString());
            return new Time(date.getTime());
        } catch (ParseException e) {
            throw new JsonParseException(e);
        }
    }

    private synchronized void writeTime(final JsonWriter out, final Time value) throws IOException {
        String s;
        if (value == null) {
            s = null;
        } else {
            s = this.format.format(value);
        }
        out.value(s);
    }
}
