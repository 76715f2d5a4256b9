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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.quran.AdLoadedListener;
import app.quran.AdLoader;
import app.quran.AdRequest;
import app.quran.AppConstants;
import app.quran.BaseNativeAd;
import app.quran.CancelDialogClickListener;
import app.quran.CapitulosAdapter;
import app.quran.Chapter;
import app.quran.ContentAdLoadedListener;
import app.quran.ContentFilter;
import app.quran.ContextColors;
import app.quran.FontSizeHelper;
import app.quran.InterstitialAdManager;
import app.quran.InterstitialListener;
import app.quran.MenuButtonListener;
import app.quran.NativeAd;
import app.quran.NativeAdView;
import app.quran.NativeContentAd;
import app.quran.NativeContentAdView;
import app.quran.ProPurchaseListener;
import app.quran.ToastRunnable;
import app.quran.VerseRepository;

// Activity que muestra la lista de capitulos del Coran
public class CapitulosCoranActivity extends ListActivity {
	
	private InterstitialAdManager interstitialAd;
	/**
	 * List row waiting to be opened, or AppConstants.invalidId when none is pending.
	 */
	private int selectedPosition;
	private int firstVisiblePosition;
	/**
	 * Pixel offset of the first visible row's top edge, kept with firstVisiblePosition to restore
	 * the scroll.
	 */
	private int topOffset;
	
	
	@SuppressLint("HandlerLeak")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Layout
		setContentView(R.layout.lista_capitulos);
		
		// Valores iniciales
		firstVisiblePosition = Integer.MIN_VALUE;
		// Integer.MIN_VALUE is the "not saved" marker that restoreScrollPosition checks; a real
		// position or offset must never equal it.
		topOffset = Integer.MIN_VALUE;
		if (savedInstanceState != null) {
			firstVisiblePosition = savedInstanceState.getInt(AppConstants.scrollPositionKey);
			topOffset = savedInstanceState.getInt(AppConstants.scrollOffsetKey);
		}
		
		// Obtenemos la lista de capitulos del coran
		getResources();
		ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
		// Y la pasamos al adapter que mostrara la informacion
		setListAdapter(new CapitulosAdapter(this, listaCapitulos));
		
		// Definimos los textos de las acciones del menu emergente
		String[] texts = {getString(R.string.busqueda), getString(R.string.menuZoomMas), getString(R.string.menuZoomMenos), getString(R.string.menuZoomReiniciar), getString(R.string.menuComprarPro)};
		
		// Definimos los iconos respectivos a cada accion
		int[] images = new int[] {
				R.drawable.buscaremergente, R.drawable.massel, R.drawable.menossel, R.drawable.resetletra, R.drawable.emergentepro
		};
		
		// Usamos un hashmap para asociar el nombre de cada accion a la imagen correspondiente
		ArrayList<HashMap<String, String>> dictionary = new ArrayList<HashMap<String, String>>();
		
		// The bound 5 must match the lengths of texts and images. Each icon resource id is stored
		// as a decimal string because the map holds only strings.
		for (int i = 0; i < 5; i++)
		{
			// Almacenamos la imagen y el nombre de la accion
			HashMap<String, String> element = new HashMap<String, String>();
			element.put("texto1", texts[i]);
			element.put("ign", "");
			element.put("icono1", Integer.toString(images[i]));
			
			dictionary.add(element);
		}
		
		// Instanciamos el objeto que indica como mostrar las opciones del menu emergente
		String[] from = { "icono1", "texto1" };
		// Pairs by index with from: icono1 goes to R.id.icono1 and texto1 to R.id.texto1. The
		// "ign" key is not in from, so it is never bound to a view.
		int[] to = { R.id.icono1, R.id.texto1 };
		
		// Asociamos el menu con el boton de puntos
		final ImageButton botonPuntos = (ImageButton) findViewById(R.id.botonPuntosListaCapitulos);
		botonPuntos.setOnClickListener(new MenuButtonListener(this, dictionary, from, to, botonPuntos));

		// Aplicamos la tipografia correcta
		FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
		
