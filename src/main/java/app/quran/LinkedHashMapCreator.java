/*
 * Gson object constructor that returns a new, empty LinkedHashMap on every call, so deserialized
 * maps keep their insertion order.
 */
package app.quran;

import com.google.gson.internal.ObjectConstructor;

import java.util.LinkedHashMap;

final class LinkedHashMapCreator implements ObjectConstructor {

	private InstanceFactory constructorHolder;
	
	LinkedHashMapCreator(InstanceFactory constructorHolder) {
		this.constructorHolder = constructorHolder;
	}
	
	@Override
	public final Object construct() {
		return new LinkedHashMap();
	}

}
