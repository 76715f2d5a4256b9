package app.quran;

import java.lang.reflect.Type;

final class SupplierInstanceCreator implements InstanceCreator {

	private InstanceFactory constructorHolder;
	private InstanceSupplier instanceSupplier;
	private Type type;

	SupplierInstanceCreator(InstanceFactory constructorHolder, InstanceSupplier instanceSupplier, Type type) {

		this.constructorHolder = constructorHolder;
		this.instanceSupplier = instanceSupplier;
		this.type = type;

	}

	/**
	 * Each call asks the supplier for a new instance; nothing is cached and supplier exceptions
	 * pass through.
	 */
	@Override
	public final Object create() {
			return this.instanceSupplier.newInstance();
	}

}
