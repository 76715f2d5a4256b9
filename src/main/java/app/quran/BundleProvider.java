/*
 * Adds a getter for the extras Bundle to ExtrasAdapter.
 */
package app.quran;

import android.os.Bundle;

/**
 * Extras adapter that can also return its own Bundle.
 */
public interface BundleProvider extends ExtrasAdapter {
   Bundle getExtras();
}
