/*
 * Sends the user to the address in the urlpro string resource by starting an ACTION_VIEW intent,
 * whichever button index the dialog reports.
 */
package app.quran;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dalbevex.android.kuranturkce.R;

/**
 * "Continue" of the pro dialogs: opens the store page of the paid edition. Nothing is bought or
 * recorded here, so the limits of the free version stay.
 */
public final class ProPurchaseListener implements DialogInterface.OnClickListener {
    private final Context context;

    public ProPurchaseListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // The string is read when the button is pressed, so it resolves for the current
        // configuration. If no app can open the URI, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.urlpro))));
    }
}
