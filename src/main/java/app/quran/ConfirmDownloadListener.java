/*
 * Confirm handler that starts the recitation download through the chapter activity's static
 * startDownload. Only the activity is passed, so the activity's own state decides which chapter is
 * downloaded.
 */
package app.quran;

import android.content.DialogInterface;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * "Continue" of the download confirmation: downloads the chapter's recitation.
 */
public final class ConfirmDownloadListener implements DialogInterface.OnClickListener {
    private VersiculosCapituloActivity activity;

    public ConfirmDownloadListener(final VersiculosCapituloActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        VersiculosCapituloActivity.startDownload(this.activity);
    }
}
