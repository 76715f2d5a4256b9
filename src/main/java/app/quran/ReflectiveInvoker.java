package app.quran;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ReflectiveInvoker extends UnsafeAllocator {
	private int argIndex;
	private Method targetMethod;
	ReflectiveInvoker(Method method, int index) {
		targetMethod = method;
		argIndex = index;
	}
	@Override
	public final <T> T newInstance(Class<T> component) throws IllegalAccessException, InvocationTargetException {
		// invoke with a null receiver requires targetMethod to be static and to accept (Class, int).
		Method method = targetMethod;
		return (T)method.invoke(null, component, argIndex);
	}
}
