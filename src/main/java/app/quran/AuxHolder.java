package app.quran;

public final class AuxHolder {
    /**
     * Public and mutable; it is null after the no-argument constructor.
     */
    public AdAdapterBase aux;

    public AuxHolder() {
    }

    public AuxHolder(AdAdapterBase adapter) {
        aux = adapter;
    }
}
