/*
 * Shows the verses of one sura in a list, plays a separate audio file for each verse from external
 * storage, and downloads missing audio files in a background task. onCreate reads the sura and
 * verse from saved state or the launching intent, then builds the adapter, the gesture detector,
 * the list style, the storage-permission request and an optional banner ad. Play, Next and
 * Previous all go through playVerse, which creates a new MediaPlayer for each verse. onCompletion
 * advances playingVerse and calls playVerse again, so a sura plays through until playVerse sees a
 * verse past the end. Listener classes outside this file share the activity's state through static
 * accessors, most of them returning one-element arrays they can change in place.
 */
package com.dalbevex.android.kuranturkce;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import app.quran.AdSizeImpl;
import app.quran.AudioPreparedListener;
import app.quran.AdRequest;
import app.quran.BannerAdView;
import app.quran.Chapter;
import app.quran.CancelDialogClickListener;
import app.quran.ConfirmDownloadListener;
import app.quran.ContentFilter;
import app.quran.ContextColors;
import app.quran.DeleteAudioFilesListener;
import app.quran.DialogDismissClickListener;
import app.quran.DownloadCancelListener;
import app.quran.FontSizeHelper;
import app.quran.LimitBuyListener;
import app.quran.ListDialogClickListener;
import app.quran.NoteDeleteListener;
import app.quran.NoteSaveListener;
import app.quran.PermissionContinueListener;
import app.quran.PermissionHelper;
import app.quran.PreferencesActivity;
import app.quran.ProPurchaseListener;
import app.quran.VerseRepository;
import app.quran.RefreshRunnable;
import app.quran.AppConstants;
import app.quran.SwipeGestureListener;
import app.quran.SwipeSettingsListener;
import app.quran.ToastRunnable;
import app.quran.Verse;
import app.quran.VerseListAdapter;
import app.quran.VerseLongClickListener;
import app.quran.VerseTouchListener;
import app.quran.VersesMenuController;

/**
 * As the completion listener of every player that playVerse creates, the activity gets
 * onCompletion when a verse ends, and that call drives the move to the next verse.
 */
