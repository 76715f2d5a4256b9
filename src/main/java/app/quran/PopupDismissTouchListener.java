/*
 * Dismisses a popup window when a touch lands outside it and consumes that event.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class PopupDismissTouchListener implements View.OnTouchListener {
    private PopupOwner owner;
    private final PopupWindow popupWindow;

    PopupDismissTouchListener(PopupOwner currentPopupOwner, PopupWindow popupWindow2) {
        owner = currentPopupOwner;
        popupWindow = popupWindow2;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 4 is MotionEvent.ACTION_OUTSIDE; every other event returns false, so the touch
        // passes on to normal handling.
        if (motionEvent.getAction() != 4) {
            return false;
        }
        popupWindow.dismiss();
        return true;
    }
}
