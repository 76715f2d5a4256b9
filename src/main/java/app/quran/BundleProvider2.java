package app.quran;

import android.os.Bundle;

/**
 * Extras adapter that can also return its own Bundle.
 */
public interface BundleProvider2 extends ExtrasAdapter {
   Bundle getExtras();
}
