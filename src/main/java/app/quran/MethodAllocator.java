/*
 * Creates instances through a reflective static method, which it calls with a null receiver and
 * the arguments (requested class, Object.class), then casts the result; checked exceptions from
 * invoke go to the caller.
 */
package app.quran;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class MethodAllocator extends UnsafeAllocator {
    private Method method;

    MethodAllocator(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        return (T) this.method.invoke(null, new Object[]{cls, Object.class});
    }
}
