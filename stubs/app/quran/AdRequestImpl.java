/*
 * Stand-in for the ads SDK's request parcel: the test devices and the network extras of one
 * request, as AdRequest.Builder fills them.
 */
package app.quran;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class AdRequestImpl {
    public static final String DEFAULT_TEST_DEVICE = "emulator";

    public final Set<String> testDevices;
    public final Bundle networkExtras;

    public AdRequestImpl(Builder builder) {
        this.testDevices = new HashSet<String>(builder.testDevices);
        this.networkExtras = new Bundle(builder.networkExtras);
    }

    public static final class Builder {
        public final Set<String> testDevices = new HashSet<String>();
        public final Bundle networkExtras = new Bundle();
    }
}
