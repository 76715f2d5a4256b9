/*
 * Stand-in for the play-services platform helper. There are no play services here: no remote
 * context, and every service code reports the services as missing (1).
 */
package app.quran;

import android.content.Context;

public final class PlatformUtils {
    public static final int SERVICE_MISSING = 1;

    public static Context getRemoteContext(Context context) {
        return null;
    }

    public static int getServiceCode(Context context) {
        return SERVICE_MISSING;
    }

    public static boolean isServiceError(Context context, int code) {
        return false;
    }

    public static int getServiceVersion(Context context) {
        return 0;
    }
}
