/*
 * Lists every juz from VerseRepository and opens the tapped one in VersiculosJuzActivity,
 * sometimes showing an interstitial ad first. onCreate builds the list adapter, the options popup
 * and the ad manager, then calls showJuzVerses with nothing pending so it only preloads an ad.
 * onListItemClick stores the tapped row in pendingPosition and either shows the loaded
 * interstitial or calls showJuzVerses directly. The list's scroll position lives in index and top:
 * saveScrollPosition fills them, restoreScrollPosition reapplies them after each adapter rebuild,
 * and onSaveInstanceState carries them across recreation.
 */
package com.dalbevex.android.kuranturkce;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Time;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.quran.AdRequest;
import app.quran.ActivityTask;
import app.quran.ActivityToastRunnable;
import app.quran.AppConstants;
import app.quran.ContentFilter;
import app.quran.CancelDialogClickListener;
import app.quran.FontSizeHelper;
import app.quran.InterstitialAdManager;
import app.quran.PermissionHelper;
import app.quran.OptionsMenuHolder;
import app.quran.ProPurchaseListener;
import app.quran.QuranPosition;
import app.quran.JuzListAdapter;
import app.quran.VerseRepository;

public class AjizaActivity extends ListActivity {
	
	private int pendingPosition, index, top;
	/**
	 * Built once in onCreate with an ActivityTask listener; showJuzVerses calls isLoading on it
	 * without a null check, so it must exist before that method first runs.
	 */
	private InterstitialAdManager intersticial;
	
	
	@SuppressWarnings("unchecked")
	@SuppressLint("HandlerLeak") public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.lista_juz);

		// MIN_VALUE makes restoreScrollPosition a no-op until saveScrollPosition has run once, or
		// a recreated screen reads back the position it saved.
		index = Integer.MIN_VALUE;
		top = Integer.MIN_VALUE;
		if (savedInstanceState != null) {
			// onSaveInstanceState always writes both keys, so a recreated screen gets real values
			// here instead of the MIN_VALUE markers.
			index = savedInstanceState.getInt(AppConstants.scrollPositionKey);
			top = savedInstanceState.getInt(AppConstants.scrollOffsetKey);
		}
		setListAdapter(new JuzListAdapter(this, VerseRepository.getJuzList()));
		
		// The five labels and five icons pair up by index, and the loop indexes imagenes by from's
		// length, so both arrays must keep the same length and order.
		String[] from = { getString(R.string.busqueda), getString(R.string.menuZoomMas), getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar), getString(R.string.menuComprarPro)};
		int[] imagenes = {R.drawable.buscaremergente, R.drawable.massel, R.drawable.menossel, R.drawable.resetletra, R.drawable.emergentepro};
		List<HashMap<String,?>> items = new ArrayList<HashMap<String,?>>();
		for(int i=0; i<from.length; i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("texto1", from[i]);
            map.put("ign", "");
            // The icon is stored as the decimal string of its resource id, while "ign" holds an
            // empty value that no entry in fields binds.
            map.put("icono1", Integer.toString(imagenes[i]));
            items.add(map);
        }
		String[] fields = {"icono1", "texto1"};
		int[] ids = {R.id.icono1, R.id.texto1};
		ImageButton versiculo = (ImageButton) findViewById(R.id.botonPuntosListaJuz);
		versiculo.setOnClickListener(new OptionsMenuHolder(this, items, fields, ids, versiculo));
		
		FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
		// Set before the ad manager and the showJuzVerses call below, so that first call opens
		// nothing.
		pendingPosition = AppConstants.invalidId;
		
		intersticial = new InterstitialAdManager(this);
		intersticial.setAdUnitId(AppConstants.juzListInterstitialAdUnitId);
		intersticial.setAdListener(new ActivityTask(this));
		showJuzVerses();
	}
    public void onResume(){
    	super.onResume();
    	// Starts true so that an exception from getJuzList counts as an empty list, and the user
    	// is sent back to CoranActivity, with CLEAR_TOP clearing the activities above it.
    	boolean reiniciar = true;
		try{
			reiniciar = VerseRepository.getJuzList().size()<=0;
		} catch(Exception e){}
		if(reiniciar){
			Context contexto = getApplicationContext();
			Intent iniciarActividadLogo = new Intent(contexto, CoranActivity.class);	
			iniciarActividadLogo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(iniciarActividadLogo);
		}
		else{
			// A new adapter resets the list to the top, so restoreScrollPosition has to follow it;
			// the colours are also reapplied on every resume.
			setListAdapter(new JuzListAdapter(this, VerseRepository.getJuzList()));
			restoreScrollPosition();
			ListView lv = (ListView) findViewById(android.R.id.list);
	    	View rl = findViewById(R.id.relativeListaJuz);
	    	rl.setBackgroundColor(PermissionHelper.getColor(this, R.color.color_izquierda));
	    	lv.setDivider(new ColorDrawable(PermissionHelper.getColor(this, R.color.color_versiculos)));
	    	lv.setDividerHeight(1);
	    	lv.setSelector(R.drawable.colorfondolistview);
		}
    }  
    
    protected void onListItemClick (ListView l, View v, int position, long id) {
    	pendingPosition = position;
		// The ad is only considered when one is already loaded, debugEnabled is set and
		// shouldRequestInterstitial accepts the current time in milliseconds; in every other case
		// the juz opens at once.
		if(intersticial!=null&&intersticial.isLoaded()){
			Time fecha = new Time();
			fecha.setToNow();
			if(AppConstants.debugEnabled){
				// If the interstitial is shown, the method returns early and the entry stays
				// pending in pendingPosition.
				if(FontSizeHelper.shouldRequestInterstitial(getApplicationContext(), fecha.toMillis(false) )){
					intersticial.show();
					return;
				}
			}
		}
		showJuzVerses();
    }
    
    public void funcionIrAHome(View view) {
    	Context contexto = view.getContext();
		Intent iniciarActividadLogo = new Intent(contexto, CoranActivity.class);
        iniciarActividadLogo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(iniciarActividadLogo);
    }
    
    public void onSaveInstanceState(Bundle outState) {
	    // Reads the live list first, so the bundle gets the current first visible row and offset
	    // rather than an older snapshot.
	    saveScrollPosition();
	    outState.putInt(AppConstants.scrollPositionKey, index);
	    outState.putInt(AppConstants.scrollOffsetKey, top);
	    super.onSaveInstanceState(outState);
	}
    
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_recomendar, menu);
	    return true;
	}
	/**
	 * Each successful text-size change saves the scroll, rebuilds the adapter so rows pick up the
	 * new size, then restores the scroll; a failed reset shows no toast.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
	    String texto;
	    switch (item.getItemId()) {
	        case R.id.menu_comprar_pro:
	        	AlertDialog alert = buildProDialog();
	            alert.show();
	            return true;
	        case R.id.menu_aumentar_letra:
	        	if(FontSizeHelper.increaseTextSize(getApplicationContext())){
	        		texto = getString(R.string.fuenteaumentada);
	        		runOnUiThread(new ActivityToastRunnable(this, texto));
	        		saveScrollPosition();
	        		setListAdapter(new JuzListAdapter(this, VerseRepository.getJuzList()));
		        	restoreScrollPosition();
	        	}
				else{
					texto = getString(R.string.tamanhomaximo);
			    	runOnUiThread(new ActivityToastRunnable(this, texto));
				}
	            return true;
	        case R.id.menu_disminuir_letra:
	        	if(FontSizeHelper.decreaseTextSize(getApplicationContext())){
	        		texto = getString(R.string.fuentedisminuida);
	        		runOnUiThread(new ActivityToastRunnable(this, texto));
	        		saveScrollPosition();
	        		setListAdapter(new JuzListAdapter(this, VerseRepository.getJuzList()));
		        	restoreScrollPosition();
	        	}
				else{
					texto = getString(R.string.tamanhominimo);
			    	runOnUiThread(new ActivityToastRunnable(this, texto));
				}
	            return true;
	        case R.id.menu_reiniciar_letra:
	        	if(FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize)){
	        		texto = getString(R.string.fuentereiniciada);
	        		runOnUiThread(new ActivityToastRunnable(this, texto));
	        		saveScrollPosition();
	        		setListAdapter(new JuzListAdapter(this, VerseRepository.getJuzList()));
		        	restoreScrollPosition();
	        	}
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
    
    public void funcionIniciarBusqueda(View v){
    	onSearchRequested();
    }
    /**
     * Starts the system search UI with this activity's component and the scope bundle, and returns
     * false only when the search service is unavailable.
     */
    public boolean onSearchRequested() {
        
        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        
        if (searchManager != null) {
            Bundle appData = new Bundle();
            // -1 under AppConstants.numberKey is the scope value BusquedaVersiculosActivity treats
            // as a search over everything.
            appData.putInt(AppConstants.numberKey, -1);
            searchManager.startSearch(null, false, new ComponentName(this, AjizaActivity.class),
            		appData, false);
        } else {
            return false;
        }
        
        return true;
    }
    
    // Static entry points used by the listener classes
    public static void beginLoading(AjizaActivity activity) {
        activity.saveScrollPosition();
    }
    private void saveScrollPosition() {
        // For example, if row 7 is the first visible row and is scrolled 30 px off the top, this
        // stores index 7 and top -30. An empty list has no child, so top becomes 0.
        index = getListView().getFirstVisiblePosition();
        View v = getListView().getChildAt(0);
        top = (v == null) ? 0 : v.getTop();
    }
    public static void endLoading(AjizaActivity activity) {
        activity.restoreScrollPosition();
    }
    private void restoreScrollPosition() {
        // Skips the restore until a position has been saved or read back; any exception from
        // setSelectionFromTop is ignored.
        if (index>Integer.MIN_VALUE && top>Integer.MIN_VALUE) {
        	try{
        		getListView().setSelectionFromTop(index, top);
        	} catch(Exception e){}
            
        }
    }
    
    public static void showJuzVersesOf(AjizaActivity activity) {
        activity.showJuzVerses();
    }
    // Preloads the next interstitial if needed, then opens the selected juz
    private void showJuzVerses() {
    	// An ad is requested only when none is loading or loaded, and only in the two display
    	// modes tested. nonPersonalizedAds adds the non-personalised extras bundle under ContentFilter.
    	if(!intersticial.isLoading()){
			if(!intersticial.isLoaded()){
				// Neither the personalised nor the non-personalised mode matches any other ads
				// mode, so those modes never load an interstitial.
				if(FontSizeHelper.getAdsMode(this.getApplicationContext()) == AppConstants.nonPersonalizedAds || FontSizeHelper.getAdsMode(this.getApplicationContext()) == AppConstants.personalizedAds){
					AdRequest adRequest;
					if(FontSizeHelper.getAdsMode(this.getApplicationContext()) == AppConstants.nonPersonalizedAds){
						Bundle extras = FontSizeHelper.createNonPersonalizedAdsBundle();
						adRequest = new AdRequest.Builder()
				        .addNetworkExtrasBundle(ContentFilter.class, extras)
				        .build();
					} else{
						// pendingPosition is the list position waiting to be opened, or
						// AppConstants.invalidId when nothing is pending. index and top hold the
						// first visible row and its pixel offset, with Integer.MIN_VALUE meaning
						// no position has been saved yet.
						adRequest = new AdRequest.Builder().build();
					}
			        intersticial.loadAd(adRequest);
				}
			}
		}
		// A negative position, one at or beyond AppConstants.juzCount, or invalidId opens
		// nothing. This is how onCreate's call only preloads an ad.
		if(this.pendingPosition<0||this.pendingPosition>=AppConstants.juzCount||this.pendingPosition==AppConstants.invalidId){
			return;
		}
    	// The bundle gets the juz index, verse 1, a title such as "3: " plus the Arabic name (with
    	// digits formatted in the app locale) and the plain name as subtitle.
    	QuranPosition sure = (QuranPosition)getListAdapter().getItem(this.pendingPosition);
	    Bundle contenido = new Bundle();
		contenido.putInt(AppConstants.numberKey, sure.index);
		contenido.putInt(AppConstants.verseKey, 1);
		contenido.putString(AppConstants.nameKey, String.format(FontSizeHelper.getAppLocale(), "%d", sure.index) + ": "+sure.arabicName);
		contenido.putString(AppConstants.subtitleKey, sure.name);
		// Cleared before starting the activity, so a later preload-only call does not open the
		// same juz again.
		this.pendingPosition = AppConstants.invalidId;
		Intent intent = new Intent(this, VersiculosJuzActivity.class);
		intent.putExtras(contenido);
	    startActivity(intent);
    }
    
    public static AlertDialog createDialog(AjizaActivity activity) {
        return activity.buildProDialog();
    }
    /**
     * Builds the purchase prompt: continuing goes to ProPurchaseListener, cancelling to
     * CancelDialogClickListener.
     */
    private AlertDialog buildProDialog(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(getString(R.string.googleplay));
    	SpannableString mensaje = new SpannableString(getApplicationContext().getString(R.string.vaaserpro));
        builder.setMessage(mensaje);
        builder.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
        builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
        return builder.create();
    }
}
