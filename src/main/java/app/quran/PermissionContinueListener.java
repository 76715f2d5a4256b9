/*
 * Turns the positive button of a permission explanation dialog into the real permission request.
 * The constructor fixes the type, and onClick maps that type to one manifest permission and passes
 * it to PermissionHelper.requestPermissions.
 */
package app.quran;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Continue" of a permission explanation: asks for the permission. Type 1 (the default) is the
 * storage permission and type 2 the location permission; the type is also the request code.
 */
public final class PermissionContinueListener implements DialogInterface.OnClickListener {
    private final Activity activity;
    private final int tipo;

    public PermissionContinueListener(final Activity activity) {
        this(activity, 1);
    }

    public PermissionContinueListener(final Activity activity, final int tipo) {
        this.activity = activity;
        this.tipo = tipo;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Any tipo other than 1 falls to the location permission, so tipo 3 would also request
        // ACCESS_FINE_LOCATION, with request code 3.
        String permission = tipo == 1 ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.ACCESS_FINE_LOCATION;
        PermissionHelper.requestPermissions(this.activity, new String[] { permission }, tipo);
    }
}
