/*
 * Refuses every allocation, throwing UnsupportedOperationException that names the requested class.
 */
package app.quran;

import com.google.gson.internal.UnsafeAllocator;

final class UnsupportedAllocator extends UnsafeAllocator {
    @Override
    public final <T> T newInstance(Class<T> cls) {
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
