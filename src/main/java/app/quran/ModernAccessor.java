/*
 * ReflectionAccessor that opens any field, method or constructor with setAccessible(true). On Java
 * 9 and newer that call throws for members of modules that do not open their package.
 */
package app.quran;

import java.lang.reflect.AccessibleObject;

/**
 * The accessor for Java 9 and newer, where plain setAccessible is what the platform allows.
 */
final class ModernAccessor extends ReflectionAccessor {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