public class VersiculosCapituloActivity extends ListActivity implements 
OnCompletionListener {

	/**
	 * Rebuilt whenever the font size changes, the sura changes or the screen resumes. Its
	 * highlightedPosition is -1 for no highlight, or the 0-based list position of the verse that
	 * is playing.
	 */
	private VerseListAdapter mVerseListAdapter;

	/**
	 * Counter showing the current verse over the verse total, each as three digits.
	 */
	private TextView mTextViewRep;

	/**
	 * playVerse replaces this with a new player for each verse. Stop, pause, navigation and
	 * completion release it but leave the reference set, so later stop and release calls sit in
	 * try blocks that absorb the errors a released player raises.
	 */
	private MediaPlayer mMediaPlayer;

	/**
	 * Stays null until DownloadAudioTask.onPreExecute creates it. The cancel calls in onPause and
	 * goToHome sit in try blocks that absorb the null case.
	 */
	private ProgressDialog mProgressDialog;

	private GestureDetector mGestureDetector;

	/**
	 * Set by startDownload and cleared in onPostExecute. While its status is RUNNING,
	 * startDownload will not start a second download.
	 */
	private DownloadAudioTask downloadAudioTask;

	/**
	 * Stays -1 until onCreate reads the sura number.
	 */
	private int suraId = -1;

	/**
	 * 1-based verse to scroll to. funcionOpciones sets it to the tapped verse, a sura change
	 * resets it to 1, and onSaveInstanceState keeps it.
	 */
	private int verseId = -1;

	private String suraName = "";

	private String suraNameArab = "";

	/**
	 * Verse count of the current sura, used as the second half of the counter text.
	 */
	private int allVerses;

	/**
	 * Row view most recently passed to funcionOpciones, handed out by getVerseView.
	 */
	private View v;

	private ListView mListView;
	/**
	 * Stays null unless the debug flag and one of the two ad modes allow a banner. onResume,
	 * onPause and onDestroy check for null before using it.
	 */
	private BannerAdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_versiculos);
		// playingVerse[0] holds the 1-based verse that Play, Next and Previous act on. Every new
		// sura starts it at 1.
		playingVerse[0] = 1;
		// Created here so the stop and release calls made before the first playVerse have a player
		// to act on.
		mMediaPlayer = new MediaPlayer();
		// Restores the four values that onSaveInstanceState wrote under the same keys.
		if (savedInstanceState != null) {
			suraId = savedInstanceState.getInt(AppConstants.numberKey);
			verseId = savedInstanceState.getInt(AppConstants.verseKey);
			suraName = savedInstanceState.getString(AppConstants.nameKey);
			suraNameArab = savedInstanceState.getString(AppConstants.arabicNameKey);
		} else {
			// A launch without extras makes getExtras() return null, so the getInt call throws,
			// goToHome opens the home screen and this screen closes.
			try { 
				Bundle extras = getIntent().getExtras();
				suraId = extras.getInt(AppConstants.numberKey);
				verseId = extras.getInt(AppConstants.verseKey);
				suraName = extras.getString(AppConstants.nameKey);
				suraNameArab = extras.getString(AppConstants.arabicNameKey);
			} catch (Exception e) {
				goToHome(this);
				finish();
				return;
			}
		}
		TextView textoToolbar = (TextView) findViewById(R.id.textoArribaTodoistaVersiculos);
		textoToolbar.setText(suraName);

		mTextViewRep = (TextView) findViewById(R.id.textoRep);

		// The verse count comes from one repository query and the adapter gets its list from a
		// second query.
		allVerses = VerseRepository.getVersesByChapter(suraId, this).size();
		ArrayList<Verse> listaVersosTemp = VerseRepository.getVersesByChapter(suraId, this);
		mVerseListAdapter = new VerseListAdapter(false, this, listaVersosTemp);

		setListAdapter(mVerseListAdapter);
		// Writes "001/N" when the sura's audio files are present and "000/N" when they are not.
		updateCounter();
		mListView = (ListView) findViewById(android.R.id.list);
		mListView.requestFocus();
		// -1 means no row is highlighted when the screen opens.
		mVerseListAdapter.highlightedPosition = -1;
		try {
			// Converts the 1-based verse to a 0-based list position, so verse 5 becomes position
			// 4. Any exception from setSelection is absorbed.
			mListView.setSelection(verseId - 1);
		} catch (Exception e) {
		}

		// Creates the gesture detector for the verse list.
		ViewConfiguration vc = ViewConfiguration.get(this);

		DisplayMetrics dm = getResources().getDisplayMetrics();

		// A stored user preference; higher values make both the distance and the speed thresholds
		// larger.
		float swipeSensitivity = FontSizeHelper.getSwipeSensitivity(this);

		// The swipe distance scales the paging slop by density and the swipe sensitivity. For
		// example, slop 32, density 2.0 and sensitivity 1.0 give 64, and the third argument gets
		// twice that, 128.
		float rawDistanceInDp = vc.getScaledPagingTouchSlop() * dm.density * swipeSensitivity;

		// The fling threshold scales with the swipe sensitivity only, not density.
		float flingVelocity = vc.getScaledMinimumFlingVelocity() * swipeSensitivity;

		// The detector is only stored here, and getGestureDetector hands it out to other classes.
		mGestureDetector = new GestureDetector(this,
		        new SwipeGestureListener(this, rawDistanceInDp, flingVelocity, rawDistanceInDp * 2.0F));

		// Item clicks and long clicks are both handled by separate VerseLongClickListener
		// instances.
		mListView.setOnItemLongClickListener(new VerseLongClickListener(this));
		ListView lv = getListView();

		lv.setOnItemClickListener(new VerseLongClickListener(this));

		lv.setOnTouchListener(new VerseTouchListener(this));

		// Posts RefreshRunnable to the UI thread rather than redrawing directly.
		refreshVerseList();

		setupPopupMenuButton();
		FontSizeHelper.applyRobotoFont(this, findViewById(android.R.id.content));

		setupListStyle();

		// ****AQUI TIENE QUE PEDIR LOS PERMISOS

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Without write permission, either a rationale dialog is shown or the system request runs
		// with REQUEST_STORAGE_INIT. The result for that code only shows a toast when the
		// permission is denied.
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_INIT );
			}
		}

		// The onResume call that follows onCreate would rebuild the adapter that was just built,
		// so this flag makes that first resume skip the rebuild.
		suppressResumeRefresh = true;
		
	// When isFirstLaunch returns false, the stored flag is written first and the tajweed
	// limitation dialog with buy and cancel buttons is shown afterwards.
	if (!FontSizeHelper.isFirstLaunch(getApplicationContext()))
		{


            FontSizeHelper.markFirstLaunch(getApplicationContext());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.limitaciontajweed));
		builder.setMessage(getString(R.string.limitaciontajweedtexto));
		builder.setPositiveButton(getString(R.string.comprar),
		        new LimitBuyListener(this));
		builder.setNegativeButton(getString(R.string.cancelar),
		        new CancelDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();

		}
		
		
		// A banner is created only when the debug flag is on and the ads mode is one of the two ad
		// modes. Every other mode leaves adView null.
		if (AppConstants.debugEnabled
				&& (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds || FontSizeHelper
						.getAdsMode(getApplicationContext()) == AppConstants.personalizedAds)) {
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.layoutFooterListaVersiculosLinea2);

			// The null check keeps the banner from being added to the footer twice.
			if (adView == null) {
				adView = new BannerAdView(this);
				adView.setAdUnitId(AppConstants.bannerAdUnitId);
				adView.setAdSize(AdSizeImpl.BANNER);
				adLayout.addView(adView);
			}

			AdRequest adRequest = null;

			// The nonPersonalizedAds mode requests with the non-personalized extras bundle; the
			// personalizedAds mode uses a default request.
			if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds) {
				adRequest = new AdRequest.Builder()

				.addNetworkExtrasBundle(ContentFilter.class, FontSizeHelper.createNonPersonalizedAdsBundle())

				.build();
			} else {
				adRequest = new AdRequest.Builder().build();
			}

			adView.loadAd(adRequest);
		}

	}
	
	
	/**
	 * These codes must match the literal case labels 1, 2 and 3 in onRequestPermissionsResult,
	 * because the switch compares against numbers and not against these fields.
	 */
	private static int REQUEST_STORAGE_INIT = 1;
	private static int REQUEST_STORAGE_PLAYBACK = 2;
	private static int REQUEST_STORAGE_DELETE = 3;

	/**
	 * Exposes request code 1 to classes outside the activity.
	 */
	public static int getRequestStorageInit()
	{
		return REQUEST_STORAGE_INIT;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String permissions[], int[] grantResults) {
		// Code 1 only reports a denial. Code 2 restarts startDownload once granted, and code 3
		// reopens the delete confirmation once granted.
		switch (requestCode) {
		case 1: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
			        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
			} else {
				// permission denied
				String texto = getString(R.string.permisosdeneg1);
				runOnUiThread(new ToastRunnable(this, texto));
			}
			return;
		}
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
			        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				startDownload();
			} else {
				// permission denied
				String texto = getString(R.string.permisosdeneg1);
				runOnUiThread(new ToastRunnable(this, texto));

			}
			return;
		}
		case 3: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
			        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// permission was granted
				confirmDeleteRecitation();
			} else {
				// permission denied
				String texto = getString(R.string.permisosdeneg1);
				runOnUiThread(new ToastRunnable(this, texto));

			}
		}
		}
	}

	/**
	 * Set only by onCreate and cleared by the first onResume after it.
	 */
	private boolean suppressResumeRefresh = false;

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}

		// On later resumes the highlight is cleared, the style is reapplied and the adapter is
		// rebuilt with fresh repository data while the scroll position is kept.
		if (!suppressResumeRefresh) {
			mVerseListAdapter.highlightedPosition = -1;
			refreshVerseList();
			setupListStyle();
			
			// Must run before setListAdapter, because the new adapter sends the list back to the
			// top and restoreScrollPosition puts it back afterwards.
			saveScrollPosition();
			// highlightedPosition is already -1 at this point, so the new adapter starts with no
			// highlight.
			mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()), mVerseListAdapter.highlightedPosition);
			setListAdapter(mVerseListAdapter);
			restoreScrollPosition();
		} else {
			// Clearing the flag makes the next resume refresh normally.
			suppressResumeRefresh = false;
		}

	}

	private void setupPopupMenuButton() {

		// The labels here and the icons below are parallel arrays: label i is paired with icon i.
		String[] primeraOptions = new String[] { getString(R.string.busqueda),
		        getString(R.string.menuZoomMas),
		        getString(R.string.menuZoomMenos),
		        getString(R.string.menuZoomReiniciar),
		        getString(R.string.menuBorrarRecitacion),
		        getString(R.string.cambiarcontraste),
		        getString(R.string.tajweed), getString(R.string.menuComprarPro),
		        getString(R.string.settings)

		};

		ArrayList<HashMap<String, String>> valores = new ArrayList<HashMap<String, String>>();
		int[] icons = { R.drawable.buscaremergente, R.drawable.massel,
		        R.drawable.menossel, R.drawable.resetletra,
		        R.drawable.borraremergente, R.drawable.contraste,
		        R.drawable.tajweed, R.drawable.emergentepro,
		        R.drawable.ajustesemergente

		};

		// The bound of 9 must equal the length of both arrays; adding a menu entry means changing
		// all three.
		for (int i = 0; i < 9; i++) {
			HashMap<String, String> itemPrimero = new HashMap<String, String>();
			itemPrimero.put("texto1", primeraOptions[i]);
			// The "ign" entry is not listed in from, so it is never bound to a view.
			itemPrimero.put("ign", "");
			itemPrimero.put("icono1", Integer.toString(icons[i]));
			valores.add(itemPrimero);
		}

		// from and to pair up by index, so "icono1" fills R.id.icono1 and "texto1" fills
		// R.id.texto1.
		String[] from = new String[] { "icono1", "texto1" };

		int[] to = { R.id.icono1, R.id.texto1 };

		ImageButton button = (ImageButton) findViewById(R.id.botonPuntosListaVersiculos);
		button.setOnClickListener(new VersesMenuController(
				this, valores, from, to, button));
	}

	/**
	 * Static wrapper so other classes can reach the private updateCounter.
	 */
	public static void updateCounter(VersiculosCapituloActivity activity)
	{
		activity.updateCounter();
	}

	/**
	 * Example: a sura of 7 verses with its audio files present shows "001/007", and without them
	 * "000/007". The format pads to three digits, so larger counts simply get longer.
	 */
	private synchronized void updateCounter() {

		TextView texto = (TextView) findViewById(R.id.textoRep);
		if (FontSizeHelper.hasAudioFiles(suraId, getBaseContext())) {
			texto.setText(String.format(FontSizeHelper.getAppLocale(), "%03d", 1)
			        + "/"
			        + String.format(FontSizeHelper.getAppLocale(), "%03d",
			                VerseRepository.getVersesByChapter(suraId, getBaseContext()).size()));
		} else {
			texto.setText(String.format(FontSizeHelper.getAppLocale(), "%03d", 0)
			        + "/"
			        + String.format(FontSizeHelper.getAppLocale(), "%03d",
			                VerseRepository.getVersesByChapter(suraId, getBaseContext()).size()));
		}

	}



	/**
	 * Writes the four values onCreate reads back when the activity is recreated.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		savedInstanceState.putString(AppConstants.nameKey, this.suraName);
		savedInstanceState.putString(AppConstants.arabicNameKey, this.suraNameArab);
		savedInstanceState.putInt(AppConstants.numberKey, this.suraId);
		savedInstanceState.putInt(AppConstants.verseKey, this.verseId);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Takes the context from the clicked view and hands it to goToHome.
	 */
	public void funcionIrAHome(View v) {

		goToHome(v.getContext());

	}

	/**
	 * Each teardown step has its own try block so a failure in one does not skip the rest. The
	 * player is stopped and released, the download is cancelled and the progress dialog is
	 * cancelled before the home screen opens.
	 */
	private void goToHome(Context context) {

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		// Detiene las descargas de recitaciones

		try {
			if (downloadAudioTask != null)
				downloadAudioTask.cancel(true);
		} catch (Exception e) {
		}

		// Cierra el diálogo de progreso de la descarga

		try {
			mProgressDialog.cancel();

		} catch (Exception e) {

		}

		Intent myIntent = new Intent(context, CoranActivity.class);

		// FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing home screen instance in
		// the task instead of stacking a new one on top.
		myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		startActivity(myIntent);
	}

	/**
	 * Leaving the screen stops playback outright and cancels any download, so neither continues in
	 * the background.
	 */
	@Override
	protected void onPause() {
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		try {
			mProgressDialog.cancel();

		} catch (Exception e) {

		}
		try {
			if (downloadAudioTask != null)
				downloadAudioTask.cancel(true);
		} catch (Exception e) {
		}
		mVerseListAdapter.highlightedPosition = -1;
		refreshVerseList();

		// Stores a 1-based verse number: if the top row is position 9, verse 10 is saved as the
		// reading position.
		int pos = getListView().getFirstVisiblePosition() + 1;

		FontSizeHelper.saveSelection(this, AppConstants.chapterReading, suraId, pos);

		if (adView != null) {
			adView.pause();
		}
		super.onPause();

	}

	/**
	 * Releases the banner's resources before the activity goes away.
	 */
	@Override
	public void onDestroy() {

		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_versiculos, menu);
		return true;
	}

	/**
	 * Each handled item returns true. Items that are not recognised fall through to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// Builds the upgrade dialog and shows it at once.
		if (id == R.id.menu_comprar_pro) {

			AlertDialog alert = buildProDialog();
			alert.show();

			return true;
		}

		if (id == R.id.menu_aumentar_letra) {

			// increaseTextSize returns false at the largest size. On success the adapter is rebuilt
			// with the current activeVerse, so a playing verse stays highlighted.
			if (FontSizeHelper.increaseTextSize(getApplicationContext())) {

				String texto = getString(R.string.fuenteaumentada);

				runOnUiThread(new ToastRunnable(this, texto));

				saveScrollPosition();

				mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()), mVerseListAdapter.highlightedPosition);
				setListAdapter(mVerseListAdapter);

				restoreScrollPosition();

			} else {
				String texto = getString(R.string.tamanhomaximo);

				runOnUiThread(new ToastRunnable(this, texto));
			}

			return true;

		}

		// decreaseTextSize returns false at the smallest size, which gets its own toast.
		if (id == R.id.menu_disminuir_letra) {

			if (FontSizeHelper.decreaseTextSize(getApplicationContext())) {
				String texto = getString(R.string.fuentedisminuida);

				runOnUiThread(new ToastRunnable(this, texto));

				saveScrollPosition();

				mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()), mVerseListAdapter.highlightedPosition);
				setListAdapter(mVerseListAdapter);

				restoreScrollPosition();
			} else {
				String texto = getString(R.string.tamanhominimo);

				runOnUiThread(new ToastRunnable(this, texto));
			}

			return true;

		}

		// When setTextSize returns false, nothing is shown and the list is not rebuilt.
		if (id == R.id.menu_reiniciar_letra) {

			if (FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize)) {

				String texto = getString(R.string.fuentereiniciada);

				runOnUiThread(new ToastRunnable(this, texto));

				saveScrollPosition();

				mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()), mVerseListAdapter.highlightedPosition);
				setListAdapter(mVerseListAdapter);

				restoreScrollPosition();

			}

			return true;

		}

		// Goes through the permission check before the delete dialog can appear.
		if (id == R.id.menu_eliminar_recitacion) {
			confirmDeleteRecitation();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * The search is started against this same activity class, with the current sura number stored
	 * in appData under numberKey. Returns false when no SearchManager is available.
	 */
	@Override
	public boolean onSearchRequested() {

		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

		if (searchManager != null) {

			Bundle appData = new Bundle();
			appData.putInt(AppConstants.numberKey, suraId);
			searchManager.startSearch(null, false, new ComponentName(this,
			        VersiculosCapituloActivity.class), appData, false);
			return true;
		} else {
			return false;
		}

	}
    
     /**
      * First visible adapter position and its pixel offset from the list top, written by
      * saveScrollPosition and setupListStyle and read by restoreScrollPosition.
      */
     private int savedFirstVisible;
     private int savedTopOffset;
	
	
	/**
	 * Ignores the clicked view and starts the same search as onSearchRequested.
	 */
	public void funcionIniciarBusqueda(View v) {

		onSearchRequested();
	}


   	
   	
   	/**
   	 * forFavorites chooses between the favourites message and the contrast message. The caller
   	 * must show the returned dialog.
   	 */
   	public static AlertDialog buildLimitDialog(final VersiculosCapituloActivity activity, boolean forFavorites)
   	{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(activity.getString(R.string.limitacion));
		
		if (forFavorites)
		{
		builder.setMessage(activity.getString(R.string.limitacionfav));
		}
		else
		{
			builder.setMessage(activity.getString(R.string.limitacioncontraste));
		}
		
		builder.setPositiveButton(activity.getString(R.string.comprar),
		        new LimitBuyListener(activity));
		builder.setNegativeButton(activity.getString(R.string.cancelar),
		        new CancelDialogClickListener(activity));
		AlertDialog alert = builder.create();
		
		return alert;
   	}

	/**
	 * Row views carry their chapter and verse as String tags. parseInt throws if a tag is absent
	 * or not numeric, and the cast throws if a tag is not a String.
	 */
	public void funcionOpciones(View v) {

		this.v = v;

		AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());

		builder.setTitle(getString(R.string.elijaopcion));

		String textoLong;

		Boolean isFav = FontSizeHelper.hasFavorite(Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_CAPITULO)), Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_VERSICULO)), v.getContext());

		if (isFav) {
			textoLong = getString(R.string.eliminarFavorito);
			// selectedIsFavorite records whether the verse is already a favourite, which decides
			// between adding and removing when the first item is chosen.
			selectedIsFavorite[0] = true;
		} else {
			textoLong = getString(R.string.agregar);

			selectedIsFavorite[0] = false;
		}

		selectedChapter[0] = Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_CAPITULO));
		selectedVerse[0] = Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_VERSICULO));

		String addNote;

		if (FontSizeHelper.hasNote(selectedChapter[0], selectedVerse[0], this)) {
			addNote = getString(R.string.editarnota);
		} else {
			addNote = getString(R.string.agregarnota);
		}

		selectedChapter[0] = Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_CAPITULO));
		selectedVerse[0] = Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_VERSICULO));

		// Keeping verseId on the tapped verse makes onSaveInstanceState and getSelectedPosition
		// report it.
		verseId = Integer.parseInt((String) v.getTag(R.id.TAG_ONLINE_ID_VERSICULO));

		// setItems passes the chosen index to ListDialogClickListener, so the order here
		// (favourite, play, copy, share, note, cancel) fixes which action each index triggers.
		builder.setItems(new CharSequence[] {
				textoLong,
				getString(R.string.reproducirEste),
				getString(R.string.copiarPortapapeles),
				getString(R.string.compartir),
				addNote,
				getString(R.string.cancelar) },
				new ListDialogClickListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}


	/**
	 * Does nothing on sura 1. Otherwise it stops playback and any download, loads the previous
	 * sura, resets the verse state and rebuilds the list with no highlight.
	 */
	public synchronized void funcionCapAnterior(View v2) {

		if (suraId == 1) {
			return;
		} else {

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.stop();
				}
			} catch (Exception e) {

			}

			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
				}
			} catch (Exception e) {

			}

			try {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

			} catch (Exception e) {

			}
			try {
				if (downloadAudioTask != null)
					downloadAudioTask.cancel(true);
			} catch (Exception e) {
			}

			// The chapter is looked up by its number as a string: from sura 5 this asks for "4".
			Chapter sura = VerseRepository.getChapter(
			        Integer.valueOf(suraId - 1).toString(), getBaseContext());
			suraId = sura.number;
			verseId = 1;
			suraName = sura.name;
			suraNameArab = sura.arabicName;
			playingVerse[0] = 1;
			allVerses = VerseRepository.getVersesByChapter(suraId, getBaseContext()).size();

			TextView textoToolbar = (TextView) findViewById(R.id.textoArribaTodoistaVersiculos);
			textoToolbar.setText(suraName);

			// Built without a highlight argument, so the new sura opens with no highlighted row.
			mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()));
			setListAdapter(mVerseListAdapter);
			updateCounter();

		}
	}

	/**
	 * Mirrors funcionCapAnterior but moves one sura forward, so from sura 5 it asks for "6".
	 */
	public synchronized void funcionCapSiguiente(View v2) {

		// chapterCount is used as the last sura number; there is no next sura past it.
		if (suraId == AppConstants.chapterCount) {
			// Esto es si es la última sura
			return;
		} else {

			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.stop();
				}
			} catch (Exception e) {

			}

			try {
				if (mMediaPlayer != null) {
					mMediaPlayer.release();
				}
			} catch (Exception e) {

			}

			try {
				if (mProgressDialog != null) {
					mProgressDialog.cancel();
				}

			} catch (Exception e) {

			}
			try {
				if (downloadAudioTask != null)
					downloadAudioTask.cancel(true);
			} catch (Exception e) {
			}

			Chapter sura = VerseRepository.getChapter(
			        Integer.valueOf(suraId + 1).toString(), getBaseContext());
			suraId = sura.number;
			verseId = 1;
			suraName = sura.name;
			suraNameArab = sura.arabicName;

			playingVerse[0] = 1;
			allVerses = VerseRepository.getVersesByChapter(suraId, getBaseContext()).size();
			TextView textoToolbar = (TextView) findViewById(R.id.textoArribaTodoistaVersiculos);
			textoToolbar.setText(suraName);

			mVerseListAdapter = new VerseListAdapter(false, this, VerseRepository.getVersesByChapter(suraId, getBaseContext()));
			setListAdapter(mVerseListAdapter);
			updateCounter();

		}
	}

	/**
	 * Opens the note editor for one verse. The dialog is not dismissed by touches outside it, and
	 * content is set before show so the buttons can then be found in the inflated layout.
	 */
	public static void showNoteDialog(final VersiculosCapituloActivity activity, final int chapter, final int verse) {


		final Dialog dialog = new Dialog(activity);
		dialog.setCanceledOnTouchOutside(false);

		Verse vers = FontSizeHelper.getVerse(chapter, verse, activity);

		dialog.setTitle(activity.getString(R.string.editarnota));

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialogonota, null);
		dialog.setContentView(layout);
		dialog.show();

		Button add = (Button) layout.findViewById(R.id.add_button);
		Button delete = (Button) layout.findViewById(R.id.delete_button);

		Button cancel = (Button) layout.findViewById(R.id.cancel_button);

		// All three buttons take their text size, in sp, from the same integer resource.
		add.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getInteger(R.integer.tambotonesnota));

		delete.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getInteger(R.integer.tambotonesnota));

		cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, activity.getResources().getInteger(R.integer.tambotonesnota));

		final TextView userNameEdtv = (TextView) layout.findViewById(R.id.uname_id);

		final ListView lv = (ListView) activity.findViewById(android.R.id.list);

		// The field is filled with the existing note only when that note has text; otherwise it
		// starts empty.
		if (vers.note.length() > 0 && vers.note != "") {

			userNameEdtv.setText(vers.note);
		}

		// The save and delete listeners get the verse, the dialog and the activity's verse
		// ListView; the cancel listener only needs the dialog.
		add.setOnClickListener(new NoteSaveListener(activity, vers, userNameEdtv, dialog, lv));

		delete.setOnClickListener(new NoteDeleteListener(activity, vers, dialog, lv));

		// cancel Button is clicked
		cancel.setOnClickListener(new DialogDismissClickListener(activity, dialog));

	}

	/**
	 * Static entry point that other classes use to start a download.
	 */
	public static void startDownload(VersiculosCapituloActivity activity)
	{
		activity.startDownload();
	}
	
	/**
	 * Whenever permission is missing it returns after prompting. The grant for
	 * REQUEST_STORAGE_PLAYBACK calls this method again, which then passes the check.
	 */
	private synchronized void startDownload() {
		

		// Permisos

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PLAYBACK );
			}
			return;
		}

		// Fin permisos

		// Si ya se está descargando algo, entonces no hago nada

		if (downloadAudioTask != null && downloadAudioTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
			return;
		}

		// *** Chequeo que haya tarjeta de memoria y haya internet**

		if (!FontSizeHelper.isExternalStorageMounted()) {
			// A missing storage card ends the attempt with a toast; the network check below works
			// the same way.
			String texto = getString(R.string.nosd);
			runOnUiThread(new ToastRunnable(this, texto));
			return;
		}

		if (!FontSizeHelper.isNetworkAvailable(getApplicationContext())) {

			String texto = getString(R.string.nointernet);
			runOnUiThread(new ToastRunnable(this, texto));
			return;

		}

		// *** Fin Chequeo que haya tarjeta de memoria y haya internet**

		String[] audioFiles = FontSizeHelper.buildAudioFileNames(AppConstants.recitationUrl, suraId, getBaseContext());

		// The file list goes in through the constructor, so execute is given an empty argument
		// array.
		downloadAudioTask = new DownloadAudioTask(audioFiles);

		downloadAudioTask.execute(new String[0]);

	}

	/**
	 * Downloads each URL into the external storage directory plus audioFolder, under the text after
	 * its last '/'. Files already present with non-zero length are skipped.
	 */
	public final class DownloadAudioTask extends AsyncTask {

		/**
		 * Captures the enclosing activity at construction; every UI step of the task works through
		 * this reference.
		 */
		private VersiculosCapituloActivity activity = VersiculosCapituloActivity.this;
		private String[] allFilesArray;

		public DownloadAudioTask(String[] audioFiles) {
			allFilesArray = audioFiles;
		}

		/**
		 * Returns the activity captured when the task was made.
		 */
		public static VersiculosCapituloActivity getActivity(DownloadAudioTask task) {
			return task.activity;
		}

		/**
		 * Runs on the UI thread before the download starts. It keeps the screen on and shows a
		 * horizontal progress dialog that the back key can cancel but an outside touch cannot.
		 */
		@Override
		final protected void onPreExecute() {
			super.onPreExecute();

			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			activity.mProgressDialog = new ProgressDialog(activity);

			activity.mProgressDialog.setMessage(activity.getString(R.string.descargando) + " "
			        + String.format(FontSizeHelper.getAppLocale(), "%d", this.allFilesArray.length) + " "
			        + activity.getString(R.string.ficherosespere));

			activity.mProgressDialog.setIndeterminate(false);

			// The maximum equals the file count, so the bar is full once progress reaches that
			// count: with 7 files, a third update shows 3 of 7.
			activity.mProgressDialog.setMax(this.allFilesArray.length);

			activity.mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.mProgressDialog.setCancelable(true);
			activity.mProgressDialog.setCanceledOnTouchOutside(false);
			// DownloadCancelListener is given the task, so cancelling the dialog can reach the
			// download.
			activity.mProgressDialog.setOnCancelListener(new DownloadCancelListener(this));
			activity.mProgressDialog.show();
		}

		/**
		 * Loop index kept as a field and reset to 0 each time the loop starts.
		 */
		private int i = 0;

		/**
		 * Runs on a background thread. An exception while handling one file, such as a bad URL or
		 * a failed connection, is absorbed by the outer catch, and the loop moves on without
		 * publishing progress for that file.
		 */
		@Override
		protected final Object doInBackground(Object... params) {

			boolean algoError = false;

			String[] allFiles = this.allFilesArray;
			int allFilesLength = allFiles.length;
			for (i = 0; i < allFilesLength; i++) {
				if (isCancelled()) {
					return null;
				}
				try {
					boolean hayCambiosEnLaRecitacion = false;

					try {
						// The local name is the text after the last '/' of the URL: a URL ending
						// in "/002015.mp3" is stored as audioFolder plus "002015.mp3". A URL with
						// no '/' keeps its whole text as the name.
						File file = new File(Environment.getExternalStorageDirectory().getPath()
						        + AppConstants.audioFolder
						        + allFiles[i].substring(
						                allFiles[i].lastIndexOf('/') + 1,
						                allFiles[i].length()));

						
						// A file that exists with at least one byte counts as done and is not
						// fetched again.
						if ((file.isFile() && file.length() > 0))
						{
							hayCambiosEnLaRecitacion = false;
						}
						else
						{
							hayCambiosEnLaRecitacion = true;
						}
					} catch (Exception e) {
						// Any failure while checking the file counts as needing a download.
						hayCambiosEnLaRecitacion = true;
					}

					if (hayCambiosEnLaRecitacion) {
						URL u = new URL(allFiles[i]);
						u.openConnection().connect();
						InputStream in = u.openStream();

						// Buffers the network stream in 8 KB while it is copied in 1 KB blocks.
						BufferedInputStream buf = new BufferedInputStream(in, 8192);

						// Create directory
						(new File(Environment.getExternalStorageDirectory()
						        .getPath() + AppConstants.audioFolder)).mkdirs();

						
						// Create output file
					
						File target = new File(Environment.getExternalStorageDirectory().getPath()
						        + AppConstants.audioFolder
						        + allFiles[i].substring(
						                allFiles[i].lastIndexOf('/') + 1,
						                allFiles[i].length()));
						OutputStream fout = new FileOutputStream(target);

						int numRead = 0;
						byte[] block = new byte[1024];
						// Stays false unless every block is written and the flush succeeds. A read
						// exception also leaves it false, so the finally block deletes the file
						// before the exception reaches the outer catch.
						boolean complete = false;

						// A write failure sets algoError and leaves the loop. The streams are
						// closed either way, progress is published for that file, and the task
						// then ends. A file cut short by a failed read or write is removed, so a
						// later download fetches it again.
						try {
							while ((numRead = buf.read(block)) != -1) {

								try {
									fout.write(block, 0, numRead);
								} catch (Exception e) {
									algoError = true;
									// Salgo del while
									break;
								}
							}

							fout.flush();
							complete = !algoError;
						} finally {
							fout.close();
							buf.close();
							// Deleting the partial file means the size check above will not count
							// it as done on the next attempt.
							if (!complete)
								target.delete();
						}
					}

					// Reports a 1-based count: after the file at index 2 it publishes "3".
					publishProgress(new String[] { String.valueOf(i + 1) });
					// A write error ends the whole task after this file's progress is shown.
					if (algoError) {
						return null;
					}
				} catch (Exception e) {
				}

			}
			return null;
		}

		/**
		 * Runs on the UI thread after a normal finish; AsyncTask calls onCancelled instead of this
		 * method when the task was cancelled.
		 */
		@Override
		final protected void onPostExecute(Object result) {

			try {
				if (activity.mProgressDialog != null)
					activity.mProgressDialog.dismiss();
			} catch (Exception e) {

			}

			// Calls the outer activity's counter update, which switches from "000" to "001" once
			// the files are present.
			updateCounter();

			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

			// A toast warns when the sura's audio set is still incomplete after the run.
			if (!FontSizeHelper.hasAudioFiles(suraId, activity.getBaseContext())) {

				String texto = activity.getString(R.string.noestantodas);

				runOnUiThread(new ToastRunnable(activity, texto));
			}

			// Clearing the reference lets a later startDownload begin a new task.
			activity.downloadAudioTask = null;
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
			// The values are the String array handed to publishProgress, cast back to read the
			// count.
			String progress = ((String[]) values)[0];
			mProgressDialog.setProgress(Integer.parseInt(progress));
		}
	}

	/**
	 * When permission is missing, the dialog or request starts and the method keeps going.
	 * playVerse then checks the permission again and returns without playing.
	 */
	public synchronized void funcionPlay(View v) {

		// *** Permisos ***

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PLAYBACK );
			}
		}

		// *** Fin Permisos **

		if (!FontSizeHelper.hasAudioFiles(suraId, getBaseContext())) {

			// Missing audio opens a dialog whose continue button goes to ConfirmDownloadListener
			// instead of playing.
			AlertDialog alert = buildConfirmDialog();
			alert.show();

		} else {
			// Plays the current verse: verse 1 for a new sura, or the verse that Pause left.
			playVerse(playingVerse[0]);
		}
	}

	/**
	 * Pause keeps playingVerse, so Play restarts the same verse. Stop resets it to 1 and rewrites
	 * the counter.
	 */
	public synchronized void funcionPausa(View v) {

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		// Clearing the highlight marks that nothing is playing, while playingVerse keeps its
		// value.
		mVerseListAdapter.highlightedPosition = -1;
		refreshVerseList();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	}

	/**
	 * Unlike Pause, this ends with the counter showing verse 1.
	 */
	public synchronized void funcionStop(View v) {

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		mVerseListAdapter.highlightedPosition = -1;
		refreshVerseList();

		// The next Play starts again from the first verse.
		playingVerse[0] = 1;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mTextViewRep.setText(String.format(FontSizeHelper.getAppLocale(), "%03d", 1) + "/"
		        + String.format(FontSizeHelper.getAppLocale(), "%03d", allVerses));

	}

	/**
	 * Releases the current player before checking for audio, so playback stops even when the
	 * download dialog opens instead.
	 */
	public synchronized void funcionSiguiente(View v) {

		// **** Permisos ****

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PLAYBACK );
			}
		}

		// **** Fin permisos ****

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		if (!FontSizeHelper.hasAudioFiles(suraId, getBaseContext())) {
			AlertDialog alert = buildConfirmDialog();
			alert.show();
			return;

		} else {

			// Wraps around at the end: in a sura of 7 verses, verse 7 goes to 1 and verse 3 goes
			// to 4.
			if (playingVerse[0] >= VerseRepository.getVersesByChapter(suraId, getBaseContext()).size()) {

				playingVerse[0] = 1;

			} else {

				playingVerse[0] = playingVerse[0] + 1;
			}

			playVerse(playingVerse[0]);

		}

	}

	/**
	 * Same order of steps as funcionSiguiente, but moves one verse back.
	 */
	public synchronized void funcionAnterior(View v) {

		// **** Permisos ****

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PLAYBACK );
			}
		}

		// **** Fin permisos ****

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		if (!FontSizeHelper.hasAudioFiles(suraId, getBaseContext())) {
			AlertDialog alert = buildConfirmDialog();
			alert.show();
			return;

		} else {

			// Clamps at the first verse: from verse 1, 1 - 1 = 0 is raised back to 1.
			playingVerse[0] = playingVerse[0] - 1;
			if (playingVerse[0] <= 0) {
				playingVerse[0] = 1;

			}

			playVerse(playingVerse[0]);

		}

	}

	/**
	 * Releases the old player first. Without permission it returns quietly without prompting,
	 * because the public callers handle the prompt.
	 */
	private synchronized void playVerse(int verseToPlay  ) {

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.stop();
			}
		} catch (Exception e) {

		}

		try {
			if (mMediaPlayer != null) {
				mMediaPlayer.release();
			}
		} catch (Exception e) {

		}

		// **** Permisos ****

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			return;
		}

		// **** Fin permisos ****


		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mMediaPlayer = new MediaPlayer();
		if (mMediaPlayer != null) {

		    // Counted again so the bound matches the current sura even after a sura change.
		    allVerses = VerseRepository.getVersesByChapter(suraId, getBaseContext()).size();
			// A verse past the end stops playback and resets to verse 1. This is how the
			// onCompletion chain stops: in a 7-verse sura, finishing verse 7 calls playVerse(8)
			// and ends here.
			if (verseToPlay > allVerses) {
				playingVerse[0] = 1;
				mMediaPlayer.release();
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				mTextViewRep.setText(String.format(FontSizeHelper.getAppLocale(), "%03d", 1) + "/"
				        + String.format(FontSizeHelper.getAppLocale(), "%03d", allVerses));

				return;
			}

			mTextViewRep.setText(String.format(FontSizeHelper.getAppLocale(), "%03d", verseToPlay) + "/"
			        + String.format(FontSizeHelper.getAppLocale(), "%03d", allVerses));

			mListView.requestFocus();
			// The list is 0-based, so verse 3 highlights position 2.
			mVerseListAdapter.highlightedPosition = verseToPlay - 1;
			refreshVerseList();

			try {
				mListView.setSelection(verseToPlay - 1);

			} catch (Exception e) {

			}

			try {

				// Files are read as three-digit sura plus three-digit verse. For example, sura 2
				// verse 15 reads "002015.mp3", so downloaded files must use that naming under
				// audioFolder.
				mMediaPlayer.setDataSource(Environment
				        .getExternalStorageDirectory().getPath()
				        + AppConstants.audioFolder
				        + String.format("%03d", suraId)
				        + String.format("%03d", verseToPlay) + ".mp3");
				// With the activity as the completion listener, each finished verse leads to
				// onCompletion and then to the next verse.
				mMediaPlayer.setOnCompletionListener(this);

				// Starting the prepared player is left to AudioPreparedListener; prepareAsync
				// returns before the player is ready.
				mMediaPlayer.setOnPreparedListener(new AudioPreparedListener(this));

				mMediaPlayer.prepareAsync();
			} catch (Exception e) {

				// When setting up the source throws, playingVerse moves one ahead, so the next
				// Play tries the following verse.
				playingVerse[0] = playingVerse[0] + 1;

			}

		}

	}

	/**
	 * Releases the finished player, clears the highlight and plays the next verse. playVerse
	 * releases the same player again, and its try blocks absorb that second call.
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		player.release();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mVerseListAdapter.highlightedPosition = -1;
		refreshVerseList();

		playingVerse[0] = playingVerse[0] + 1;
		playVerse(playingVerse[0]);
	}

	
	
	/**
	 * Static entry point that other classes use to start the delete flow.
	 */
	public static void confirmDeleteRecitation (final VersiculosCapituloActivity activity)
	{
		activity.confirmDeleteRecitation();
	}
	
	/**
	 * Without permission it prompts with REQUEST_STORAGE_DELETE, whose grant calls this method
	 * again. With permission it shows the delete confirmation.
	 */
	private void confirmDeleteRecitation() {
		// **** Permisos ****

		int permissionCheckStorageSDK23 = ContextColors.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		if (permissionCheckStorageSDK23 != PackageManager.PERMISSION_GRANTED) {
			if (PermissionHelper.shouldShowRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog alert = buildPermissionDialog();
				alert.show();
			} else {
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_DELETE );
			}
		} else {

			AlertDialog alert = buildDeleteDialog();
			alert.show();
		}

	}

	/**
	 * Confirming passes control to DeleteAudioFilesListener; cancelling uses the shared cancel
	 * listener.
	 */
	private AlertDialog buildDeleteDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.menuBorrarRecitacion));
		builder.setMessage(getString(R.string.deseaeliminarrecitacion));
		builder.setPositiveButton(getString(R.string.eliminar),
		        new DeleteAudioFilesListener(this));
		builder.setNegativeButton(getString(R.string.cancelar),
				new CancelDialogClickListener(this));
		AlertDialog alert = builder.create();
		return alert;
	}

	
	
	
	
	// Rutinas para refrescar la vista
	
	public static void refreshVerseList(VersiculosCapituloActivity activity)
	{
		// Static wrapper so listener classes can trigger the same redraw.
		activity.refreshVerseList();
	}
	
	/**
	 * runOnUiThread lets callers on any thread request a redraw. From the UI thread it runs at
	 * once; from another thread it is queued.
	 */
	private synchronized void refreshVerseList()
	{
		runOnUiThread(new RefreshRunnable(this));
	}

	
	// Rutinas para mantener la posición de la lista

		public static void prepareReload(VersiculosCapituloActivity activity)
	{
		// Outside code saves the position here, rebuilds the adapter, then calls restoreSelection
		// to return to it.
		activity.saveScrollPosition();
	}
	
	/**
	 * Example: if position 12 is at the top with its row scrolled 40 pixels up, this saves 12 and
	 * -40. An empty list saves an offset of 0.
	 */
	private void saveScrollPosition() {
		savedFirstVisible = getListView().getFirstVisiblePosition();

		final View verseView = getListView().getChildAt(0);
		savedTopOffset = (verseView == null) ? 0 : verseView.getTop();
	}



	public static void restoreSelection(VersiculosCapituloActivity activity)
	{
		activity.restoreScrollPosition();
	}
	
	/**
	 * Puts the saved position back at its saved pixel offset. Any exception from
	 * setSelectionFromTop is absorbed.
	 */
	private void restoreScrollPosition() {
		if (savedFirstVisible > Integer.MIN_VALUE && savedTopOffset > Integer.MIN_VALUE) {

			try {
				getListView().setSelectionFromTop(savedFirstVisible, savedTopOffset);

			} catch (Exception e) {

			}

		}
	}
	
	
	
	// Para establecer el estilo de la lista

	private void setupListStyle() {
		// Fast scrolling follows the stored preference. The current position is saved again here
		// so a later restore has fresh values.
		mListView = (ListView)findViewById(android.R.id.list);
		mListView.setFastScrollEnabled(FontSizeHelper.isFastScrollEnabled(this));

		// (Re)save first visible position and offset
		savedFirstVisible = mListView.getFirstVisiblePosition();
		View topView = mListView.getChildAt(0);
		savedTopOffset = (topView == null) ? 0 : topView.getTop();

		// Apply runtime theme colors to ListView and root container
		RelativeLayout root = (RelativeLayout)findViewById(R.id.relativeListaVersiculos);
		mListView.setDivider(new ColorDrawable(ContextColors.getColor(this, R.color.color_versiculos)));
		root.setBackgroundColor(ContextColors.getColor(this, R.color.color_izquierda));
		mListView.setDividerHeight(1);
		mListView.setSelector(R.drawable.colorfondolistview);

		LinearLayout barra = (LinearLayout) findViewById(R.id.layoutBarraTajweedToda);

		// The tajweed legend bar is visible only when both the legend setting and tajweed itself
		// are enabled.
		if (!FontSizeHelper.isTajweedLegendEnabled(this)
		        || !FontSizeHelper.isTajweedEnabled(this)) {
			barra.setVisibility(View.GONE);
		} else {
			barra.setVisibility(LinearLayout.VISIBLE);
		}
	}


	
	/**
	 * One-element arrays let listener classes get a reference through the static getters and
	 * change the value in place: getPlayingVerse(a)[0] = 5 makes the next Play use verse 5.
	 */
	private final int[] selectedChapter = new int[1];
	private final int[] selectedVerse = new int[1];
	private final int[] playingVerse = new int[1];
	private final Boolean[] selectedIsFavorite = new Boolean[1];
	
						
	/**
	 * Replaces only the field; it does not call setListAdapter, so the list keeps whatever adapter
	 * it was showing.
	 */
	public static void setVerseAdapter(VersiculosCapituloActivity activity, VerseListAdapter adapter)
			{
		activity.mVerseListAdapter = adapter;
			}
	
	public static VerseListAdapter getAdapter (VersiculosCapituloActivity activity)
	{
		return activity.mVerseListAdapter;
	}
	
	/**
	 * Returns null until funcionOpciones has run.
	 */
	public static View getVerseView (VersiculosCapituloActivity activity)
	{
		return activity.v;
	}
	
	/**
	 * Returns null when no download is running or the last one has finished.
	 */
	public static DownloadAudioTask getDownloadAudioTask(VersiculosCapituloActivity activity)
	{
		
		return activity.downloadAudioTask;
	}
	
	public static void clearDownloadAudioTask (VersiculosCapituloActivity activity)
	{
		activity.downloadAudioTask = null;
	}
	
	public static int getChapterNumber (VersiculosCapituloActivity activity)
	{
		return activity.suraId;
	}
	
	/**
	 * Returns verseId, a 1-based verse number, not a 0-based list position.
	 */
	public static int getSelectedPosition (VersiculosCapituloActivity activity)
	{
		return activity.verseId;
	}
	
	public static int[] getSelectedChapters (VersiculosCapituloActivity activity)
	{
		return activity.selectedChapter;
	}
	
	public static int[] getSelectedVerses (VersiculosCapituloActivity activity)
	{
		return activity.selectedVerse;
	}
	
	public static int[] getPlayingVerse (VersiculosCapituloActivity activity)
	{
		return activity.playingVerse;
	}
	
	public static Boolean[] getSelectedIsFavorite (VersiculosCapituloActivity activity)
	{
		return activity.selectedIsFavorite;
	}
	
	public static GestureDetector getGestureDetector (VersiculosCapituloActivity activity)
	{
		return activity.mGestureDetector;
	}
	
	
	// Dialogos comunes
	
	public static AlertDialog buildProDialog(final VersiculosCapituloActivity a) {
		return a.buildProDialog();
	}

	/**
	 * The message is wrapped in a SpannableString, and continuing passes control to
	 * ProPurchaseListener.
	 */
	private AlertDialog buildProDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.googleplay));
		final SpannableString s = new SpannableString(getApplicationContext().getString(R.string.vaaserpro));

		builder.setMessage(s);

		builder.setPositiveButton(getString(R.string.continuar),
		        new ProPurchaseListener(this));
		builder.setNegativeButton(getString(R.string.cancelar),
		        new CancelDialogClickListener(this));
		AlertDialog alert = builder.create();

		return alert;
	}
	
	
	
	/**
	 * Shown when a sura's audio files are missing; continuing passes control to
	 * ConfirmDownloadListener.
	 */
	private AlertDialog buildConfirmDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.confirmacion));
		final SpannableString s = new SpannableString(getApplicationContext().getString(R.string.senecesitan));

		builder.setMessage(s);

		builder.setPositiveButton(getString(R.string.continuar),
		        new ConfirmDownloadListener(this));

		builder.setNegativeButton(getString(R.string.cancelar),
		        new CancelDialogClickListener(this));
		AlertDialog alert = builder.create();
		return alert;
	}
	
	/**
	 * The back key can cancel this dialog but a touch outside it cannot. The positive button
	 * passes control to SwipeSettingsListener.
	 */
	public static AlertDialog buildSwipeDialog (final VersiculosCapituloActivity activity)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setTitle(activity.getString(R.string.sensibilidadswipe));
		builder.setMessage(activity.getString(R.string.firstswipe));
		builder.setPositiveButton(activity.getString(R.string.gotosettings),
		        new SwipeSettingsListener(activity));
		builder.setNegativeButton(activity.getString(R.string.cancelar),
		        new CancelDialogClickListener(activity));
		AlertDialog alert = builder.create();
		alert.setCancelable(true);
		alert.setCanceledOnTouchOutside(false);
		
		return alert;
	}
	
	/**
	 * Shown when the system says a rationale is due; continuing passes control to
	 * PermissionContinueListener.
	 */
	private AlertDialog buildPermissionDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(getString(R.string.permisos));
		final SpannableString s = new SpannableString(getApplicationContext().getString(R.string.permisosexpl1));

		builder.setMessage(s);

		builder.setPositiveButton(getString(R.string.continuar),
		        new PermissionContinueListener(this));

		builder.setNegativeButton(getString(R.string.cancelar),
		        new CancelDialogClickListener(this));
		AlertDialog alert = builder.create();
		return alert;
	}

	
	/**
	 * Opens the preferences screen with request code 1. Returning here runs onResume with the flag
	 * already cleared, so the list is rebuilt and the tajweed bar's visibility is checked again.
	 */
	public void funcionClickBarraTajweed (View v)
	{
		
		Intent intent = new Intent(v.getContext(), PreferencesActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 1);
		
	}
	
	
	}
