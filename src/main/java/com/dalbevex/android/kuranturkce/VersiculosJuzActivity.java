/*
 * Shows the verses of one juz as a list, with a popup menu, text-size options, per-verse favorite
 * and note actions, search, and an optional banner ad. onCreate reads the juz number, verse number
 * and title from the saved state or the launch extras, builds a VerseListAdapter from
 * VerseRepository and scrolls to the requested verse. Listener classes outside this file reach its
 * private state through the static accessors, mainly the one-element chapter, verse and favorite
 * holders that funcionOpciones fills before showing its dialog. The skipNextResume flag stops the
 * first onResume from rebuilding the list that onCreate just built. Later resumes and text-size
 * changes rebuild the adapter between saveScrollPosition and restoreScrollPosition, so the same
 * rows stay on screen.
 */
package com.dalbevex.android.kuranturkce;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import app.quran.AdRequest;
import app.quran.AdSizeImpl;
import app.quran.BannerAdView;
import app.quran.AppConstants;
import app.quran.VerseRepository;
import app.quran.CancelDialogClickListener;
import app.quran.ContentFilter;
import app.quran.DialogClickListener;
import app.quran.FontSizeHelper;
import app.quran.JuzCancelListener;
import app.quran.JuzOptionsPopupListener;
import app.quran.JuzShowDialogListener;
import app.quran.ContextColors;
import app.quran.DialogDismissClickListener;
import app.quran.NoteDeleteListener;
import app.quran.NoteSaveListener;
import app.quran.JuzCancelDialogListener;
import app.quran.PermissionContinueListener;
import app.quran.PermissionHelper;
import app.quran.PreferencesActivity;
import app.quran.ProPurchaseListener;
import app.quran.Verse;
import app.quran.VerseDialogCancelListener;
import app.quran.VerseListAdapter;
import app.quran.VerseLongClickListener;
import app.quran.VerseOptionsClickListener;
import app.quran.ToastRunnable;

public class VersiculosJuzActivity extends ListActivity {

	/**
	 * Starts at -1 and is set in onCreate from the saved state or the intent extras. It selects
	 * which verses VerseRepository loads and is stored with each saved reading position.
	 */
	private int juzNumber = -1;
	/**
	 * Treated as one-based when onCreate scrolls, because it selects row verseNumber - 1.
	 * funcionOpciones and showNoteDialog overwrite it with the zero-based row found by
	 * indexOfNote.
	 */
	private int verseNumber = -1;
	private String title = "";
	/**
	 * Never shown in this file; it is only read from the extras or saved state and written back in
	 * onSaveInstanceState.
	 */
	private String subtitle = "";
	/**
	 * Set at the end of onCreate so that the onResume that follows does not rebuild the adapter
	 * again; that onResume clears it.
	 */
	private boolean skipNextResume = false;
	/**
	 * One-element arrays, so outside listeners that get them through the static getters below see
	 * writes made here and can write back. funcionOpciones fills them before it opens the options
	 * dialog.
	 */
	private final int[] chapterHolder = new int[1];
	private final int[] verseHolder = new int[1];
	private final Boolean[] favoriteHolder = new Boolean[1];
	private VerseListAdapter adapter;
	/**
	 * Written by saveScrollPosition and read by restoreScrollPosition; they hold the adapter row
	 * and pixel offset of the first visible child.
	 */
	private int firstVisiblePosition;
	private int firstVisibleTop;
	private BannerAdView adView;

	/**
	 * Static accessors like these give listener classes in another package access to the private
	 * fields of a given activity instance.
	 */
	public static int getJuzNumber(VersiculosJuzActivity a) {
		return a.juzNumber;
	}

	public static int getVerseNumber(VersiculosJuzActivity a) {
		return a.verseNumber;
	}

	public static void setAdapter(VersiculosJuzActivity a, VerseListAdapter x) {
		a.adapter = x;
	}

	public static VerseListAdapter getAdapter(VersiculosJuzActivity a) { return a.adapter; }

	public static int[] getChapterHolder(VersiculosJuzActivity a) {
		return a.chapterHolder;
	}

