/*
 * Dialog button that asks for WRITE_EXTERNAL_STORAGE through PermissionHelper whatever button was
 * pressed, tagging the request with ContextProvider.storagePermissionRequestCode so the result can
 * be matched to it.
 */
package app.quran;

import android.content.DialogInterface;

final class PermissionRequestListener implements DialogInterface.OnClickListener {

    private ContextProvider activity;


    PermissionRequestListener(final ContextProvider activity) { this.activity = activity; }

    @Override
    public void onClick(final DialogInterface dialog, final int id) {

        PermissionHelper.requestPermissions(activity, new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
                ContextProvider.storagePermissionRequestCode);
    }
}
