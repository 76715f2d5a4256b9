/*
 * Button handler for the search limitation dialog. Each click builds a new pro dialog through the
 * search activity's static builder and shows it.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;

/**
 * "Buy" of the search limitation dialog: shows the pro dialog.
 */
public final class LimitPurchaseListener implements DialogInterface.OnClickListener {
    private BusquedaVersiculosActivity activity;

    public LimitPurchaseListener(final BusquedaVersiculosActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        BusquedaVersiculosActivity.buildProDialogOfActivity(this.activity).show();
    }
}