		// Inicializamos los objetos que usaremos para procesar la publicidad
		selectedPosition = AppConstants.invalidId;
		// The interstitial must exist before openChapter runs just below, because openChapter
		// reads its loading and loaded state without a null check.
		interstitialAd = new InterstitialAdManager(this);
		interstitialAd.setAdUnitId(AppConstants.chapterListInterstitialAdUnitId);
		interstitialAd.setAdListener(new InterstitialListener(this));
		
		// Cargamos el anuncio intersticial y abrimos el capitulo si se selecciono uno
		openChapter();
		
    	// Cargamos los anuncios solo si estan habilitados y la version es major o alternativa
        if (AppConstants.debugEnabled && (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds
				|| FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.personalizedAds)) {
        	
    		// Establecemos donde buscar los anuncios y como respondera cada tipo de anuncio
    		AdLoader adLoader = new AdLoader.Builder(this, AppConstants.nativeAdUnitId)
    		.forAppInstallAd(new AdLoadedListener(this))
    		.forContentAd(new ContentAdLoadedListener(this))
    		.build();
    		
    		// Dependiendo de la version cargamos anuncios personalizados o no
    		if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds)
        		adLoader.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(ContentFilter.class, FontSizeHelper.createNonPersonalizedAdsBundle()).build());
        	else
        		adLoader.loadAd(new AdRequest.Builder().build());
            
        }
        else {
        	// Si los anuncios estan deshabilitados o la version no los admite, ocultamos el pie
        	try {
        		// Collapses the footer to height 0 instead of removing it. A missing view or null
        		// layout params throws, and that is ignored, leaving the footer as it was.
        		LinearLayout laya = (LinearLayout)findViewById(R.id.layoutFooterListaCapitulos);
        		ViewGroup.LayoutParams layPar = laya.getLayoutParams();
        		layPar.height = 0;
        		laya.requestLayout();
        	}
        	catch (Exception ex) {}
        }
	}
	
	// Funcion que muestra los anuncios instalables
	public static void populateNativeAdView(ViewGroup parent, NativeAd nativeAd) {
    	try {
    		// Cargamos y agregamos la vista que contiene la publicidad
    		NativeAdView adView = (NativeAdView) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.anuncionativo, parent, false);
    		
    		// Cargamos la cabeza
            TextView headlineView = ((TextView) adView.findViewById(R.id.texto1Nativo));
            headlineView.setText(nativeAd.getHeadline());
            adView.setHeadlineView(headlineView);
            
            // Cargamos el cuerpo
            TextView bodyview = ((TextView) adView.findViewById(R.id.texto2Nativo));
            bodyview.setText(nativeAd.getBody());
            adView.setBodyView(bodyview);
            
            // Cargamos el icono
            ImageView icon = ((ImageView) adView.findViewById(R.id.botonIconoNativo));
            // A null icon throws here, which is caught and leaves the parent empty.
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.setIconView(icon);
            
            // Cargamos el texto emergente
            Button accion = ((Button) adView.findViewById(R.id.textoAccionNativo));
            accion.setText(nativeAd.getCallToAction());
            adView.setCallToActionView(accion);
            
            // Asignamos la publicidad a la vista que la contiene
            adView.setNativeAd(nativeAd);
            
            // Limpiamos cualquier vista previa
            parent.removeAllViews();

            // Agregamos la vista que contiene todo el anuncio
            parent.addView(adView);
    	}
    	catch (Exception ex) {
    		// Si hay alguna excepcion vaciamos el objeto de vista
    		parent.removeAllViews();
    	}
    }
	
	// Funcion para imprimir los anuncios de contenido
	public static void populateNativeContentAdView(ViewGroup parent, NativeContentAd nativeContentAd) {
		try {
			// Cargamos y agregamos la vista que contiene la publicidad de contenido
			NativeContentAdView adView = (NativeContentAdView) ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.anuncionativoconte, parent, false);
    		
			// Cargamos la cabeza
            TextView headlineView = ((TextView) adView.findViewById(R.id.texto1Nativo));
            headlineView.setText(nativeContentAd.getHeadline());
            adView.setHeadlineView(headlineView);
            
            // Cargamos el cuerpo
            TextView bodyview = ((TextView) adView.findViewById(R.id.texto2Nativo));
            bodyview.setText(nativeContentAd.getBody());
            adView.setBodyView(bodyview);
            
            // Cargamos el icono
            ImageView icon = ((ImageView) adView.findViewById(R.id.botonIconoNativo));
            
            // Only the first image is used.
            List<BaseNativeAd.NativeAdImages> imagelist = nativeContentAd.getImages();
            
            // Content ads may carry no images. Then the layout's own drawable stays, but the view
            // is still registered as the ad's image view.
            if (imagelist.size() > 0)
            	icon.setImageDrawable(((imagelist.get(0))).getDrawable());
            
            adView.setImageView(icon);
            
            // Cargamos el texto emergente
            Button accion = ((Button) adView.findViewById(R.id.textoAccionNativo));
            accion.setText(nativeContentAd.getCallToAction());
            adView.setCallToActionView(accion);
            
            // Asignamos la publicidad a la vista que la contiene
            adView.setNativeAd(nativeContentAd);
            
            // Limpiamos cualquier vista previa
            parent.removeAllViews();
            
            // Agregamos la vista que contiene todo el anuncio
            parent.addView(adView);
    	}
    	catch (Exception ex) {
    		// Si ocurre una excepcion eliminamos cualquier vista
    		parent.removeAllViews();
    	}
    }
	
	@Override
	public void onResume() {
		super.onResume();
		
		boolean salirAhora = false;
		
		// Enviamos al usuario a la pantalla principal si algo va mal con el nombre de los capitulos
        try {
        	getResources();
    		ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
    		
    		// An empty list or any exception while loading sends the user back to the main screen
    		// instead of showing an empty list.
    		if (listaCapitulos.size() <= 0)
    			salirAhora = true;
        }
        catch (Exception ex) {
        	salirAhora = true;
        }
        
        if (salirAhora == true)
        {
        	// FLAG_ACTIVITY_CLEAR_TOP brings back an existing CoranActivity and finishes the
        	// activities above it, instead of stacking a new copy.
        	Intent i = new Intent(getApplicationContext(), CoranActivity.class);
     		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
     		startActivity(i);
     		// Returning here skips rebuilding the adapter and applying colours for an activity
     		// that is being left.
     		return;
        }
		
		// Obtenemos la lista de capitulos
		getResources();
		ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
		
		// Pasamos los capitulos al adapter que los mostrara en la lista
		setListAdapter(new CapitulosAdapter(this, listaCapitulos));
		
		// Restauramos la posicion del listview
		restoreScrollPosition();

		ListView listaLateral = (ListView)findViewById(android.R.id.list);
		View relativePadre = findViewById(R.id.relativeListaCapitulos);
		
		// Aplicamos el color de fondo de la actividad, el de las lineas y el de seleccionado
		relativePadre.setBackgroundColor(ContextColors.getColor(this, R.color.color_izquierda));
		
		ColorDrawable divcolor = new ColorDrawable(ContextColors.getColor(this, R.color.color_versiculos));
		listaLateral.setDivider(divcolor);
		// Set after setDivider, because setDivider takes the drawable's intrinsic height and a
		// ColorDrawable has none.
		listaLateral.setDividerHeight(1);
		listaLateral.setSelector(R.drawable.colorfondolistview);
	}
	
	/**
	 * When the interstitial is shown, the chapter is not opened here; selectedPosition stays set
	 * so a later openChapter call can open it.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// Obtenemos la posicion del elemento seleccionado
		selectedPosition = position;
		
		// Si el anuncio esta disponible lo mostramos
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			
			Time hora = new Time();
			hora.setToNow();
			
			// Pero solo si se cumplen las condiciones para hacerlo (tiempo, anuncios habilitados)
			if (AppConstants.debugEnabled && FontSizeHelper.shouldRequestInterstitial(getApplicationContext(), hora.toMillis(false)))
				interstitialAd.show();
			else
				openChapter();
		}
		else
			// Si no hay anuncio cargado abrimos el capitulo directamente
			openChapter();
	}
	
	// Boton/tag que vuelve a la pantalla principal
	public void funcionIrAHome(View v) {
		final Context con = v.getContext();
		
		Intent i = new Intent(con, CoranActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
		// Guardamos la posicion del listview
		saveScrollPosition();
		
		// Y la almacenamos en el bundle
		outState.putInt(AppConstants.scrollPositionKey, firstVisiblePosition);
        outState.putInt(AppConstants.scrollOffsetKey, topOffset);
        
        super.onSaveInstanceState(outState);
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

	    MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.menu_recomendar, menu);

	    // Returning true makes the inflated menu visible.
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Controlamos por el ID de los elementos
	    switch (item.getItemId())
	    {
		    // Comprar version Pro
	        case R.id.menu_comprar_pro:
	            final AlertDialog alert = createProDialog();
	            alert.show();
	            return true;
	        
	        case R.id.menu_aumentar_letra:
        	// Aumentar la letra hasta llegar a los limites del aplicativo
            	if (FontSizeHelper.increaseTextSize(getApplicationContext())) {
	        		// Creamos el texto que indica que se cambio el tamanho de la letra
	        		String textoToast = getString(R.string.fuenteaumentada);
	        		// Already on the UI thread here, so runOnUiThread runs the toast right away.
	        		runOnUiThread(new ToastRunnable(this, textoToast));

	        		// Actualizamos el listview conservando la posicion
			        saveScrollPosition();
	        		
					getResources();
					ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
					
					setListAdapter(new CapitulosAdapter(this, listaCapitulos));
		
			        restoreScrollPosition();
            	}
            	else {
            		// Sino se aumento se indica el motivo en pantalla
            		String textoToast = getString(R.string.tamanhomaximo);
            		runOnUiThread(new ToastRunnable(this, textoToast));
            	}
            
            	return true;
            
            case R.id.menu_disminuir_letra:
            // Disminuir la letra hasta alcanzar el limite del aplicativo
            	if (FontSizeHelper.decreaseTextSize(getApplicationContext())) {
	        		// Creamos el texto que indica que se cambio el tamanho de la letra
	        		String textoToast = getString(R.string.fuentedisminuida);
	        		runOnUiThread(new ToastRunnable(this, textoToast));

	        		// Actualizamos el listview conservando la posicion
			        saveScrollPosition();
            		
            		getResources();
    				ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
    				
    				setListAdapter(new CapitulosAdapter(this, listaCapitulos));
    				
            		restoreScrollPosition();
            	}
            	else {
            		// Si no se disminuyo se indica el motivo en pantalla
            		String textoToast = getString(R.string.tamanhominimo);
            		runOnUiThread(new ToastRunnable(this, textoToast));
            	}
            
            	return true;
            
            case R.id.menu_reiniciar_letra:
	            // Reiniciar el valor a su predeterminado
	            if (FontSizeHelper.setTextSize(getApplicationContext(), AppConstants.defaultTextSize)) {
	            	String textoToast = getString(R.string.fuentereiniciada);
	            	runOnUiThread(new ToastRunnable(this, textoToast));
	            	
			        saveScrollPosition();
	            	
					getResources();
					ArrayList<Chapter> listaCapitulos = VerseRepository.getChapters(getApplicationContext());
					
					setListAdapter(new CapitulosAdapter(this, listaCapitulos));
					
			        restoreScrollPosition();
	            }
	            
	            return true;
            
	        default:
		        return super.onOptionsItemSelected(item);
	    }
	}
	
	// Click de la imagen que inicia las busquedas
	public void funcionIniciarBusqueda(View v) {
		onSearchRequested();
	}
	
	@Override
	public boolean onSearchRequested() {
		// Obtenemos el control de busqueda
		SearchManager manager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);
		
		if (manager != null)
		{
			// Definimos los parametros de iniciacion
			Bundle appData = new Bundle();
			// Sent as application data with the search request, so the receiving search activity
			// can read it.
			appData.putInt(AppConstants.numberKey, -1);
			
			// No initial query, no preselected text and no global search; results go to this
			// activity.
			manager.startSearch(null, false,
					new ComponentName(this, CapitulosCoranActivity.class),
					appData, false);
			return true;
		} else {
			// Without a SearchManager no search starts, and the request reports false.
			return false;
		}
	}
	
	/**
	 * Gives other classes access to the private saveScrollPosition.
	 */
	public static void saveScrollPositionFor(CapitulosCoranActivity activity) {
		activity.saveScrollPosition();
	}
	
	private void saveScrollPosition() {
		// Obtenemos la posicion actual
		firstVisiblePosition = getListView().getFirstVisiblePosition();

        // Child 0 is the first visible row. Its top is negative when the row is partly scrolled
        // off; for example, -20 means 20 pixels are hidden. An empty list has no child, so the
        // offset becomes 0.
        final View listContent = getListView().getChildAt(0);
        topOffset = (listContent == null ? 0 : listContent.getTop());
	}
	
	/**
	 * Gives other classes access to the private restoreScrollPosition.
	 */
	public static void restoreScrollPositionFor(CapitulosCoranActivity activity) {
		activity.restoreScrollPosition();
	}
	
	private void restoreScrollPosition() {
		// Y restauramos la ultima posicion
		if (firstVisiblePosition > Integer.MIN_VALUE && topOffset > Integer.MIN_VALUE) {
			try {
				getListView().setSelectionFromTop(firstVisiblePosition, topOffset);
			}
			catch (Exception ex) {}
		}
	}
	
	/**
	 * Gives other classes access to the private openChapter, which opens any chapter still
	 * pending.
	 */
	public static void openChapterFor(CapitulosCoranActivity activity) {
		activity.openChapter();
	}
	
	private void openChapter() {
		// Si no hay anuncio cargado ni cargandose y la version es major o alternativa
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()
        		&& (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds
				|| FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.personalizedAds))
        {
			// Requests a new interstitial only when none is loading or loaded and the display mode
			// is major or alternate. Major mode adds the non-personalized ads bundle.
			AdRequest adRequest;
			
			// Dependiendo de la version cargamos anuncios personalizados o no
			if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds)
        		adRequest = new AdRequest.Builder().addNetworkExtrasBundle(ContentFilter.class, FontSizeHelper.createNonPersonalizedAdsBundle()).build();
        	else
        		adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        }
		
		// Verificamos si se selecciono un capitulo para abrirlo
		if (selectedPosition < 0 || selectedPosition >= AppConstants.chapterCount ||
    			selectedPosition == AppConstants.invalidId)
        	return;
		
		Chapter cap = (Chapter) getListAdapter().getItem(selectedPosition);
		
		Bundle appData = new Bundle();
		appData.putInt(AppConstants.numberKey, cap.number);
		
		appData.putInt(AppConstants.verseKey, 1);
		// Almacenamos los nombres del capitulo
		appData.putString(AppConstants.nameKey, cap.name);
		appData.putString(AppConstants.arabicNameKey, cap.arabicName);
		
		// Cleared before starting the chapter screen so that a later openChapter call, such as the
		// one in onCreate or through openChapterFor, only loads an ad and does not reopen the same
		// chapter.
		selectedPosition = AppConstants.invalidId;
		
		// y lo inciamos
		Intent i = new Intent(this, VersiculosCapituloActivity.class);
		i.putExtras(appData);
		startActivity(i);
	}
	
	/**
	 * Gives other classes access to the private createProDialog.
	 */
	public static AlertDialog createProDialogFor(CapitulosCoranActivity activity)
    {
    	return activity.createProDialog();
    }
    
    private AlertDialog createProDialog()
    {
    	// Creamos el mensaje de alerta
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(getString(R.string.googleplay));			
		
		String textoDialogo = getApplicationContext().getString(R.string.vaaserpro);

    	// Y lo llenamos con el mensaje extraido desde el string
    	SpannableString spanString = new SpannableString(textoDialogo);
	    builder.setMessage(spanString);
		
		// Asignamos los botones de cancelar o continuar
		builder.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
	    builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));

	    return builder.create();
    }

}
