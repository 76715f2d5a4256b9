/*
 * Wraps a RewardItemCore so callers read its type and amount without handling RemoteException. A
 * null delegate or a failed remote call yields null for the type and 0 for the amount. A failure
 * also logs a warning under the "Ads" tag.
 */
package app.quran;

import android.os.RemoteException;
import android.util.Log;

public final class RewardItemWrapper {
    private RewardItemCore delegate;

    public RewardItemWrapper(RewardItemCore delegate) {
        this.delegate = delegate;
    }

    /**
     * Gets the reward item type.
     */
    public final String getType() {
        if (delegate == null) {
            return null;
        }

        try {
            return delegate.getType();
        } catch (RemoteException e) {
            Log.w("Ads", "Could not forward getType to RewardItem", e);
            return null;
        }
    }

    /**
     * Gets the reward item amount.
     */
    public final int getAmount() {
        if (delegate == null) {
            return 0;
        }

        try {
            return delegate.getAmount();
        } catch (RemoteException e) {
            Log.w("Ads", "Could not forward getAmount to RewardItem", e);
            return 0;
        }
    }
}
