/*
 * Gson object constructor that returns a new, empty LinkedTreeMap on each call, so deserialized
 * maps keep their insertion order.
 */
package app.quran;

import com.google.gson.internal.LinkedTreeMap;

import com.google.gson.internal.ObjectConstructor;

final class ConcurrentMapCreator implements ObjectConstructor{

	private InstanceFactory constructorHolder;
	
	ConcurrentMapCreator(InstanceFactory constructorHolder) {
		this.constructorHolder = constructorHolder;
	}
	
	@Override
	public final Object construct() {
		return new LinkedTreeMap<>();
	}

}
