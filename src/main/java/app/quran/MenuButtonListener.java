package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.CapitulosCoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.List;
import java.util.Map;

/**
 * The chapter list's "⋮" popup: 0 search, 1 larger text, 2 smaller text, 3 reset text size,
 * 4 buy pro, as the same items of the options menu.
 */
public final class MenuButtonListener extends PopupMenuBase {
    private CapitulosCoranActivity activity;

    public MenuButtonListener(CapitulosCoranActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        switch (position) {
            case 0:
                activity.onSearchRequested();
                break;
            case 1:
                if (FontSizeHelper.advancePosition(activity.getApplicationContext())) {
                    reload(R.string.fuenteaumentada);
                } else {
                    activity.runOnUiThread(new ToastRunnable(activity, activity.getString(R.string.tamanhomaximo)));
                }
                break;
            case 2:
                if (FontSizeHelper.retreatPosition(activity.getApplicationContext())) {
                    reload(R.string.fuentedisminuida);
                } else {
                    activity.runOnUiThread(new ToastRunnable(activity, activity.getString(R.string.tamanhominimo)));
                }
                break;
            case 3:
                if (FontSizeHelper.setStoredPosition(activity.getApplicationContext(), AppConstants.blockSize)) {
                    reload(R.string.fuentereiniciada);
                }
                break;
            case 4:
                CapitulosCoranActivity.createProDialogFor(activity).show();
                break;
        }
    }

    /**
     * Shows the message and rebuilds the list in the new text size, keeping its scroll position.
     */
    private void reload(int message) {
        activity.runOnUiThread(new ToastRunnable(activity, activity.getString(message)));
        CapitulosCoranActivity.saveScrollPositionFor(activity);
        activity.setListAdapter(new CapitulosAdapter(activity, VerseRepository.getChapters(activity.getApplicationContext())));
        CapitulosCoranActivity.restoreScrollPositionFor(activity);
    }
}
