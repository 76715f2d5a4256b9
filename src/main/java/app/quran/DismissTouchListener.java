/*
 * A touch listener that closes the given popup when a touch lands outside it.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class DismissTouchListener
  implements View.OnTouchListener
{
  private final PopupWindow popupWindow;
  private JuzOptionsPopupListener host;

  DismissTouchListener(JuzOptionsPopupListener host, PopupWindow popupWindow)
  {
    this.host = host;
    this.popupWindow = popupWindow;
  }

  @SuppressLint({"ClickableViewAccessibility"})
  public final boolean onTouch(View view, MotionEvent event)
  {
    // touch outside the popup
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
    {
      // Returning true consumes the outside touch. Any other action returns false, so the touched
      // views still handle it.
      this.popupWindow.dismiss();
      return true;
    }
    return false;
  }
}
