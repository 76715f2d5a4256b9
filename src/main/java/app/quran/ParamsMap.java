/*
 * Deprecated marker type that holds a mutable map from names to values.
 */
package app.quran;

import java.util.HashMap;

@Deprecated
public final class ParamsMap implements RemoteInputImpl.HelperMarker {
   public final HashMap<String, Object> values = new HashMap<>();
}
