/*
 * Takes a query from an ACTION_SEARCH intent and a scope from the search app-data bundle, runs
 * VerseRepository.searchVerses off the UI thread in SearchVersesTask, and shows the hits grouped
 * by chapter in an expandable list. onPreExecute shows a cancelable progress dialog and posts a
 * timeout message to SearchHandler. onPostExecute trims the hits to AppConstants.columnCount,
 * offering a purchase when it does, then calls refreshResults, dismisses the dialog and removes
 * the timeout. The task and the activity share versiculos, busqueda, scope, espera and maneja, and
 * static accessors expose some of them to listener classes. onStop cancels the task; onRestart
 * redraws the results, or returns to CoranActivity when there are none.
 */
package com.dalbevex.android.kuranturkce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.quran.AppConstants;
import app.quran.Chapter;
import app.quran.CancelDialogClickListener;
import app.quran.FavoritesChildClickListener;
import app.quran.FontSizeHelper;
import app.quran.LimitPurchaseListener;
import app.quran.PermissionHelper;
import app.quran.SearchDialogCancelListener;
import app.quran.SearchHandler;
import app.quran.SearchPopupListener;
import app.quran.ProPurchaseListener;
import app.quran.SearchResultsAdapter;
import app.quran.SearchToastRunnable;
import app.quran.VerseComparator;
import app.quran.VerseRepository;
import app.quran.Verse;

/**
 * Runs a verse search in the background and shows the hits grouped by chapter. The search scope is
 * -1 for everything, 1 to 1000 for a chapter, and 1000 plus the juz number above that.
 */
@SuppressLint("HandlerLeak")
public class BusquedaVersiculosActivity extends Activity {

