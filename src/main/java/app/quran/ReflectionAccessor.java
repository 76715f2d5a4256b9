package app.quran;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    /**
     * Picked once when the class loads; getInstance always returns this same object.
     */
    private static final ReflectionAccessor instance = (AndroidVersion.getMajorVersion() < 9 ? new LegacyAccessor() : new ModernAccessor());

    public abstract void makeAccessible(AccessibleObject accessibleObject);

    public static ReflectionAccessor getInstance() {
        return instance;
    }
}
