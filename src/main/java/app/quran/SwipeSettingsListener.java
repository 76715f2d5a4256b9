/*
 * Dialog button handler that opens SettingsActivity with a flag asking it to scroll to the swipe
 * setting.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * "Go to settings" of the swipe notice: opens the settings at the swipe sensitivity.
 */
public final class SwipeSettingsListener implements DialogInterface.OnClickListener {
    private VersiculosCapituloActivity activity;

    public SwipeSettingsListener(final VersiculosCapituloActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent(this.activity, SettingsActivity.class);
        Bundle extras = new Bundle();
        // Only this one boolean extra is sent. SettingsActivity must read it under the same
        // AppConstants.scrollToSwipeKey.
        extras.putBoolean(AppConstants.scrollToSwipeKey, true);
        intent.putExtras(extras);
        this.activity.startActivity(intent);
    }
}
