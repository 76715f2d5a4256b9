/*
 * Handles a click in the options popup of the activity held by OptionsMenuHolder, then dismisses
 * the popup. Position 0 starts search, 1 and 2 step the text size up or down, 3 resets it to
 * AppConstants.defaultTextSize, 4 shows the dialog from AjizaActivity.createDialog, and any other
 * position only closes the popup.
 */
package app.quran;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.AjizaActivity;
import com.dalbevex.android.kuranturkce.R;

final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    private OptionsMenuHolder owner;
    private final PopupWindow window;

   PopupItemClickListener(final OptionsMenuHolder optionsMenuHolder, final PopupWindow window) {
        super();
        this.owner = optionsMenuHolder;
        this.window = window;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
        // The default label comes first but still catches only positions other than 0 to 4, since
        // Java matches labels by value, not by order.
        switch (position) {
            default: {
                break;
            }
            case 0: {
                // onSearchRequested is the standard Activity search hook, and its boolean result
                // is ignored here.
                this.owner.activity.onSearchRequested();
                break;
            }
            case 1: {
                // Cases 1, 2 and 3 share the same toast-then-rebuild sequence and differ only in
                // the FontSizeHelper call and the message string. The rebuild runs on the calling
                // thread, while the toast is posted through runOnUiThread.
                final Context context = this.owner.activity.getApplicationContext();
                // When increaseTextSize returns false, only the tamanhomaximo toast is shown and
                // the current list adapter stays as it is.
                if (FontSizeHelper.increaseTextSize(context)) {
                    this.owner.activity.runOnUiThread(new ActivityToastRunnable(this.owner.activity, this.owner.activity.getString(R.string.fuenteaumentada)));
                    AjizaActivity.beginLoading(owner.activity);
                    // A new JuzListAdapter replaces the current one only after the stored
                    // position has changed. beginLoading and endLoading bracket the swap.
                    this.owner.activity.setListAdapter(new JuzListAdapter(this.owner.activity, VerseRepository.getJuzList()));
                    AjizaActivity.endLoading(owner.activity);
                } else {
                    this.owner.activity.runOnUiThread(new ActivityToastRunnable(this.owner.activity, this.owner.activity.getString(R.string.tamanhomaximo)));
                }
                break;
            }
            case 2: {
                final Context context2 = this.owner.activity.getApplicationContext();
                // decreaseTextSize returning false shows the tamanhominimo toast and leaves the
                // current list adapter in place.
                if (FontSizeHelper.decreaseTextSize(context2)) {
                    this.owner.activity.runOnUiThread(new ActivityToastRunnable(this.owner.activity, this.owner.activity.getString(R.string.fuentedisminuida)));
                    AjizaActivity.beginLoading(owner.activity);
                    this.owner.activity.setListAdapter(new JuzListAdapter(this.owner.activity, VerseRepository.getJuzList()));
                    AjizaActivity.endLoading(owner.activity);
                } else {
                    this.owner.activity.runOnUiThread(new ActivityToastRunnable(this.owner.activity, this.owner.activity.getString(R.string.tamanhominimo)));
                }
                break;
            }
            case 3: {
                final Context context3 = this.owner.activity.getApplicationContext();
                // Stores AppConstants.defaultTextSize as the position. On false, no toast is shown and
                // the list is not rebuilt.
                if (FontSizeHelper.setTextSize(context3, AppConstants.defaultTextSize)) {
                    this.owner.activity.runOnUiThread(new ActivityToastRunnable(this.owner.activity, this.owner.activity.getString(R.string.fuentereiniciada)));
                    AjizaActivity.beginLoading(owner.activity);
                    this.owner.activity.setListAdapter(new JuzListAdapter(this.owner.activity, VerseRepository.getJuzList()));
                    AjizaActivity.endLoading(owner.activity);
                }
                break;
            }
            case 4: {
                // The dialog is shown at once, and the popup is then closed by the dismiss after
                // the switch.
                AjizaActivity.createDialog(this.owner.activity).show();
                break;
            }
        }
        window.dismiss();
    }
}
