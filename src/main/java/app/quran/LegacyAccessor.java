/*
 * Makes a reflective member accessible by calling setAccessible(true) directly; ReflectionAccessor
 * picks this variant below Java 9.
 */
package app.quran;

import java.lang.reflect.AccessibleObject;

final class LegacyAccessor extends ReflectionAccessor {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
