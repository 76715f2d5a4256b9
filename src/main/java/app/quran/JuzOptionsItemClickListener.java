/*
 * Handles a row tap in the juz options popup by mapping its position to an action. The actions are
 * search, larger, smaller or reset text, a limitation dialog, the preferences screen, the
 * activity's pro dialog, or CoranActivity with a settings code. After a successful size change,
 * the verse list adapter is rebuilt from VerseRepository for the current juz. Every tap, including
 * a position outside 0 to 7, dismisses the popup afterwards.
 */
package app.quran;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

final class JuzOptionsItemClickListener implements AdapterView.OnItemClickListener {

	private final PopupWindow window;
	/**
	 * Gives access to the activity field of the JuzOptionsPopupListener that created this handler.
	 */
	private JuzOptionsPopupListener parent;
	
	JuzOptionsItemClickListener(JuzOptionsPopupListener popupClickListener, PopupWindow window) {
		this.parent = popupClickListener;
		this.window = window;
	}
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow the order of the items list handed to the popup's SimpleAdapter, so
		// reordering that list means changing these cases too.
		switch (position) {
		case 0:
		  this.parent.activity.onSearchRequested();
			break;

		case 1:
          // On a false result, only the tamanhomaximo toast is shown and the list keeps its
          // current adapter.
          if(FontSizeHelper.increaseTextSize( this.parent.activity.getApplicationContext())){
              this.parent.activity.runOnUiThread(new ToastRunnable(this.parent.activity,this.parent.activity.getString(R.string.fuenteaumentada)));
              // The list is cleared, a new adapter is stored on the activity, set as its list
              // adapter, then refreshed; rows 2 and 3 repeat this order.
              VersiculosJuzActivity.clearList(this.parent.activity);
              VersiculosJuzActivity.setAdapter(this.parent.activity,new VerseListAdapter( true, this.parent.activity, VerseRepository.getVersesByJuz(VersiculosJuzActivity.getJuzNumber(this.parent.activity), this.parent.activity)));
              this.parent.activity.setListAdapter(VersiculosJuzActivity.getAdapter(this.parent.activity));
              VersiculosJuzActivity.refreshList(this.parent.activity);
			}
			else {
              this.parent.activity.runOnUiThread(new ToastRunnable(this.parent.activity,this.parent.activity.getString(R.string.tamanhomaximo)));
			}
			break;

		case 2:
          // Mirrors row 1, with the fuentedisminuida toast on success and tamanhominimo on a false
          // result.
          if(FontSizeHelper.decreaseTextSize( this.parent.activity.getApplicationContext())){
              this.parent.activity.runOnUiThread(new ToastRunnable(this.parent.activity,this.parent.activity.getString(R.string.fuentedisminuida)));
              VersiculosJuzActivity.clearList(this.parent.activity);
              VersiculosJuzActivity.setAdapter(this.parent.activity,new VerseListAdapter(true, this.parent.activity, VerseRepository.getVersesByJuz(VersiculosJuzActivity.getJuzNumber(this.parent.activity), this.parent.activity)));
              this.parent.activity.setListAdapter(VersiculosJuzActivity.getAdapter(this.parent.activity));
              VersiculosJuzActivity.refreshList(this.parent.activity);
			}
			else {
              this.parent.activity.runOnUiThread(new ToastRunnable(this.parent.activity,this.parent.activity.getString(R.string.tamanhominimo)));
			}
			break;

		case 3:
          // Resets to AppConstants.defaultTextSize; unlike rows 1 and 2, a false result shows no toast.
          if(FontSizeHelper.setTextSize(this.parent.activity.getApplicationContext(), AppConstants.defaultTextSize)){
              this.parent.activity.runOnUiThread(new ToastRunnable(this.parent.activity,this.parent.activity.getString(R.string.fuentereiniciada)));
              VersiculosJuzActivity.clearList(this.parent.activity);
              VersiculosJuzActivity.setAdapter(this.parent.activity,new VerseListAdapter(true,this.parent.activity, VerseRepository.getVersesByJuz(VersiculosJuzActivity.getJuzNumber(this.parent.activity), this.parent.activity)));
              this.parent.activity.setListAdapter(VersiculosJuzActivity.getAdapter(this.parent.activity));
              VersiculosJuzActivity.refreshList(this.parent.activity);
			}
			break;

		case 4:
          VersiculosJuzActivity.buildLimitationDialog(this.parent.activity,false).show();
			break;
			
		case 5:
			Intent newIntent = new Intent(this.parent.activity.getApplicationContext(),PreferencesActivity.class);
			// Request code 1 lets the activity tell this result apart in onActivityResult;
			// CLEAR_TOP finishes activities above an existing PreferencesActivity in the task
			// instead of stacking another.
			newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.parent.activity.startActivityForResult(newIntent,1);
			break;
			
		case 6:
          VersiculosJuzActivity.getProDialog(this.parent.activity).show();
			break;

		case 7:
			Bundle coloresBundle = new Bundle();
			// CoranActivity receives AppConstants.openSettingsCode under AppConstants.openSettingsKey.
			coloresBundle.putInt(AppConstants.openSettingsKey,AppConstants.openSettingsCode);

			Intent intent = new Intent(this.parent.activity,CoranActivity.class);
			intent.putExtras(coloresBundle);
			// With CLEAR_TOP, activities above a CoranActivity already in the task are finished,
			// this juz screen among them.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.parent.activity.startActivity(intent);
			break;
		}

		window.dismiss();
	}
}
