package app.quran;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class MethodAllocator extends ObjectAllocator {
    private Method method;

    MethodAllocator(Method method) {
        this.method = method;
    }

    @Override
    public final <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        // checkInstantiable runs first, so a rejected class fails before the static method is
        // invoked with cls and Object.class.
        checkInstantiable(cls);
        return (T) this.method.invoke(null, new Object[]{cls, Object.class});
    }
}