	public static int[] getVerseHolder(VersiculosJuzActivity a) {
		return a.verseHolder;
	}

	public static Boolean[] getFavoriteHolder(VersiculosJuzActivity a) {
		return a.favoriteHolder;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lista_versiculos_juz);

		// The four keys read here are the ones onSaveInstanceState writes, so a recreated activity
		// reopens on the same juz and title.
		if (savedInstanceState != null) {
			juzNumber = savedInstanceState.getInt(AppConstants.numberKey);
			verseNumber = savedInstanceState.getInt(AppConstants.verseKey);
			title = savedInstanceState.getString(AppConstants.nameKey);
			subtitle = savedInstanceState.getString(AppConstants.subtitleKey);
		} else {
			// A launch without extras makes getExtras() return null and throws here. CoranActivity
			// is then started and this screen closes.
			try {
				Bundle b = getIntent().getExtras();
				juzNumber = b.getInt(AppConstants.numberKey);
				verseNumber = b.getInt(AppConstants.verseKey);
				title = b.getString(AppConstants.nameKey);
				subtitle = b.getString(AppConstants.subtitleKey);
			} catch (Exception ex) {
				Context context = getApplicationContext();
				Intent intent = new Intent(context, CoranActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                return;
            }
		}

		TextView txtTitle = (TextView) findViewById(R.id.textoArribaTodoistaVersiculosJuz);
		txtTitle.setText(title);

		String[] from = {"icono1", "texto1"};
		int[] to = {R.id.icono1, R.id.texto1};

		// Prepare the list of all records
		adapter = new VerseListAdapter(true, this, VerseRepository.getVersesByJuz(juzNumber, this));
		setListAdapter(adapter);

		ListView juzView = findViewById(android.R.id.list);
		juzView.requestFocus();

		// Any exception from the selection is ignored, and the list then stays at its top;
		// verseNumber 3, for example, selects row 2.
		try {
			juzView.setSelection(verseNumber - 1);
		} catch (Exception ex) {
		}

		juzView.setOnItemLongClickListener(new VerseLongClickListener(this));
		String[] optTexto = {
				getString(R.string.busqueda),
				getString(R.string.menuZoomMas),
				getString(R.string.menuZoomMenos),
				getString(R.string.menuZoomReiniciar),
				getString(R.string.cambiarcontraste),
				getString(R.string.tajweed),
				getString(R.string.menuComprarPro),
				getString(R.string.settings)};
		int[] optImagen = {
				R.drawable.buscaremergente,
				R.drawable.massel,
				R.drawable.menossel,
				R.drawable.resetletra,
				R.drawable.contraste,
				R.drawable.tajweed,
				R.drawable.emergentepro,
				R.drawable.ajustesemergente};
		// Each map gives one popup row: "texto1" and "icono1" are bound to the views named in from
		// and to, and the drawable id is stored as a string. The loop indexes optTexto and
		// optImagen together, so both arrays must keep the same length and order.
		ArrayList<HashMap<String, String>> ListaMap = new ArrayList<>();

		for (int i = 0; i < optTexto.length; i++) {
			HashMap<String, String> optMap = new HashMap<>();
			optMap.put("texto1", optTexto[i]);
			optMap.put("ign", "");
			optMap.put("icono1", Integer.toString(optImagen[i]));
			ListaMap.add(optMap);
		}

		final ImageButton b = findViewById(R.id.botonPuntosListaJuz);
		b.setOnClickListener(new JuzOptionsPopupListener(this, ListaMap, from, to, b));

		FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
		
		// Applies the divider, colors, fast-scroll setting and tajweed bar visibility before the
		// first resume.
		setupListView();

		// Si el permiso no está dado, pedir permisos
		if (ContextColors.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			// ¿Debo mostrar una explicación al usuario?
			if (PermissionHelper.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.permisos));
				builder.setMessage(new SpannableString(getApplicationContext().getString(R.string.permisosexpl1)));
				builder.setPositiveButton(getString(R.string.continuar), new PermissionContinueListener(this));
				builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
				builder.create().show();
			} else {
				// No hace falta ninguna explicación, sólo solicitamos el permiso
				PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						1);
			}
		}

		skipNextResume = true;
		
		// The limitation dialog is shown only when isFirstLaunch returns false, and
		// markFirstLaunch is called first, so that branch is taken once per stored flag.
		boolean isFirstLaunch = FontSizeHelper.isFirstLaunch(getApplicationContext());
		if (!isFirstLaunch) {
			FontSizeHelper.markFirstLaunch(getApplicationContext());

			AlertDialog.Builder builderLimitacion = new AlertDialog.Builder(this);
			builderLimitacion.setTitle(getString(R.string.limitaciontajweed));
			builderLimitacion.setMessage(getString(R.string.limitaciontajweedtexto));

			builderLimitacion.setPositiveButton(getString(R.string.comprar), new JuzShowDialogListener(this));
			builderLimitacion.setNegativeButton(getString(R.string.cancelar), new JuzCancelListener(this));
			builderLimitacion.create().show();
		}
		
		// Ads are requested only when AppConstants.debugEnabled is true and the stored ads mode is
		// one of the two ad modes. The BannerAdView is created and added to the footer only if
		// none exists yet.
		if (AppConstants.debugEnabled) {
			// Si debo colocar adwords
			if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds
					|| FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.personalizedAds) {
				LinearLayout layout = findViewById(R.id.layoutFooterListaVersiculosJuzLinea2);
				if (adView == null) {
					adView = new BannerAdView(this);
					adView.setAdUnitId(AppConstants.bannerAdUnitId);
					adView.setAdSize(AdSizeImpl.BANNER);
					layout.addView(adView);
				} // ID de adwords
				AdRequest adRequest;
				// The nonPersonalizedAds mode sends the non-personalized extras bundle. The alternate
				// mode sends a plain request.
				if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds) {
					adRequest = new AdRequest.Builder()
							.addNetworkExtrasBundle(ContentFilter.class, FontSizeHelper.createNonPersonalizedAdsBundle()).build();
				} else {
					adRequest = new AdRequest.Builder().build();
				}
				adView.loadAd(adRequest);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1:
			// Si la petición se canceló, entonces los arreglos de resultado
			// estarán vacíos
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				String theLabel = getString(R.string.permisosdeneg1);
				runOnUiThread(new ToastRunnable(this, theLabel));
			}
			return;
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before the superclass call. The reading position is saved as first
		// visible row plus one, so the top row 0 is stored as 1 for this juz.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		int position = getListView().getFirstVisiblePosition() + 1;
		FontSizeHelper.saveSelection(this, AppConstants.juzReading, juzNumber, position);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// After the first resume, each resume reapplies the list settings and rebuilds the
		// adapter. This picks up changes made elsewhere, such as in PreferencesActivity, while the
		// saved scroll position keeps the reader in place.
		if (!skipNextResume) {
			setupListView();
			saveScrollPosition();
			adapter = new VerseListAdapter(true, this, VerseRepository.getVersesByJuz(juzNumber, this));
			setListAdapter(adapter);
			restoreScrollPosition();
		} else {
			skipNextResume = false;
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Writes the same four keys onCreate reads back on recreation.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		outState.putString(AppConstants.nameKey, title);
		outState.putString(AppConstants.subtitleKey, subtitle);
		outState.putInt(AppConstants.numberKey, juzNumber);
		outState.putInt(AppConstants.verseKey, verseNumber);
		super.onSaveInstanceState(outState);
	}

	/**
	 * FLAG_ACTIVITY_CLEAR_TOP means that, if CoranActivity is already in the task, the activities
	 * above it, this one included, are removed.
	 */
	public void funcionIrAHome(View view) {
		Context context = view.getContext();
        Intent intent = new Intent(context, CoranActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

	@Override
		public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_versiculos_juz, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String theLabel;
		switch (item.getItemId()) {
		case R.id.menu_comprar_pro:
			buildProDialog().show();
			return true;
		// Rebuilding the adapter recreates the rows with the new text size; saving the scroll
		// position first and restoring it after keeps the same verse at the top.
		case R.id.menu_aumentar_letra:
			// increaseTextSize returns false at the largest size, and then only the maximum-size
			// toast is shown.
			if (FontSizeHelper.increaseTextSize(getApplicationContext())) {
				theLabel = getString(R.string.fuenteaumentada);
				runOnUiThread(new ToastRunnable(this, theLabel));
				// Refrescar la lista del activity
				saveScrollPosition();
				adapter = new VerseListAdapter(true, this, VerseRepository.getVersesByJuz(juzNumber, this));
				setListAdapter(adapter);
				restoreScrollPosition();
			} else {
				theLabel = getString(R.string.tamanhomaximo);
				runOnUiThread(new ToastRunnable(this, theLabel));
			}
			return true;
		case R.id.menu_disminuir_letra:
			if (FontSizeHelper.decreaseTextSize(getApplicationContext())) {
				theLabel = getString(R.string.fuentedisminuida);
				runOnUiThread(new ToastRunnable(this, theLabel));
				// Refrescar la lista del activity
				saveScrollPosition();
				adapter = new VerseListAdapter(true, this, VerseRepository.getVersesByJuz(juzNumber, this));
				setListAdapter(adapter);
				restoreScrollPosition();
			} else {
				theLabel = getString(R.string.tamanhominimo);
				runOnUiThread(new ToastRunnable(this, theLabel));
			}
			return true;
		case R.id.menu_reiniciar_letra:
			// The size is reset to AppConstants.defaultTextSize. When setTextSize returns false,
			// no toast is shown and the list is not refreshed.
			if (FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize)) {
				theLabel = getString(R.string.fuentereiniciada);
				runOnUiThread(new ToastRunnable(this, theLabel));
				// Refrescar la lista del activity
				saveScrollPosition();
				adapter = new VerseListAdapter(true, this, VerseRepository.getVersesByJuz(juzNumber, this));
				setListAdapter(adapter);
				restoreScrollPosition();
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	/**
	 * Builds the limitation dialog with the same title and buttons for both callers;
	 * isFavoriteTask only chooses between the favorites message and the contrast message.
	 */
	public static AlertDialog buildLimitationDialog(VersiculosJuzActivity handle, boolean isFavoriteTask) {
		AlertDialog.Builder builder = new AlertDialog.Builder(handle);
		builder.setTitle(handle.getString(R.string.limitacion));
		if (isFavoriteTask) {
			builder.setMessage(handle.getString(R.string.limitacionfav));
		} else {
			builder.setMessage(handle.getString(R.string.limitacioncontraste));
		}
		builder.setPositiveButton(handle.getString(R.string.comprar), new DialogClickListener(handle));
		builder.setNegativeButton(handle.getString(R.string.cancelar), new VerseDialogCancelListener(handle));
		return builder.create();
	}

	/**
	 * Reads the chapter and verse ids from the row view's tags as strings; a tag that is not a
	 * numeric String throws. The holders are then set so that listeners using the getters know
	 * which verse the dialog concerns.
	 */
	public void funcionOpciones(View view) {
		int idInfo = Integer.parseInt((String) view.getTag(R.id.TAG_ONLINE_ID_CAPITULO));
		int idVerso = Integer.parseInt((String) view.getTag(R.id.TAG_ONLINE_ID_VERSICULO));

		AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
		builder.setTitle(getString(R.string.elijaopcion));

		String favoriteOption;
		// favoriteHolder records whether the verse is already a favorite, so that the first item
		// means removal when true and addition when false.
		if (FontSizeHelper.hasFavorite(idInfo, idVerso, view.getContext())) {
			favoriteOption = getString(R.string.eliminarFavorito);
			favoriteHolder[0] = true;
		} else {
			favoriteOption = getString(R.string.agregar);
			favoriteHolder[0] = false;
		}

		chapterHolder[0] = idInfo;
		verseHolder[0] = idVerso;

		String noteOption;

		if (FontSizeHelper.hasNote(idInfo, idVerso, getApplicationContext())) {
			noteOption = getString(R.string.editarnota);

			// Coloco el capitulo y versiculo que se debe leer
			chapterHolder[0] = idInfo;
			verseHolder[0] = idVerso;

			verseNumber = indexOfNote(FontSizeHelper.getVerse(idInfo, idVerso, getApplicationContext()));

		} else {
			noteOption = getString(R.string.agregarnota);

			// Coloco el capitulo y versiculo que se debe leer
			chapterHolder[0] = idInfo;
			verseHolder[0] = idVerso;

			verseNumber = indexOfNote(FontSizeHelper.getVerse(idInfo, idVerso, getApplicationContext()));
		}

		// The item listener receives the position of the chosen entry in this array, so the order
		// favorite, copy, share, note, cancel must match what VerseOptionsClickListener expects.
		CharSequence[] items = {
				favoriteOption,
				getString(R.string.copiarPortapapeles),
				getString(R.string.compartir),
				noteOption,
				getString(R.string.cancelar)};

		builder.setItems(items, new VerseOptionsClickListener(this));

		builder.create().show();
	}

	/**
	 * Opens the note editor for one verse: the existing note text, if any, is put in the text
	 * field, and verseNumber is set to the verse's row. Save, delete and cancel each get a
	 * listener with the dialog and list, so each button can close the dialog and refresh the list.
	 */
	public static void showNoteDialog(VersiculosJuzActivity handle, int idInfo, int idVerso) {
		final Dialog dialog = new Dialog(handle);
		// Touching outside the dialog does not close it, so it closes through its buttons.
		dialog.setCanceledOnTouchOutside(false);
		Verse verse = FontSizeHelper.getVerse(idInfo, idVerso, handle.getApplicationContext());
		dialog.setTitle(handle.getString(R.string.editarnota));

		LayoutInflater inflater = (LayoutInflater) handle.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.dialogonota, null);
		dialog.setContentView(layout);

		dialog.show();

		final Button addButton = layout.findViewById(R.id.add_button);
		final Button delButton = layout.findViewById(R.id.delete_button);
		final Button cancelButton = layout.findViewById(R.id.cancel_button);
		// All three buttons take their size in sp from the same integer resource.
		addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, handle.getResources().getInteger(R.integer.tambotonesnota));
		delButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, handle.getResources().getInteger(R.integer.tambotonesnota));
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, handle.getResources().getInteger(R.integer.tambotonesnota));

		final TextView resultText = layout.findViewById(R.id.uname_id);

		// Coloco la nota existente o no
		final ListView juzView = handle.findViewById(android.R.id.list);

		if (verse.note.length() > 0 && verse.note != "") {
			resultText.setText(verse.note);
		}

		handle.verseNumber = handle.indexOfNote(verse);

		// Acciones de los botones de la nota
		addButton.setOnClickListener(new NoteSaveListener(handle, verse, resultText, dialog, juzView));
		delButton.setOnClickListener(new NoteDeleteListener(handle, verse, dialog, juzView));
		cancelButton.setOnClickListener(new DialogDismissClickListener(handle, dialog));
	}
	
	/**
	 * Reloads the juz verses and scans them in order for the first verse with the same chapter and
	 * verse number, returning its zero-based row. For example, the third row gives 2. A verse that
	 * is not found also gives 0, which cannot be told apart from the first row.
	 */
	private int indexOfNote(Verse verse) {
		ArrayList<Verse> currentVerses = VerseRepository.getVersesByJuz(juzNumber, getBaseContext());
		
		// Obtengo la posición de la nota, 0 si no está
		int position = 0;
		for (Verse theVerse : currentVerses) {
			// Item has been found, exit
			if (theVerse.chapterNumber == verse.chapterNumber && theVerse.verseNumber == verse.verseNumber) {
				return position;
			}
			position++;
		}
		return 0;
	}
	
	public void funcionIniciarBusqueda(View view) {
		onSearchRequested();
    }

    /**
     * Starts search with this activity as the target component and passes the juz number offset by
     * 1000 in the app data; juz 5, for example, is sent as 1005. Returns false when there is no
     * SearchManager.
     */
    @Override
    public boolean onSearchRequested() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        if (searchManager != null) {
        	Bundle appData = new Bundle();
        	appData.putInt(AppConstants.numberKey, juzNumber + 1000);
        	searchManager.startSearch(null, false, new ComponentName(this, VersiculosJuzActivity.class), appData, false);
        	return true;
        } else {
        	return false;
        }
    }
    
    /**
     * Also records the current scroll position, so a restore that follows returns to it. The
     * tajweed bar is shown only when both the tajweed legend and tajweed are enabled, and is
     * hidden otherwise.
     */
    private void setupListView() {
    	ListView listJuz = findViewById(android.R.id.list);
		listJuz.setFastScrollEnabled(FontSizeHelper.isFastScrollEnabled(this));
		
		// Guardar la posición
		saveScrollPosition();
		
		// Colocar los colores de la lista
		RelativeLayout layout = findViewById(R.id.relativeListaVersiculosJuz);

		listJuz.setDivider(new ColorDrawable(ContextColors.getColor(this, R.color.color_versiculos)));
		layout.setBackgroundColor(ContextColors.getColor(this, R.color.color_izquierda));

		listJuz.setDividerHeight(1);

		listJuz.setSelector(R.drawable.colorfondolistview);
		
		LinearLayout barra = findViewById(R.id.layoutBarraTajweedJuzToda);
		if (FontSizeHelper.isTajweedLegendEnabled(this) && FontSizeHelper.isTajweedEnabled(this)) {
			barra.setVisibility(View.VISIBLE);
		} else {
			barra.setVisibility(View.GONE);
		}
    }

    /**
     * Only records the current scroll position; refreshList only restores it. Callers put any
     * adapter change between the two.
     */
    public static void clearList(VersiculosJuzActivity a) {
    	a.saveScrollPosition();
    }
    
    private void saveScrollPosition() {
		firstVisiblePosition = getListView().getFirstVisiblePosition();
		View firstVisibleChild = getListView().getChildAt(0);
		// With no visible child, as in an empty list, the offset falls back to 0.
		firstVisibleTop = (firstVisibleChild == null) ? 0 : firstVisibleChild.getTop();
    }

	public static void refreshList(VersiculosJuzActivity a) {
		a.restoreScrollPosition();
	}
	
	private void restoreScrollPosition() {
		// Skips the restore only when a field holds Integer.MIN_VALUE. Any exception from
		// setSelectionFromTop is ignored, and the list then stays where it is.
		if (firstVisiblePosition > Integer.MIN_VALUE && firstVisibleTop > Integer.MIN_VALUE) {
			try {
				getListView().setSelectionFromTop(firstVisiblePosition, firstVisibleTop);
			} catch (Exception ex) {
			}
		}
    }
    
    /**
     * Opens the preferences with request code 1; since skipNextResume is already false by then,
     * the resume on return rebuilds the list with the new settings.
     */
    public void funcionClickBarraTajweedJuz(View view) {
    	Intent intent = new Intent(view.getContext(), PreferencesActivity.class);
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivityForResult(intent, 1);
	 }

	/**
	 * Static wrapper so that outside listeners can get the purchase dialog from the private
	 * builder.
	 */
	public static AlertDialog getProDialog(VersiculosJuzActivity handle) {
		return handle.buildProDialog();
	}

	/**
	 * Builds a new dialog on each call. It is shown from the buy-pro menu item here and handed to
	 * other classes through getProDialog.
	 */
	private AlertDialog buildProDialog() {
		AlertDialog.Builder builderInstalar = new AlertDialog.Builder(this);
		builderInstalar.setTitle(getString(R.string.googleplay));
		builderInstalar.setMessage(new SpannableString(getApplicationContext().getString(R.string.vaaserpro)));
		builderInstalar.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
		builderInstalar.setNegativeButton(getString(R.string.cancelar), new JuzCancelDialogListener(this));
		return builderInstalar.create();
	}

}
