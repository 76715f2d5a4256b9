package app.quran;

import java.util.LinkedHashMap;

final class LinkedHashMapCreator implements InstanceCreator {

	private InstanceFactory constructorHolder;
	
	LinkedHashMapCreator(InstanceFactory constructorHolder) {
		this.constructorHolder = constructorHolder;
	}
	
	/**
	 * Returns a new empty map on each call, keeping the insertion order of later entries.
	 */
	@Override
	public final Object create() {
		@SuppressWarnings("rawtypes")
		LinkedHashMap result = new LinkedHashMap();
        return result;
	}

}
