package app.quran;

final class UnsupportedAllocator extends ObjectAllocator {
    @Override
    public final <T> T newInstance(Class<T> cls) {
        // Always throws, with a message that names the requested class.
        throw new UnsupportedOperationException("Cannot allocate " + cls);
    }
}
