package app.quran;

import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.R;

import java.util.List;
import java.util.Map;

/**
 * The favourites screen's "⋮" popup: 0 larger text, 1 smaller text, 2 reset text size, 3 buy pro,
 * 4 delete all favourites, as the same items of the options menu.
 */
final class FavoritesPopupListener extends PopupMenuBase {
    private VerseDetailActivity activity;

    FavoritesPopupListener(VerseDetailActivity activity, List<? extends Map<String, ?>> items, String[] keys, int[] viewIds, ImageButton anchor) {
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
                    activity.runOnUiThread(new FavoriteToastRunnable(activity, activity.getString(R.string.tamanhomaximo)));
                }
                break;
            case 1:
                if (FontSizeHelper.retreatPosition(activity.getApplicationContext())) {
                    reload(R.string.fuentedisminuida);
                } else {
                    activity.runOnUiThread(new FavoriteToastRunnable(activity, activity.getString(R.string.tamanhominimo)));
                }
                break;
            case 2:
                if (FontSizeHelper.setStoredPosition(activity.getApplicationContext(), AppConstants.blockSize)) {
                    reload(R.string.fuentereiniciada);
                }
                break;
            case 3:
                activity.createProDialog().show();
                break;
            case 4:
                activity.createClearDialog().show();
                break;
        }
    }

    private void reload(int message) {
        activity.runOnUiThread(new FavoriteToastRunnable(activity, activity.getString(message)));
        activity.loadFavorites();
    }
}
