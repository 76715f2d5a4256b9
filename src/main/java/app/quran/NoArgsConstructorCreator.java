/*
 * Gson object constructor that builds each instance by calling a given no-argument constructor
 * through reflection.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class NoArgsConstructorCreator implements ObjectConstructor {

	private InstanceFactory constructorHolder;
	private Constructor constructor;
	
	NoArgsConstructorCreator(InstanceFactory constructorHolder, Constructor constructor) {
		this.constructorHolder = constructorHolder;
		this.constructor = constructor;
	}
	
	@Override
	public final Object construct() {
		try {
			// A constructor that does take arguments makes this throw an IllegalArgumentException,
			// which is not caught here.
			return constructor.newInstance();
		} catch (InstantiationException e) {
		      throw new RuntimeException("Failed to invoke " + constructor + " with no args", e);
		    } catch (InvocationTargetException e) {
		      throw new RuntimeException("Failed to invoke " + constructor + " with no args",
		          e.getTargetException());
		    } catch (IllegalAccessException e) {
		      // Access failures become an AssertionError rather than a RuntimeException.
		      throw new AssertionError(e);
		    }
	}

}
