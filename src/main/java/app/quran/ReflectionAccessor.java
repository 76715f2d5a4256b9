/*
 * Chooses, once at class load, LegacyAccessor below Java 9 and ModernAccessor otherwise;
 * getInstance always returns that one shared choice.
 */
package app.quran;

import com.google.gson.internal.JavaVersion;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionAccessor {
    private static final ReflectionAccessor instance = (JavaVersion.getMajorJavaVersion() < 9 ? new LegacyAccessor() : new ModernAccessor());

    public abstract void makeAccessible(AccessibleObject accessibleObject);

    public static ReflectionAccessor getInstance() {
        return instance;
    }
}
