package app.quran;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Time;

/**
 * Supplies the {@link TimeTypeAdapter} for {@code java.sql.Time}; other types are not handled.
 */
final class TimeTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Only an exact Time raw type matches; returning null lets Gson try other factories.
        if (type.getRawType() == Time.class) {
            return (TypeAdapter<T>) new TimeTypeAdapter();
        }
        return null;
    }

}
