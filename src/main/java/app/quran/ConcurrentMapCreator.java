package app.quran;

final class ConcurrentMapCreator implements InstanceCreator{

	private InstanceFactory constructorHolder;
	
	ConcurrentMapCreator(InstanceFactory constructorHolder) {
		this.constructorHolder = constructorHolder;
	}
	
	/**
	 * A fresh wrapper per call; instances are never shared between results.
	 */
	@Override
	public final Object create() {
		return new ConcurrentHashMapWrapper<>();
	}

}
