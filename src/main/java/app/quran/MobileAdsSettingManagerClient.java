/*
 * Loads a remote creator class by its fully qualified name, and fromBinder wraps the returned
 * binder in the settings-manager interface.
 */
package app.quran;

import android.os.IBinder;
import android.os.IInterface;

public final class MobileAdsSettingManagerClient extends AdapterBridge.CreatorLoader {
   public MobileAdsSettingManagerClient() {
      super("com.google.android.gms.ads.MobileAdsSettingManagerCreatorImpl");
   }

   @Override
   protected final IInterface fromBinder(IBinder binder) {
      return SettingManagerCreator.Stub.asInterface(binder);
   }

}
