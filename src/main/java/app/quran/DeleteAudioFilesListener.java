/*
 * Dialog button handler that stops playback, then deletes the stored mp3 for each verse of the
 * activity's current chapter from external storage. Afterwards it updates the activity's counter
 * and toasts how many files were removed.
 */
package app.quran;

import android.content.DialogInterface;
import android.os.Environment;

import com.dalbevex.android.kuranturkce.R;
import com.dalbevex.android.kuranturkce.VersiculosCapituloActivity;

import java.io.File;

public final class DeleteAudioFilesListener implements DialogInterface.OnClickListener {

	private VersiculosCapituloActivity activity;

	public DeleteAudioFilesListener(VersiculosCapituloActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int id) {
	    this.activity.funcionStop(null);
	    // Only files whose delete() returned true are counted; absent files and failed deletions
	    // add nothing.
	    int aciertos = 0;

	      // When external storage is not mounted, no file is touched and the toast reports 0.
	      if (FontSizeHelper.isExternalStorageMounted()) {
	          // The chapter's verse count bounds the loop, so verses 1 through that count are
	          // tried; a chapter of 7 verses checks seven paths.
	          final int maximoaya = VerseRepository.getVersesByChapter(VersiculosCapituloActivity.getChapterNumber(this.activity), this.activity).size();

	          for (int i = 1; i <= maximoaya; i++) {
	          	// Path is storage root, audioFolder, then chapter and verse as three digits each;
	          	// chapter 2 verse 15 ends in 002015.mp3.
	          	File file = new File(new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getPath())).append(AppConstants.audioFolder).append(String.format(FontSizeHelper.getEnglishLocale(), "%03d", VersiculosCapituloActivity.getChapterNumber(this.activity))).append(String.format(FontSizeHelper.getEnglishLocale(), "%03d", i)).append(".mp3").toString());

	              if (file.isFile()) {

	                  boolean ok = file.delete();
	                  
	                  if(ok) aciertos++;
	              }
	          }
	      }
      // Runs even when nothing was deleted.
      VersiculosCapituloActivity.updateCounter(this.activity);
          
      // The message is the count, a space, then the ficherosborrados string, for example "3 "
      // followed by that text.
      final String textonarrador = String.format(FontSizeHelper.getAppLocale(),"%d",aciertos) + " "+this.activity.getString(R.string.ficherosborrados);
      this.activity.runOnUiThread(new ToastRunnable(this.activity, textonarrador));
	}
}
