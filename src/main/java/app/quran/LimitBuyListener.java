/*
 * Button handler for the chapter screen's limitation dialogs. Each click builds a new pro dialog
 * through the chapter activity's static builder and shows it.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * "Buy" of the chapter screen's limitation dialogs: shows the pro dialog.
 */
public final class LimitBuyListener implements DialogInterface.OnClickListener {
    private VersiculosCapituloActivity activity;

    public LimitBuyListener(final VersiculosCapituloActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        VersiculosCapituloActivity.buildProDialog(this.activity).show();
    }
}
