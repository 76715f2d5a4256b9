/*
 * Stand-in for the ads SDK's key-value store.
 */
package app.quran;

import java.util.HashMap;

public final class DataStore {
    public final HashMap<String, Object> values = new HashMap<String, Object>();
}
