package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.BusquedaVersiculosActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.List;
import java.util.Map;

/**
 * The search screen's "⋮" popup: 0 larger text, 1 smaller text, 2 reset text size, 3 buy pro, as
 * the same items of the options menu.
 */
public final class SearchPopupListener extends PopupMenuBase {
    private BusquedaVersiculosActivity activity;

    public SearchPopupListener(BusquedaVersiculosActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
        super(activity, items, keys, viewIds, anchor);
        this.activity = activity;
    }

    @Override
    void onItem(int position) {
        switch (position) {
            case 0:
                if (FontSizeHelper.advancePosition(activity.getApplicationContext())) {
                    reload(R.string.fuenteaumentada);
                } else {
                    activity.runOnUiThread(new SearchToastRunnable(activity, activity.getString(R.string.tamanhomaximo)));
                }
                break;
            case 1:
                if (FontSizeHelper.retreatPosition(activity.getApplicationContext())) {
                    reload(R.string.fuentedisminuida);
                } else {
                    activity.runOnUiThread(new SearchToastRunnable(activity, activity.getString(R.string.tamanhominimo)));
                }
                break;
            case 2:
                if (FontSizeHelper.setStoredPosition(activity.getApplicationContext(), AppConstants.blockSize)) {
                    reload(R.string.fuentereiniciada);
                }
                break;
            case 3:
                BusquedaVersiculosActivity.buildProDialogOfActivity(activity).show();
                break;
        }
    }

    private void reload(int message) {
        activity.runOnUiThread(new SearchToastRunnable(activity, activity.getString(message)));
        BusquedaVersiculosActivity.refreshResultsOf(activity);
    }
}
