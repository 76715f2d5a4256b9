/*
 * Holds one reflective Field in a final field, passing it through requireNonNull on construction.
 */
package app.quran;

import java.lang.reflect.Field;

public final class FieldWrapper {
    private final Field field;

    public FieldWrapper(Field field2) {
        RemoteInputImpl.ParcelHelperApi20.requireNonNull(field2);
        field = field2;
    }
}
