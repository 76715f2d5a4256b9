/*
 * Answers a permission request without asking the user. It checks each named permission against
 * this package and hands the results to the activity's PermissionHelper.PermissionResultListener
 * callback, in the same shape as a runtime request result.
 */
package app.quran;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Below API 23 permissions are granted at install, so a request is answered at once with the
 * granted state of each permission.
 */
final class PermissionRequestRunnable implements Runnable {
    private final String[] permissions;
    private final Activity activity;
    private final int requestCode;

    PermissionRequestRunnable(String[] permissions, Activity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public final void run() {
        // results[i] lines up with permissions[i] and holds whatever checkPermission returns,
        // granted or denied. The activity must implement PermissionResultListener, or the cast
        // after the loop throws ClassCastException.
        int[] results = new int[permissions.length];
        PackageManager packageManager = activity.getPackageManager();
        for (int i = 0; i < permissions.length; i++) {
            results[i] = packageManager.checkPermission(permissions[i], activity.getPackageName());
        }
        ((PermissionHelper.PermissionResultListener) activity).onRequestPermissionsResult(requestCode, permissions, results);
    }
}
