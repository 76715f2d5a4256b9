/*
 * Lists the suras with their recitation audio and lets the user download or delete a sura's MP3
 * files on external storage. A checkbox tap stores the sura in currentSura and opens a confirm
 * dialog. downloadSura and deleteSura start the inner DownloadAudioTask or DeleteAudioTask. Each
 * task shows a horizontal progress dialog and keeps the screen on while it runs. When it finishes
 * it dismisses the dialog, clears its own field, shows a toast and calls refreshList. Storage
 * write permission is checked before a task starts, and onPause cancels both tasks and their
 * dialogs.
 */
package app.quran;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class ContextProvider extends ListActivity {
    SuraListAdapter suraAdapter;
    DownloadAudioTask downloadTask;
    DeleteAudioTask deleteTask;
    private ProgressDialog downloadProgressDialog;
    private ProgressDialog deleteProgressDialog;
    /**
     * Sura picked by the last checkbox tap, starting at 1; downloadSura and the download task's
     * completion check both read it, so it must be set before a download starts.
     */
    private int currentSura = 1;
    private CheckBox selectedCheckBox;
    /**
     * Integer.MIN_VALUE in this field and firstVisibleOffset means no scroll state recorded yet;
     * onResume captures both values and restores them around replacing the adapter.
     */
    private int firstVisiblePosition;
    private int firstVisibleOffset;
    /**
     * Set at the end of onCreate so the onResume that follows creation skips a second rebuild of
     * the list.
     */
    private boolean justCreated = false;
    /**
     * Request code for the storage permission request; onRequestPermissionsResult matches it as
     * the literal 1.
     */
    static int storagePermissionRequestCode = 1;

    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);

        setContentView(R.layout.lista_suras_mp3);
        firstVisiblePosition = Integer.MIN_VALUE;
        firstVisibleOffset = Integer.MIN_VALUE;
        
        // The result is not used here; when permission is missing, the answer to the request this
        // triggers arrives in onRequestPermissionsResult.
        checkStoragePermission();

        getResources();
        ArrayList<Chapter> suralist = VerseRepository.getChapters(getApplicationContext());
        suraAdapter = new SuraListAdapter(this, suralist);
        setListAdapter(suraAdapter);

        // Entries of the popup menu: download all, delete all, buy pro
        String[] menuTexts = {getString(R.string.descargartodas), getString(R.string.eliminartodas),
                getString(R.string.menuComprarPro)};
        int[] menuIconIds = {R.drawable.descargaremergente, R.drawable.borraremergente, R.drawable.emergentepro};
        ArrayList<HashMap<String, String>> menuItems = new ArrayList<>();
        // Three entries, matching the lengths of menuTexts and menuIconIds, which pair by index.
        for (int i = 0; i < 3; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("texto1", menuTexts[i]);
            // "ign" is not among menuKeys, so SimpleAdapter never binds it.
            map.put("ign", "");
            // SimpleAdapter sets an ImageView from a string by parsing it as a resource id when it
            // can, so the drawable id is stored as decimal text.
            map.put("icono1", Integer.toString(menuIconIds[i]));
            menuItems.add(map);
        }
        // Keys and view ids pair by position: "icono1" goes to R.id.icono1 and "texto1" to
        // R.id.texto1.
        String[] menuKeys = {"icono1", "texto1"};
        int[] menuViewIds = {R.id.icono1, R.id.texto1};
        ImageButton menuButton = (ImageButton) findViewById(R.id.botonPuntosListaSurasMp3);
        menuButton.setOnClickListener(new AudioMenuClickListener(this, menuItems, menuKeys, menuViewIds, menuButton));

        refreshList();
        FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
        justCreated = true;
    }
    
    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it shows the
     * explanation dialog or asks the system directly, and returns false at once without waiting,
     * so callers abort and the action must be repeated after granting.
     */
    private boolean checkStoragePermission() {
  	  	
        // Request storage write permission
        if (ContextColors.checkPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        	  if (PermissionHelper.shouldShowRationale(this, WRITE_EXTERNAL_STORAGE)) {
                  // Provide additional rationale to the user. This would happen if the user denied the
                  // request previously, but didn't choose to never ask again.
            	  buildPermissionDialog().show();
              } else {
                  PermissionHelper.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE}, storagePermissionRequestCode);
              }
            return false;
        } else {
            return true;
        }
    }
    
    

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty grantResults array, which the platform can deliver when the request is
                // interrupted, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                	refreshList();
                } else {
                	final String size = getString(R.string.permisosdeneg1);
                	runOnUiThread(new AudioManagerToastRunnable(ContextProvider.this, size));
                }
                break;
               
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        
    
		// The first resume after onCreate returns here, because onCreate has just set the adapter.
		if(justCreated == true){
			justCreated = false; 
			return;
		}
		
		refreshList();
		// The scroll state is read before the new adapter replaces the list's contents. For
		// example, if row 12 is first and scrolled 30 px up, position 12 and offset -30 are stored
		// for setSelectionFromTop.
		firstVisiblePosition = this.getListView().getFirstVisiblePosition(); 
    	View firstVisibleRow = getListView().getChildAt(0); 
    	int offsetY=0; 
    	if(firstVisibleRow != null){ 
    		offsetY = firstVisibleRow.getTop(); 
    	} 
    	firstVisibleOffset=offsetY; 
	 		getResources();
	 		// Every later resume builds a new adapter from a freshly loaded chapter list.
	 		ArrayList<Chapter> suralist = VerseRepository.getChapters(getApplicationContext());
	 		suraAdapter = new SuraListAdapter(this, suralist);
	 		setListAdapter(suraAdapter);
	 		if(firstVisiblePosition > Integer.MIN_VALUE && firstVisibleOffset > Integer.MIN_VALUE ){
				try {
					// A failure to restore the position is ignored and the list stays at the top.
					this.getListView().setSelectionFromTop(firstVisiblePosition, firstVisibleOffset);
				} catch (Exception e) {}
			}
    }
    
    /**
     * Home button handler: it stops any running download and its progress dialog, then opens
     * CoranActivity. FLAG_ACTIVITY_CLEAR_TOP brings an existing CoranActivity in the task forward
     * and finishes the activities above it, rather than stacking a new one.
     */
    public void funcionIrAHome(View view) {			
		final Context contexto = view.getContext();
		
		try {
			if (downloadTask != null)this.downloadTask.cancel(true);
		} catch (Exception e) {
		}
		
		try {
			// The dialog field stays null until a download has started; the resulting exception is
			// swallowed.
			downloadProgressDialog.cancel();
		} catch (Exception e) {
		}
		
		
		Intent intent;
	     intent = new Intent(contexto, CoranActivity.class);
		 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	    startActivity(intent);
		
		}

    public void funcionClickCheckbox(View view) {
        // The view's R.id.TAG_SURA_MP3 tag holds the sura number as text; for example, tag "36"
        // sets currentSura to 36.
        currentSura = Integer.valueOf(Integer.parseInt(view.getTag(R.id.TAG_SURA_MP3).toString()));
        selectedCheckBox = (CheckBox) view;
        selectedCheckBox.setEnabled(false);

        // Sura with audio present: the dialog offers to delete that sura. Otherwise it asks to
        // confirm a download. downloadSura reads currentSura instead of taking an argument, which
        // is why it is set above.
        if (FontSizeHelper.hasAudioFiles(currentSura, getBaseContext())) {
          
            final int sura = (currentSura);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.menuBorrarRecitacion));
            builder.setMessage(getString(R.string.deseaeliminarrecitacion));
            builder.setPositiveButton(getString(R.string.eliminar), new ConfirmDeleteListener(this, sura));
            builder.setNegativeButton(getString(R.string.cancelar), new CancelClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        } else {
        	
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.confirmacion));
            builder.setMessage(new SpannableString(getApplicationContext().getString(R.string.senecesitan)));
            builder.setPositiveButton(getString(R.string.continuar), new ConfirmClickListener(this, false));
            builder.setNegativeButton(getString(R.string.cancelar), new CancelClickListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }
    
    @Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		
		// Saves the scroll position and offset last captured in onResume.
		savedInstanceState.putInt(AppConstants.scrollPositionKey, firstVisiblePosition);
		savedInstanceState.putInt(AppConstants.scrollOffsetKey, firstVisibleOffset);

		super.onSaveInstanceState(savedInstanceState);
	}

	

    @Override
    protected void onPause() {
        // Every cancel has its own try, so a failure, such as cancel() on a still-null dialog
        // field, does not skip the steps after it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
        	downloadProgressDialog.cancel();
		} catch (Exception e) {}
        try {
        	deleteProgressDialog.cancel();
		} catch (Exception e) {}
        
       
        try {
        	if(this.downloadTask != null)this.downloadTask.cancel(true);
		} catch (Exception e) {}
        try {
        	if(this.deleteTask != null)this.deleteTask.cancel(true);
		} catch (Exception e) {}
        
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
        getMenuInflater().inflate(R.menu.menu_audio_manager, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
    	
        // The delete-all and download-all items both show the same limitation dialog instead of
        // starting a task. The purchase item shows the store dialog, and any other id goes to the
        // platform.
        switch (item.getItemId()) {
	         case R.id.eliminartodosmp3:
	        	 buildLimitDialog().show();
	             return true;
	         case R.id.bajartodosmp3:
	        	 buildLimitDialog().show();
	             return true;
        	case R.id.menu_comprar_pro:
				
        		buildGooglePlayDialog().show();
				return true;		
         default:
             return super.onOptionsItemSelected(item);
         }
    }

    /**
     * Starts a download of currentSura's files. Checks run in order: permission, an already
     * running download, mounted storage, then network. Each failure returns without a task, and
     * the last two first show a toast and refresh the list. The method is synchronized and
     * execute() marks the task RUNNING immediately, so a second call cannot pass the running
     * check.
     */
    synchronized void downloadSura(boolean all) {
    	
    	if(!checkStoragePermission())return;
    	
    	
        if (downloadTask != null && downloadTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return;
        }

        if (!FontSizeHelper.isExternalStorageMounted()) {
        	final String  size = getString(R.string.nosd);
        	runOnUiThread(new AudioManagerToastRunnable(ContextProvider.this, size));
            refreshList();
            return;
        }

        if (!FontSizeHelper.isNetworkAvailable(getApplicationContext())) {
        	final String  size = getString(R.string.nointernet);
        	runOnUiThread(new AudioManagerToastRunnable(ContextProvider.this, size));
            refreshList();
            return;
        }

        // The helper returns full URLs; each local file name is later taken from the text after
        // the last '/'.
        String[] urlList = FontSizeHelper.buildAudioFileNames(AppConstants.recitationUrl, currentSura, getBaseContext());
        downloadTask = new DownloadAudioTask(urlList);
        downloadTask.execute();
    }

    /**
     * sura 0 means every sura and any other value one sura number. Only a delete-all request is
     * turned away while a delete task runs; otherwise deleteTask is replaced by a new task.
     */
    synchronized void deleteSura(int sura) {
    	if(!checkStoragePermission())return;
        if (sura == 0 && deleteTask != null && deleteTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            return;
        }

        deleteTask = new DeleteAudioTask(sura);
        deleteTask.execute();
    }

    /**
     * Posts NotifyAdapterTask to the UI thread, so task callbacks and permission results can call
     * it; runOnUiThread runs it at once when already on that thread.
     */
    final synchronized void refreshList() {
    	runOnUiThread(new NotifyAdapterTask(ContextProvider.this));
    } 
	
	/**
	 * Builds, without showing, the dialog offering the pro version; callers call show()
	 * themselves.
	 */
	final AlertDialog buildGooglePlayDialog(){
		
	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getString(R.string.googleplay));
	    builder.setMessage(  new SpannableString(getApplicationContext().getString(R.string.vaaserpro)));
	    builder.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
	    builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener2(this));
	    return builder.create();
	}
	
	/**
	 * Builds the dialog shown for the all-suras menu items; ShowDialogClickListener handles its
	 * buy button.
	 */
	final AlertDialog buildLimitDialog(){
		
	 	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getString(R.string.limitacion));
	    builder.setMessage(getString(R.string.limitacionaudiomanager));
	    builder.setPositiveButton(getString(R.string.comprar), new ShowDialogClickListener(this));
	    builder.setNegativeButton(getString(R.string.cancelar), new DismissDialogClickListener(this));
	    return builder.create();
	}
    /**
     * Rationale dialog shown when the platform says an explanation is due;
     * PermissionRequestListener handles its continue button.
     */
    private AlertDialog buildPermissionDialog(){
    	
     	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.permisos));
        builder.setMessage(  new SpannableString(getApplicationContext().getString(R.string.permisosexpl1)));
        builder.setPositiveButton(getString(R.string.continuar), new PermissionRequestListener(this));
        builder.setNegativeButton(getString(R.string.cancelar), new CancelPermissionListener(this));
        return builder.create();
    }

    /**
     * Downloads each URL in urls into the audio folder on a background thread, one file at a time.
     * A file already present with nonzero length is skipped. index is the next URL to handle and
     * only grows, so a cancel takes effect at the next loop check, between files.
     */
    final class DownloadAudioTask extends AsyncTask {
        private int index = 0;
        private String[] urls;
        private boolean wholeSuraSelected = false;
        ContextProvider host ;

        public DownloadAudioTask(String[] urlList) {
        	host = ContextProvider.this;
            this.urls = urlList;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

            if (this.urls.length >= AppConstants.verseCount) {
                wholeSuraSelected = true;
            }

            host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            downloadProgressDialog = new ProgressDialog(host);
            
            final Context cc = host;
            // The message shows the file count formatted in the app locale.
            downloadProgressDialog.setMessage(cc.getString(R.string.descargando) + " " +String.format(FontSizeHelper.getAppLocale(), "%d",  this.urls.length) + " " + cc.getString(R.string.ficherosespere));
            downloadProgressDialog.setIndeterminate(false);
            // The maximum is the URL count, so each published value of index + 1 moves the bar by
            // one file.
            downloadProgressDialog.setMax(this.urls.length);
            downloadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            downloadProgressDialog.setCancelable(true);
            downloadProgressDialog.setCanceledOnTouchOutside(false);
            downloadProgressDialog.setOnCancelListener(new DownloadDialogCancelListener(this) );
            downloadProgressDialog.show();
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return downloadFiles();
        }

        @Override
        protected final void onProgressUpdate(Object... params) {
        	// Progress values are published as strings and parsed back here.
        	final String[] args = (String[]) params;
            downloadProgressDialog.setProgress(Integer.parseInt(args[0]));
        }

        @Override
        protected final void onPostExecute(Object object) {
            try {
                if (ContextProvider.this.downloadProgressDialog != null) {
                    ContextProvider.this.downloadProgressDialog.dismiss();
                }
            } catch (final Exception e) {}

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Checks the whole sura rather than this task's own count, so a toast follows any
            // shortfall, whether from cancelling, network errors or skipped URLs.
            if (!FontSizeHelper.hasAudioFiles(host.currentSura, host.getBaseContext())) {
            	final String  size = host.getString(R.string.noestantodas) ;
				host.runOnUiThread(new AudioManagerToastRunnable(ContextProvider.this, size));
            }

            // Clearing the field lets the next downloadSura call start a new task.
            ContextProvider.this.downloadTask = null;
            ContextProvider.this.refreshList();
        }
        
        
        /**
         * Always returns null. A write failure stops the whole loop, while any other exception
         * only skips the current URL.
         */
        private String downloadFiles() {

            boolean interrupted = false;
            final int numberOfUrls = this.urls.length;
            while ((this.index < numberOfUrls) && (!this.isCancelled())) {
                try {

                    // The local name is the last path segment of the URL; a URL ending in
                    // /001002.mp3 is saved as 001002.mp3 under audioFolder.
                    final File file = new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.audioFolder + this.urls[this.index].substring(this.urls[this.index].lastIndexOf('/') + 1, this.urls[this.index].length()));
                    boolean fileIsInvalid = true;

                    try {
                        // If the file can't be checked, it is treated as missing and downloaded
                        // again.
                        fileIsInvalid = (!file.isFile() || file.length() <= 0);
                    } catch (final Exception e) {}

                    if (fileIsInvalid) {
                        URL url;
                        url = new URL(this.urls[this.index]);
                        url.openConnection().connect();

                        final InputStream input = new BufferedInputStream(url.openStream(), 8192);

                        // Creates the audio folder if it is absent; mkdirs does nothing when it
                        // already exists.
                        new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.audioFolder).mkdirs();
                        final OutputStream output = new FileOutputStream(Environment.getExternalStorageDirectory().getPath() + AppConstants.audioFolder + this.urls[this.index].substring(this.urls[this.index].lastIndexOf('/') + 1, this.urls[this.index].length()));
                        // Reads in 1024-byte chunks from the 8192-byte buffered stream.
                        final byte data[] = new byte[1024];

                        int count = 0;
                        boolean complete = false;
                        // The streams are closed either way. A file cut short by a failed read or
                        // write is removed, so a later download fetches it again.
                        try {
                            while ((count = input.read(data)) != -1) {
                                try {
                                    output.write(data, 0, count);
                                } catch (final Exception e) {
                                    // A write failure, such as a full disk, marks the task
                                    // interrupted, and the outer loop ends after this file is
                                    // counted.
                                    interrupted = true;
                                    break;
                                }
                            }

                            output.flush();
                            complete = !interrupted;
                        } finally {
                            output.close();
                            input.close();
                            if (!complete)
                                file.delete();
                        }
                    }
                    // Progress is published for skipped and downloaded files alike, so the bar
                    // counts files handled.
                    this.publishProgress(new String[]{String.valueOf(index + 1)});
                    this.index = this.index + 1;

                    if (interrupted) {
                        break;
                    }
                } catch (final Exception e) {
                    // A malformed URL, a connection error, or a read error thrown through the
                    // finally block skips to the next URL. No progress is published, so the bar
                    // can end below its maximum.
                    this.index = this.index + 1;
                }
            }
            return null;
        }
    }

    /**
     * Deletes the MP3 files of one sura, or of every sura when sura is 0, on a background thread.
     * It counts the files actually removed and reports that count in a toast.
     */
    final class DeleteAudioTask extends AsyncTask {
        private int sura = -1;
        private int deletedCount = 0;
        ContextProvider host ;
        public DeleteAudioTask(int sura) {
        	host = ContextProvider.this;
            this.sura = sura;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            host.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            deleteProgressDialog = new ProgressDialog(host);
            
            String size ="";
            
            if (this.sura == 0) {
                // For a delete-all the bar's maximum is AppConstants.verseCount; for one sura it is
                // that sura's verse count.
                deleteProgressDialog.setMax(AppConstants.verseCount);
                size = String.format(FontSizeHelper.getAppLocale(), "%d",  AppConstants.verseCount);
                deleteProgressDialog.setMessage(host.getString(R.string.eliminando)  + " " + size + " " + host.getString(R.string.ficherosespere));
            } else {
            	
                deleteProgressDialog.setMax(FontSizeHelper.getChapterVerseCount(host, this.sura));
                size = String.format(FontSizeHelper.getAppLocale(), "%d",  FontSizeHelper.getChapterVerseCount(host, this.sura));
                deleteProgressDialog.setMessage(host.getString(R.string.eliminando)  + " " + size + " " + host.getString(R.string.ficherosespere));
            }
            deleteProgressDialog.setIndeterminate(false);
            deleteProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            deleteProgressDialog.setCancelable(true);
            deleteProgressDialog.setCanceledOnTouchOutside(false);
            // Cancelling the progress dialog is passed to DeleteDialogCancelListener along with
            // this task.
            deleteProgressDialog.setOnCancelListener(new DeleteDialogCancelListener(this) );
            deleteProgressDialog.show();
           
        }

        @Override
        protected final Object doInBackground(Object... params) {
            
            // c counts every verse visited, whether or not its file existed, so the bar reaches
            // its maximum; deletedCount counts only successful deletes.
            int c = 0;
            boolean interrupted = false;
            this.deletedCount = 0;

            // With storage not mounted, nothing is deleted and the toast reports 0 files.
            if (FontSizeHelper.isExternalStorageMounted()) {
                // Suras run from 1 to AppConstants.chapterCount. Cancellation is checked before each
                // sura and before each verse.
                for (int i = 1; i <= AppConstants.chapterCount; i++) {
                    if (this.sura == 0 || this.sura == i) {
                        if (this.isCancelled()) {
                            interrupted = true;
                        }

                        if (interrupted) {
                            break;
                        } else {
                        	// The verse count per sura comes from VerseRepository, so the bar
                        	// maximum set for a single sura uses a separately computed count.
                        	final int max = VerseRepository.getVersesByChapter(i, host).size();
                           
                            for (int j = 1; j <= max; j++) {
                                if (this.isCancelled()) {
                                    interrupted = true;
                                }

                                if (interrupted) {
                                    break;
                                } else {
                                    // Names are the sura and verse numbers padded to three digits,
                                    // for example sura 2 verse 7 gives 002007.mp3. They are
                                    // formatted with FontSizeHelper.getEnglishLocale() rather than
                                    // the display locale.
                                    final File file = new File(Environment.getExternalStorageDirectory().getPath() + AppConstants.audioFolder + String.format(FontSizeHelper.getEnglishLocale(), "%03d", i) + String.format(FontSizeHelper.getEnglishLocale(), "%03d", j) + ".mp3");
                                    if (file.isFile()) {
                                        if (file.delete()) {
                                            this.deletedCount = this.deletedCount + 1;
                                        }
                                    }
                                    c = c + 1;
                                    this.publishProgress(new String[]{String.valueOf(c)});
                                }
                            }
                        }
                    }
                }
            }

          return null;
        }

        @Override
        protected final void onProgressUpdate(Object... params) {
        	final String[] args = (String[]) params;
        	deleteProgressDialog.setProgress(Integer.parseInt(args[0]));
        }

        @Override
        protected final void onPostExecute(Object object ) {
            try {
                if (ContextProvider.this.deleteProgressDialog != null) {
                    ContextProvider.this.deleteProgressDialog.dismiss();
                }
            } catch (final Exception e) {}

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            ContextProvider.this.deleteTask = null;
            
            // For example, 5 removed files gives the text "5 " followed by the ficherosborrados
            // string.
            final String  size = String.format(FontSizeHelper.getAppLocale(), "%d",  this.deletedCount) + " " + getString(R.string.ficherosborrados);
			runOnUiThread(new AudioManagerToastRunnable(ContextProvider.this, size));
            refreshList();
        }
    }
}
