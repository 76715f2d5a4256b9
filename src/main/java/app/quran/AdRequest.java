package app.quran;

import android.os.Bundle;

/**
 * Can only be created through Builder.build().
 */
public final class AdRequest {

    /**
     * Every Builder adds this ID to testDevices by default.
     */
    public static final String ADAPTER_NAME = AdRequestImpl.DEFAULT_TEST_DEVICE;

    public final AdRequestImpl extras;

    private AdRequest(Builder builder) {
        extras = new AdRequestImpl(builder.extrasBuilder);
    }

    /**
     * Builder for AdRequest.
     */
    public static final class Builder {

        private static final byte[] encodedKey = {88, 21, 127, -123, 7, 9, 9, -8, -10, 20, -4, 4, -37, 30, 14, -16, -35, 36, 16};

        // Rebuilds the extras key from the deltas stored in encodedKey.
        private static String decodeKeyName() {
            // Always yields 16 bytes: the first is 95, and each later one adds encodedKey[k] - 1
            // for k from 4 to 18. Indexes 0 to 3 are never read.
            int i = 95;
            int i2 = 3;
            byte[] bArr = new byte[16];
            byte[] bArr2 = encodedKey;
            int i3 = 0;
            while (true) {
                bArr[i3] = (byte) i;
                if (i3 == 15) {
                    return new String(bArr, 0);
                }
                i3++;
                i2++;
                i += bArr2[i2] - 1;
            }
        }
        public final AdRequestImpl.Builder extrasBuilder = new AdRequestImpl.Builder();

        /**
         * Every new builder starts with the default test device.
         */
        public Builder() {
            String testDevice = ADAPTER_NAME;
            AdRequestImpl.Builder builder = this.extrasBuilder;
            builder.testDevices.add(testDevice);
        }

        /**
         * Adds the extras bundle for a {@link NetworkExtras} implementation.
         *
         * @param networkExtrasClass the {@link NetworkExtras} implementation the extras belong to.
         * @param networkExtras the extras bundle.
         * @return this Builder.
         */
        public final Builder addNetworkExtrasBundle(Class<? extends NetworkExtras> networkExtrasClass,
                                              Bundle networkExtras) {
            AdRequestImpl.Builder builder = this.extrasBuilder;
            String name = networkExtrasClass.getName();
            // Keyed by class name, so a second call with the same class replaces the earlier
            // bundle.
            builder.networkExtras.putBundle(name, networkExtras);

            // a flag in the AdMob extras drops the default test device again
            if (networkExtrasClass.equals(AdMobExtras.class)
                    && networkExtras.getBoolean(decodeKeyName().intern())) {
                AdRequestImpl.Builder builder2 = this.extrasBuilder;
                String testDevice = ADAPTER_NAME;
                // Only the default ID is removed; other test devices stay.
                builder2.testDevices.remove(testDevice);
            }
            return this;
        }
        /**
         * Constructs an ad request with the specified settings.
         *
         * @return a {@link AdRequest}.
         */
        public final AdRequest build() {
            return new AdRequest(this);
        }
    }
}
