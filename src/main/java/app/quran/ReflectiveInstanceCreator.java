/*
 * Gson object constructor that allocates an instance of rawType through UnsafeAllocator without
 * running any constructor, so fields keep their default values until Gson fills them.
 */
package app.quran;

import com.google.gson.internal.UnsafeAllocator;

import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

final class ReflectiveInstanceCreator implements ObjectConstructor {


	private final UnsafeAllocator constructorConstructor;
	private Class rawType;
	private Type type;
	private InstanceFactory constructorHolder;

	ReflectiveInstanceCreator(InstanceFactory constructorHolder, Class rawType, Type type) {
		this.constructorHolder = constructorHolder;
		this.rawType = rawType;
		this.type = type;
	    // Each creator instance gets its own allocator.
	    this.constructorConstructor =  UnsafeAllocator.create();
	}

	@Override
	public final Object construct() {
		     try {
		       return constructorConstructor.newInstance(rawType);
		    } catch (Exception e) {
		      throw new RuntimeException("Unable to invoke no-args constructor for " + type + ". "
		          + "Registering an InstanceCreator with Gson for this type may fix this problem.", e);
		    }
	}
	


 
}
