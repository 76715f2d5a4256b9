package app.quran;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private CalcActivity context;
    private final String message;

    ToastRunnable(CalcActivity calcActivity, String str) {
        context = calcActivity;
        message = str;
    }

    @Override
    public final void run() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, message, 0).show();
    }
}
