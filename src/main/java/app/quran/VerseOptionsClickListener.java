/*
 * Handles the item list of a verse options dialog on the juz verse screen, acting on the chapter
 * and verse held in the activity's holder arrays. Item 0 toggles the verse's favorite state, 1
 * copies its formatted reference, 2 shares it as plain text through a chooser, 3 opens the note
 * dialog, and 4 only closes the dialog.
 */
package app.quran;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosJuzActivity;

public final class VerseOptionsClickListener implements DialogInterface.OnClickListener {

    private VersiculosJuzActivity activity = null;

    public VerseOptionsClickListener(VersiculosJuzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        if (whichButton == 0) {
            // The stored favorite flag decides between removing and adding. A removal shows a
            // toast only when it succeeds. An add that fails shows the activity's limitation
            // dialog instead of a toast.
            if (VersiculosJuzActivity.getFavoriteHolder(activity)[0]) {
            	
                if (FontSizeHelper.removeFavorite(VersiculosJuzActivity.getChapterHolder(activity)[0], VersiculosJuzActivity.getVerseHolder(activity)[0], activity.getApplicationContext())) {
                	
                	final String message = activity.getString(R.string.favoritoeliminado);
                	activity.runOnUiThread(new ToastRunnable(activity,message));
                   
                }
            } else {
                if (!FontSizeHelper.addFavorite(VersiculosJuzActivity.getChapterHolder(activity)[0], VersiculosJuzActivity.getVerseHolder(activity)[0], activity.getApplicationContext())) {
                    VersiculosJuzActivity.buildLimitationDialog(activity, true).show();
                } else {
                	final String message = activity.getString(R.string.favoritoagregado);
                	activity.runOnUiThread(new ToastRunnable(activity,message));
                    
                }
            }
            // After either branch, the adapter is rebuilt from the current juz's verses and the
            // list is scrolled back to the verse number. A new adapter would otherwise show the
            // top of the list.
            activity.setListAdapter(new VerseListAdapter(true,this.activity, VerseRepository.getVersesByJuz(VersiculosJuzActivity.getJuzNumber(this.activity), this.activity)));
            ListView lv = (ListView)this.activity.findViewById(android.R.id.list);
            
            try {
            	lv.setSelection(VersiculosJuzActivity.getVerseNumber(activity));
			} catch (Exception e) {}
            
            dialog.dismiss();
            
        }
        if (whichButton == 1) {
            // Only this item leaves the dialog open; every other handled item dismisses it.
            FontSizeHelper.copyToClipboard(FontSizeHelper.formatVerseReference(VersiculosJuzActivity.getChapterHolder(activity)[0], VersiculosJuzActivity.getVerseHolder(activity)[0], false, activity), activity);
           
        }
        if (whichButton == 2) {
        	final int sura = VersiculosJuzActivity.getChapterHolder(this.activity)[0];
        	final int aya = VersiculosJuzActivity.getVerseHolder(this.activity)[0];
        	
        	Intent intent = new Intent();
    		intent.setAction(Intent.ACTION_SEND);
    		intent.putExtra(Intent.EXTRA_TEXT, FontSizeHelper.formatVerseReference(sura, aya, false, activity));
    		intent.setType("text/plain");
    		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.enviara)));
            dialog.dismiss();
           
        }
        if (whichButton == 3) {
            VersiculosJuzActivity.showNoteDialog(activity, VersiculosJuzActivity.getChapterHolder(activity)[0], VersiculosJuzActivity.getVerseHolder(activity)[0]);
            dialog.dismiss();
           
        }
        if (whichButton == 4) {
            dialog.dismiss();
           
        }
    }
}
