/*
 * Stand-in for the ads SDK's remote reward item.
 */
package app.quran;

import android.os.RemoteException;

public interface RewardItemCore {
    String getType() throws RemoteException;

    int getAmount() throws RemoteException;
}
