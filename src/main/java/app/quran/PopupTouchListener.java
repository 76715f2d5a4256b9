/*
 * Touch handler for the options popup that closes the window and consumes the event when Android
 * reports ACTION_OUTSIDE, that is, a touch outside the window. Every other touch returns false so
 * the popup handles it normally.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupTouchListener implements View.OnTouchListener {
    private OptionsMenuHolder owner;
    private final PopupWindow window;

   PopupTouchListener(final OptionsMenuHolder optionsMenuHolder, final PopupWindow window) {
        super();
        this.owner = optionsMenuHolder;
        this.window = window;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final boolean onTouch(final View v, final MotionEvent event) {
        // A touch outside the popup closes it
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this.window.dismiss();
            return true;
        }
        return false;
    }
}