	/**
	 * Stays null when the query is too short, since the task is only created in the else branch of
	 * onCreate.
	 */
	private SearchVersesTask searchTask;
	private String busqueda;
	private ExpandableListView mList;
	/**
	 * Holds the adapter currently on screen in its single slot; every refreshResults call replaces
	 * it.
	 */
	public SearchResultsAdapter[] adapters = new SearchResultsAdapter[1];
	/**
	 * Written on the background thread by doSearch and read on the UI thread by onPostExecute and
	 * refreshResults.
	 */
	private ArrayList<Verse> versiculos;
	private int scope;
	private ProgressDialog espera;
	private SearchHandler maneja;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lista_versiculos_busqueda);

		mList = (ExpandableListView)findViewById(R.id.expandable_list);
		
		
		Intent intent;
		
		
		try{
			intent = getIntent();
			if (Intent.ACTION_SEARCH.equals(intent.getAction())) {                
				busqueda = intent.getStringExtra(SearchManager.QUERY);
	        }
		}catch(Exception e){}
		
		// On recreation the query and scope come from the saved bundle and the results start
		// empty; the code below then runs the search again.
		if(savedInstanceState!=null){
	        busqueda =savedInstanceState.getString("QUERY");
			this.scope = savedInstanceState.getInt(AppConstants.numberKey);
	        versiculos = new ArrayList<Verse>();
		}
		else{
			try{
				Bundle appData = getIntent().getBundleExtra(SearchManager.APP_DATA);
				// A missing app-data bundle makes getInt throw, and the catch falls back to -1,
				// the search-everything scope.
				this.scope = appData.getInt(AppConstants.numberKey);
			} catch(Exception e){ this.scope = -1; }
		}
		
		setearBotones();
	
		FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
		// Queries shorter than AppConstants.minQueryLength characters are never searched. The
		// no-results text and a toast are shown instead.
		if(busqueda.length()<AppConstants.minQueryLength){
			TextView busquedaCorta = (TextView) findViewById(R.id.textoNoResultadosFavoritosBusqueda);
			busquedaCorta.setVisibility(View.VISIBLE);
			String texto = getString(R.string.queryCorta);
			runOnUiThread(new SearchToastRunnable(this, texto));
		} else{
			searchTask = new SearchVersesTask();
			try{
				// The handler must exist before execute, because AsyncTask runs onPreExecute on
				// this thread during execute, and it posts the timeout only when maneja is set.
				maneja = new SearchHandler(this);
				searchTask.execute();
			}catch(Exception e){
				TextView sinResultados = (TextView) findViewById(R.id.textoNoResultadosFavoritosBusqueda);
				sinResultados.setVisibility(View.VISIBLE);
				String texto = getString(R.string.errorBusqueda);
				runOnUiThread(new SearchToastRunnable(this, texto));
			}
		}
		
    	mList.setOnChildClickListener(new FavoritesChildClickListener(this));
		
        applyDividerColors();
	}
	

	/**
	 * Wires the options button to a popup with four entries (larger, smaller or reset text, buy
	 * pro); labels and icons pair by index, so both arrays must keep the same length.
	 */
	private void setearBotones() {
		String[] from = { getString(R.string.menuZoomMas), getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar), getString(R.string.menuComprarPro)};
		int[] imagenes = {R.drawable.massel, R.drawable.menossel, R.drawable.resetletra, R.drawable.emergentepro};
		List<HashMap<String,?>> items = new ArrayList<HashMap<String,?>>();
		for(int i=0; i<from.length; i++){
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("texto1", from[i]);
            map.put("ign", "");
            map.put("icono1", Integer.toString(imagenes[i]));
            items.add(map);
        }
		String[] fields = {"icono1", "texto1"};
		int[] ids = {R.id.icono1, R.id.texto1};
		ImageButton versiculo = (ImageButton) findViewById(R.id.botonPuntosBusqueda);
		versiculo.setOnClickListener(new SearchPopupListener(this, items, fields, ids, versiculo));
		
	}
	
	public static void refreshResultsOf(BusquedaVersiculosActivity activity) {
		activity.refreshResults();
	}
	// Groups the found verses by chapter and shows them in the expandable list
	private void refreshResults() {
		ArrayList<Chapter> tiposDeVersiculosLectura = new ArrayList<Chapter>();
		int i;
		if(this.versiculos==null){
			this.versiculos = new ArrayList<Verse>();
		}
		// Sorting first means groups appear in the order their chapters first occur in the sorted
		// hits, and verses inside each group keep that order. For example, hits in chapters 2, 2
		// and 5 give two groups: chapter 2 with two verses and chapter 5 with one.
		Collections.sort(this.versiculos, new VerseComparator());
		int k = 0;
		int j;
		for(i = 0; i < this.versiculos.size(); i++) {
			Verse v = this.versiculos.get(i);
			try {
				Chapter c = VerseRepository.getChapter(Integer.valueOf(v.chapterNumber).toString(), getBaseContext());
				// A new Chapter is built from the repository's fields, so hits are added to this
				// result's group and never to the object getChapter returned.
				Chapter tdv = new Chapter(c.number, c.name, c.arabicName);
				k = 0;
				for(j = 0; j < tiposDeVersiculosLectura.size(); j++) {
					Chapter tdvl = tiposDeVersiculosLectura.get(j);
					if(tdvl.number == tdv.number) {
						tdvl.verses.add(v);
						k = 1;
						break;
					}
				}
				if(k == 0) {
					tdv.verses.add(v);
					tiposDeVersiculosLectura.add(tdv);
				}
			} catch (Exception e) {}
		}
		this.adapters[0] = new SearchResultsAdapter(this, tiposDeVersiculosLectura, this.busqueda);
		this.mList.setAdapter(this.adapters[0]);
		TextView textoNoResultadosFavoritos = (TextView) this.findViewById(R.id.textoNoResultadosFavoritosBusqueda);
		
		if(tiposDeVersiculosLectura.size()>0){
			textoNoResultadosFavoritos.setVisibility(View.GONE);
		} else {
			textoNoResultadosFavoritos.setVisibility(View.VISIBLE);
		}
		TextView heredado = (TextView) this.findViewById(R.id.textoArribaListaVersiculosBusqueda);
		
		heredado.setText(R.string.resultadosBusqueda);
		// The count is the size of versiculos, so it still includes any verses dropped above
		// because their chapter lookup failed.
		heredado.setText(heredado.getText()+" ("+this.versiculos.size()+")");
		applyDividerColors();
		
	}
	
	public void onSaveInstanceState(Bundle outState) {
	    outState.putString("QUERY", busqueda);
		outState.putInt(AppConstants.numberKey, this.scope);
	    super.onSaveInstanceState(outState);
	}
	public void onStop() {
		super.onStop();
		// Undoes the keep-screen-on flag that onPreExecute set, dismisses the progress dialog and
		// cancels the task with interruption; each step swallows its own exception.
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		try{
			if(espera != null) {
				espera.dismiss();
			}
        } catch(Exception e2){}
		try{
			if(searchTask != null){
				searchTask.cancel(true);
			}
		} catch(Exception e3){}
	}
	public void onRestart(){
    	super.onRestart();
    	this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	boolean reiniciar = true;
		try{
			// A null versiculos throws here, which leaves reiniciar true and sends the user to
			// CoranActivity.
			reiniciar = this.versiculos.size()<=0;
		} catch(Exception e){}
		if(reiniciar){
			Context contexto = getApplicationContext();
			Intent iniciarActividadLogo = new Intent(contexto, CoranActivity.class);
			iniciarActividadLogo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(iniciarActividadLogo);
		}
		else{
			refreshResults();
		}
	}
	
    public void funcionIrAHome(View view) {
    	Context contexto = view.getContext();
		Intent iniciarActividadLogo = new Intent(contexto, CoranActivity.class);
        iniciarActividadLogo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(iniciarActividadLogo);
    }
	
	public boolean onCreateOptionsMenu(Menu menu) {
	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_recomendar, menu);
	    return true;
	}
	/**
	 * Same text-size handling as the juz list, but here refreshResults rebuilds the grouped
	 * adapter so the new size applies.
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
	        		runOnUiThread(new SearchToastRunnable(this, texto));
	        		refreshResults();
	        	}
				else{
					texto = getString(R.string.tamanhomaximo);
			    	runOnUiThread(new SearchToastRunnable(this, texto));
				}
	            return true;
	        case R.id.menu_disminuir_letra:
	        	if(FontSizeHelper.decreaseTextSize(getApplicationContext())){
	        		texto = getString(R.string.fuentedisminuida);
	        		runOnUiThread(new SearchToastRunnable(this, texto));
	        		refreshResults();
	        	}
				else{
					texto = getString(R.string.tamanhominimo);
			    	runOnUiThread(new SearchToastRunnable(this, texto));
				}
	            return true;
	        case R.id.menu_reiniciar_letra:
	        	if(FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize)){
	        		texto = getString(R.string.fuentereiniciada);
	        		runOnUiThread(new SearchToastRunnable(this, texto));
	        		refreshResults();
	        	}
	            return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	public final class SearchVersesTask extends AsyncTask<Void, Void, Void>{
		private BusquedaVersiculosActivity activity;
		SearchVersesTask() {
			super();
			this.activity = BusquedaVersiculosActivity.this;
		}
		/**
		 * Lets code outside the task reach the activity that owns it.
		 */
		public static BusquedaVersiculosActivity getOwner(SearchVersesTask task){
			return task.activity;
		}
		
		protected final Void doInBackground(Void... v) {
			return doSearch();
		}
		
		protected final void onPostExecute(Void v) {
			this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			try{
				// Checks the activity's current task field rather than this object, so a task that
				// is no longer stored there, or has been cancelled, changes nothing on screen.
				if(BusquedaVersiculosActivity.getSearchTask(this.activity) == null){
					return;
				} else if(BusquedaVersiculosActivity.getSearchTask(this.activity).isCancelled()){
					return;
				}
				if(this.activity.versiculos!=null){
					// Non-pro users only get the first results
					if(this.activity.versiculos.size()>AppConstants.columnCount){
						// The cut keeps the first columnCount hits in the order searchVerses
						// returned them, because sorting only happens later in refreshResults;
						// which verses survive therefore depends on the repository's order.
						this.activity.versiculos = new ArrayList<Verse>(this.activity.versiculos.subList(0, AppConstants.columnCount));
						AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				    	builder.setTitle(this.activity.getString(R.string.limitacion));
				        	builder.setMessage(this.activity.getString(R.string.limitacionbusqueda));
				        	builder.setPositiveButton(this.activity.getString(R.string.comprar), new LimitPurchaseListener(this.activity));
				        	builder.setNegativeButton(this.activity.getString(R.string.cancelar), new CancelDialogClickListener(this.activity));
				            AlertDialog alert = builder.create();
				            alert.show();
    	        	}
					
					BusquedaVersiculosActivity.refreshResultsOf(this.activity);
				} else {
					TextView sinElementos = (TextView) this.activity.findViewById(R.id.textoNoResultadosFavoritosBusqueda);
					sinElementos.setVisibility(View.VISIBLE);
				}
			}
			catch(Exception unaExcept){
				TextView sinElementos = (TextView) this.activity.findViewById(R.id.textoNoResultadosFavoritosBusqueda);
				sinElementos.setVisibility(View.VISIBLE);
			}
			// Dismissing the dialog and removing message 0 keeps SearchHandler's timeout from
			// acting on a search that has already finished.
			if(BusquedaVersiculosActivity.getProgressDialog(this.activity) != null)
				BusquedaVersiculosActivity.getProgressDialog(this.activity).dismiss();
			if(this.activity.maneja!=null){
				this.activity.maneja.removeMessages(0);
			}
	        super.onPostExecute(v);
		}
		protected final void onPreExecute() {
			// Keeps the screen on while the search runs; onPostExecute, onStop and onRestart clear
			// the flag.
			this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			TextView sinElementos = (TextView) this.activity.findViewById(R.id.textoNoResultadosFavoritosBusqueda);
			sinElementos.setVisibility(View.GONE);
			try{
				this.activity.espera = new ProgressDialog(activity);
				BusquedaVersiculosActivity.getProgressDialog(this.activity).setMessage(BusquedaVersiculosActivity.this.getString(R.string.buscandoversiculos));
				// The three checks pick the message from the scope. A scope of 0 or below -1 keeps
				// the plain message, and 1002, for example, reads as juz 2 (1002 minus 1000).
				if(activity.scope==-1){
					BusquedaVersiculosActivity.getProgressDialog(this.activity).setMessage(BusquedaVersiculosActivity.this.getString(R.string.buscandoversiculos)+" "+BusquedaVersiculosActivity.this.getString(R.string.todalabiblia)+BusquedaVersiculosActivity.this.getString(R.string.puntossuspensivos));
				}
				if(activity.scope>0&&activity.scope<=1000){
					BusquedaVersiculosActivity.getProgressDialog(this.activity).setMessage(BusquedaVersiculosActivity.this.getString(R.string.buscandoversiculos)+" "+BusquedaVersiculosActivity.this.getString(R.string.capitulo)+" "+String.format(FontSizeHelper.getAppLocale(), "%d", activity.scope)+BusquedaVersiculosActivity.this.getString(R.string.puntossuspensivos));
				}
				// Values above 1000 identify a juz
				if(activity.scope>1000){
					BusquedaVersiculosActivity.getProgressDialog(this.activity).setMessage(BusquedaVersiculosActivity.this.getString(R.string.buscandoversiculos)+" "+BusquedaVersiculosActivity.this.getString(R.string.juz)+" "+String.format(FontSizeHelper.getAppLocale(), "%d", activity.scope-1000)+BusquedaVersiculosActivity.this.getString(R.string.puntossuspensivos));
				}
				BusquedaVersiculosActivity.getProgressDialog(this.activity).setCancelable(true);
				// Cancelling the dialog is handed to SearchDialogCancelListener, which receives
				// this task.
				BusquedaVersiculosActivity.getProgressDialog(this.activity).setOnCancelListener(new SearchDialogCancelListener(this));
	        	if(BusquedaVersiculosActivity.getProgressDialog(this.activity)!=null&&this.activity.maneja!=null){
					// Message 0 fires after AppConstants.taskTimeoutMillis ms unless onPostExecute
					// removes it first.
					maneja.sendEmptyMessageDelayed(0, AppConstants.taskTimeoutMillis);
					BusquedaVersiculosActivity.getProgressDialog(this.activity).show();
	    		}
			} catch(Exception e){}
			super.onPreExecute();
		}
		/**
		 * Runs on the background thread. If searchVerses throws, versiculos keeps its earlier
		 * value (null on a fresh start, empty after restoration) and an error toast is posted to
		 * the UI thread.
		 */
		private Void doSearch() {
			try {
				this.activity.versiculos = VerseRepository.searchVerses(this.activity.busqueda, this.activity.scope, this.activity.getBaseContext());
			} catch(Exception unaExcept) {
				try{
					String texto = this.activity.getString(R.string.errorBusqueda);
					this.activity.runOnUiThread(new SearchToastRunnable(this.activity, texto));
				} catch(Exception unaExcept2){}
			}
			return null;
		}
	}

	/**
	 * Static accessors for the dialog and task fields, used by the task and open to listener
	 * classes.
	 */
	public static ProgressDialog getProgressDialog(BusquedaVersiculosActivity p){
		return p.espera;
	}
	public static SearchVersesTask getSearchTask(BusquedaVersiculosActivity activity) {
		return activity.searchTask;
	}
	/**
	 * Called from onCreate and from every refreshResults, so colours and dividers are set again on
	 * each redraw.
	 */
	private void applyDividerColors() {
    	View rl = findViewById(R.id.layoutMedioListaVersiculosBusqueda);
    	rl.setBackgroundColor(PermissionHelper.getColor(this, R.color.color_izquierda));
    	View re = findViewById(R.id.relativeListaVersiculosBusqueda);
    	re.setBackgroundColor(PermissionHelper.getColor(this, R.color.color_izquierda));
    	TextView t = (TextView) findViewById(R.id.textoNoResultadosFavoritosBusqueda);
    	t.setTextColor(PermissionHelper.getColor(this, R.color.color_versiculos));
    	mList.setDivider(new ColorDrawable(PermissionHelper.getColor(this, R.color.color_versiculos)));
    	mList.setChildDivider(new ColorDrawable(PermissionHelper.getColor(this, R.color.color_versiculos)));
    	mList.setDividerHeight(1);
	}
    public static AlertDialog buildProDialogOfActivity(BusquedaVersiculosActivity estaActividad){
    	return estaActividad.buildProDialog();
    }
    /**
     * Builds the same purchase prompt as the juz list, with ProPurchaseListener on continue and
     * CancelDialogClickListener on cancel.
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
