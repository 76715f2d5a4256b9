/*
 * Touch listener for a PopupWindow that dismisses it when a touch arrives as ACTION_OUTSIDE,
 * meaning outside the popup's bounds, and consumes that event.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class OutsideTouchListener implements View.OnTouchListener {

    private View.OnClickListener menu;
    private final PopupWindow popupWindow;


    OutsideTouchListener(final View.OnClickListener menu, final PopupWindow popupWindow) {
        this.menu = menu;
        this.popupWindow = popupWindow;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(final View v, final MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        }

        // Any other touch returns false, so the view handles it normally.
        return false;
    }
}
