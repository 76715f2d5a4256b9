/*
 * Static helpers that request runtime permissions and ask whether a rationale is due, with a path
 * for releases before M. On M and newer the activity is told about the request first if it
 * implements RequestCallback, then makes the platform request. Below M, a
 * PermissionRequestRunnable is posted to the main looper only for activities implementing
 * PermissionResultListener; other activities get nothing.
 */
package app.quran;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class PermissionHelper extends ContextColors {
    protected PermissionHelper() {
    }

    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity instanceof RequestCallback) {
                ((RequestCallback) activity).onPermissionRequested(i);
            }
            activity.requestPermissions(strArr, i);
        } else if (activity instanceof PermissionResultListener) {
            new Handler(Looper.getMainLooper()).post(new PermissionRequestRunnable(strArr, activity, i));
        }
    }

    public static boolean shouldShowRationale(Activity activity, String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return activity.shouldShowRequestPermissionRationale(str);
        }
        // Before M, permissions are granted at install time, so there is never a rationale to
        // show.
        return false;
    }

    public interface PermissionResultListener {
        void onRequestPermissionsResult(int i, String[] strArr, int[] iArr);
    }

    public interface RequestCallback {
        void onPermissionRequested(int i);
    }
}
