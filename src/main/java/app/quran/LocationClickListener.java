/*
 * Dialog button listener in SettingsActivity that turns a click into a nearby-city lookup from the
 * device's last known location. Without fine-location permission it either shows the activity's
 * permission dialog for code 2 or requests the permission with request code 2, then stops. With
 * permission it needs the network or GPS provider enabled; if both are off it offers a dialog
 * leading to location settings. Otherwise a null location ends in an error toast, and a found one
 * passes its latitude and longitude to showNearbyCities.
 */
package app.quran;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dalbevex.android.kuranturkce.R;

final class LocationClickListener implements DialogInterface.OnClickListener {
    private SettingsActivity owner;

    LocationClickListener(SettingsActivity settingsActivity) {
        this.owner = settingsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (ContextColors.checkSelfPermission(this.owner, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // A true rationale means the user has denied the permission before, so the activity's
            // explanation dialog is shown instead of asking again straight away.
            if (PermissionHelper.shouldShowRationale(this.owner, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                this.owner.createPermissionDialog(2).show();
            } else {
                PermissionHelper.requestPermissions(this.owner, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 2);
            }
            return;
        }
        LocationManager locationManager = (LocationManager) this.owner.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; the settings dialog appears only when both are turned off.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = this.owner.findLastLocation();
            if (location == null) {
                this.owner.runOnUiThread(new SettingsToastRunnable(this.owner, this.owner.getString(R.string.errorlocation)));
            } else {
                this.owner.showNearbyCities(location.getLatitude(), location.getLongitude());
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.owner);
            builder.setTitle(this.owner.getString(R.string.gpssettings));
            builder.setMessage(this.owner.getString(R.string.gpsnotenabled));
            // The settings button goes to LocationSettingsClickListener, while the negative button
            // reuses CancelDialogClickListener, which only cancels the dialog.
            builder.setPositiveButton(this.owner.getString(R.string.settings), new LocationSettingsClickListener(this.owner));
            builder.setNegativeButton(this.owner.getString(R.string.cancelar), new CancelDialogClickListener(this.owner));
            builder.show();
        }

    }
}
