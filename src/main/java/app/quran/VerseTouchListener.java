/*
 * Passes every touch on the verse list to the activity's gesture detector, where
 * SwipeGestureListener picks out chapter swipes.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * Feeds the verse list's touches to the swipe detector. It returns false, so taps, long presses
 * and scrolling still reach the list.
 */
public final class VerseTouchListener implements View.OnTouchListener {
    private VersiculosCapituloActivity activity;

    public VerseTouchListener(final VersiculosCapituloActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View view, final MotionEvent event) {
        // Every event must reach the detector, including the down event, because onFling needs the
        // fling's start as well as its end.
        VersiculosCapituloActivity.getGestureDetector(this.activity).onTouchEvent(event);
        return false;
    }
}
