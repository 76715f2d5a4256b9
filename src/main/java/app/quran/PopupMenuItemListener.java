/*
 * Handles taps in the verses screen's popup menu, where the tapped position picks the action:
 * search, text size up, down or reset, or one of several dialogs and screens. A size change
 * rebuilds the verse list through VersiculosCapituloActivity's static helpers, so rows bind again
 * at the new size. The popup is dismissed after every tap, whichever branch ran.
 */
package app.quran;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

final class PopupMenuItemListener implements AdapterView.OnItemClickListener {

    /**
     * Only its activity field is used, for contexts, strings and the list being rebuilt.
     */
    private VersesMenuController menu;
    private final PopupWindow popupWindow;


    PopupMenuItemListener(final VersesMenuController menu, final PopupWindow popupWindow) {

        this.menu = menu;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        // Any position outside 0 to 8 runs nothing but still dismisses the popup.
        switch (position) {
            case 0:
                // Search
                menu.activity.onSearchRequested();
                break;
            case 1:
                // Font size plus
                if (FontSizeHelper.increaseTextSize(menu.activity.getApplicationContext())) {
                    // onItemClick runs on the UI thread, so runOnUiThread executes the toast right
                    // away.
                    menu.activity.runOnUiThread(new ToastRunnable(menu.activity,
                            menu.activity.getString(R.string.fuenteaumentada)));
                    VersiculosCapituloActivity.prepareReload(menu.activity);
                    // The old adapter's highlightedPosition is read while the argument is
                    // evaluated, before setVerseAdapter replaces that adapter, so the highlighted
                    // verse survives the rebuild.
                    VersiculosCapituloActivity.setVerseAdapter(menu.activity, new VerseListAdapter(
                            false, menu.activity, VerseRepository.getVersesByChapter(
                            VersiculosCapituloActivity.getChapterNumber(menu.activity),
                            menu.activity.getBaseContext()),
                            VersiculosCapituloActivity.getAdapter(menu.activity).highlightedPosition));
                    menu.activity.setListAdapter(VersiculosCapituloActivity.getAdapter(menu.activity));
                    VersiculosCapituloActivity.restoreSelection(menu.activity);
                } else {
                    menu.activity.runOnUiThread(new ToastRunnable(menu.activity,
                            menu.activity.getString(R.string.tamanhomaximo)));
                }
                break;
            case 2:
                // Font size minus
                if (FontSizeHelper.decreaseTextSize(menu.activity.getApplicationContext())) {
                    menu.activity.runOnUiThread(new ToastRunnable(menu.activity,
                            menu.activity.getString(R.string.fuentedisminuida)));
                    VersiculosCapituloActivity.prepareReload(menu.activity);
                    VersiculosCapituloActivity.setVerseAdapter(menu.activity, new VerseListAdapter(
                            false, menu.activity, VerseRepository.getVersesByChapter(
                            VersiculosCapituloActivity.getChapterNumber(menu.activity),
                            menu.activity.getBaseContext()),
                            VersiculosCapituloActivity.getAdapter(menu.activity).highlightedPosition));
                    menu.activity.setListAdapter(VersiculosCapituloActivity.getAdapter(menu.activity));
                    VersiculosCapituloActivity.restoreSelection(menu.activity);
                } else {
                    menu.activity.runOnUiThread(new ToastRunnable(menu.activity,
                            menu.activity.getString(R.string.tamanhominimo)));
                }
                break;
            case 3:
                // Font size reset
                if (FontSizeHelper.setTextSize(menu.activity.getApplicationContext(), AppConstants.defaultTextSize)) {
                    menu.activity.runOnUiThread(new ToastRunnable(menu.activity,
                            menu.activity.getString(R.string.fuentereiniciada)));
                    VersiculosCapituloActivity.prepareReload(menu.activity);
                    VersiculosCapituloActivity.setVerseAdapter(menu.activity, new VerseListAdapter(
                            false, menu.activity, VerseRepository.getVersesByChapter(
                            VersiculosCapituloActivity.getChapterNumber(menu.activity),
                            menu.activity.getBaseContext()),
                            VersiculosCapituloActivity.getAdapter(menu.activity).highlightedPosition));
                    menu.activity.setListAdapter(VersiculosCapituloActivity.getAdapter(menu.activity));
                    VersiculosCapituloActivity.restoreSelection(menu.activity);
                }
                break;
            case 4:
                VersiculosCapituloActivity.confirmDeleteRecitation(menu.activity);
                break;
            case 5:
                // Options
                VersiculosCapituloActivity.buildLimitDialog(menu.activity, false).show();
                break;
            case 6:
                // Settings
                final Intent settingsIntent = new Intent(menu.activity.getApplicationContext(), PreferencesActivity.class);
                settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                menu.activity.startActivityForResult(settingsIntent, 1);
                break;
            case 7:
                // Help
                VersiculosCapituloActivity.buildProDialog(menu.activity).show();
                break;
            case 8:
                // Open Quran
                final Bundle extrasCor = new Bundle();
                // Opens CoranActivity with AppConstants.openSettingsCode under AppConstants.openSettingsKey.
                extrasCor.putInt(AppConstants.openSettingsKey, AppConstants.openSettingsCode);
                // Unlike settings, this screen is started without a result.
                final Intent intentCor = new Intent(menu.activity, CoranActivity.class);
                intentCor.putExtras(extrasCor);
                intentCor.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                menu.activity.startActivity(intentCor);
                break;
        }
        popupWindow.dismiss();
    }
}
