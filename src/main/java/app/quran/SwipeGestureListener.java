/*
 * Turns a horizontal fling on the chapter screen into a move to the next or previous chapter. The
 * three thresholds come from the caller, so their units are whatever the caller measured in.
 */
package app.quran;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

/**
 * A horizontal fling longer than minDistance and faster than minVelocity, that strays less than
 * maxOffPath vertically, changes the chapter: right to left goes to the next one, left to right to
 * the previous one. The first swipe ever also shows the swipe notice.
 */
public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    private VersiculosCapituloActivity activity;
    private final float minDistance;
    private final float minVelocity;
    private final float maxOffPath;

    public SwipeGestureListener(final VersiculosCapituloActivity activity, final float minDistance,
                                final float minVelocity, final float maxOffPath) {
        this.activity = activity;
        this.minDistance = minDistance;
        this.minVelocity = minVelocity;
        this.maxOffPath = maxOffPath;
    }

    @Override
    public final boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        // A fling with a missing start or end event, or one that drifts more than maxOffPath
        // vertically, is not a swipe. Returning false leaves the event to other handling.
        if (e1 == null || e2 == null || Math.abs(e1.getY() - e2.getY()) > maxOffPath) {
            return false;
        }
        // Start x minus end x, so a positive value means the finger moved right to left. For
        // example, a start at 500 and an end at 200 gives 300, which leads to the next chapter.
        float distance = e1.getX() - e2.getX();
        // Both limits are strict. A fling exactly minDistance long, or exactly minVelocity fast,
        // is ignored.
        if (Math.abs(distance) <= minDistance || Math.abs(velocityX) <= minVelocity) {
            return false;
        }
        // The flag is stored before the dialog shows, so the notice appears only once even though
        // the chapter changes right after it.
        if (!FontSizeHelper.wasSwipeNoticeShown(this.activity)) {
            FontSizeHelper.markSwipeNoticeShown(this.activity);
            VersiculosCapituloActivity.buildSwipeDialog(this.activity).show();
        }
        if (distance > 0) {
            this.activity.funcionCapSiguiente(null);
        } else {
            this.activity.funcionCapAnterior(null);
        }
        // Returning true consumes the fling.
        return true;
    }
}
