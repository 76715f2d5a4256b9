/*
 * Gson object constructor that hands each construction to a registered InstanceCreator and passes
 * along the requested Type, so one creator can serve several parameterized variants.
 */
package app.quran;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

final class SupplierInstanceCreator implements ObjectConstructor {

	private InstanceFactory constructorHolder;
	private InstanceCreator instanceSupplier;
	private Type type;

	SupplierInstanceCreator(InstanceFactory constructorHolder, InstanceCreator instanceSupplier, Type type) {

		this.constructorHolder = constructorHolder;
		this.instanceSupplier = instanceSupplier;
		this.type = type;

	}

	@Override
	public final Object construct() {
			// Whatever the creator returns, including null, goes straight back to Gson.
			return this.instanceSupplier.createInstance(type);
	}

}
