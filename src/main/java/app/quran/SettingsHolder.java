package app.quran;

/**
 * Holds a single flag set through {@link Builder}.
 */
public final class SettingsHolder {
    public final boolean enabled;

    private SettingsHolder(final Builder builder) {
        // The flag is copied once, so later changes to the builder leave this holder unchanged.
        this.enabled = builder.enabled;
    }

    public SettingsHolder(final Builder builder, RemoteInputImpl.ParcelHelperApi20 parcelHelper) {
        this(builder);
    }

    /** Builder for SettingsHolder; the flag defaults to false. */
    public static final class Builder {
        public boolean enabled = false;
    }
}
