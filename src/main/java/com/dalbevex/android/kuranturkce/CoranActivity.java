/*
 * Runs the app's home screen. Creation first checks the local database and, if any check fails,
 * runs a background setup task behind a progress dialog and a timeout handler. It then shows the
 * next prayer time for the saved city, schedules that one alarm, and sends button taps to other
 * screens. Chapter and juz list taps go through a pending-action field so an interstitial can come
 * first, and openPendingScreen both consumes that field and preloads the next ad when the stored
 * ads mode allows it. Static accessors give listener classes and the inner task access to private
 * state and dialog builders.
 */
package com.dalbevex.android.kuranturkce;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.Time;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.ads.consent.AdProvider;
import com.google.ads.consent.ConsentInformation;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.quran.AcceptPolicyClickListener;
import app.quran.AdRequest;
import app.quran.AppConstants;
import app.quran.CalcActivity;
import app.quran.CancelDownloadListener;
import app.quran.Chapter;
import app.quran.City;
import app.quran.CloseAppClickListener;
import app.quran.ConsentClickListener;
import app.quran.ConsentDeclineClickListener;
import app.quran.ConsentUpdateListener;
import app.quran.ContentFilter;
import app.quran.CoranActivityCancelListener;
import app.quran.CoranCancelDialogListener;
import app.quran.ContextProvider;
import app.quran.FontSizeHelper;
import app.quran.InterstitialAdListener;
import app.quran.InterstitialAdManager;
import app.quran.PopupMenuClickListener;
import app.quran.PrayerTime;
import app.quran.ProPurchaseListener;
import app.quran.QuranDao;
import app.quran.QuranPosition;
import app.quran.RateAppClickListener;
import app.quran.SettingsActivity;
import app.quran.TimeoutHandler;
import app.quran.ToastRunnable;
import app.quran.VerseDetailActivity;
import app.quran.VerseRepository;

public class CoranActivity extends Activity {

    /**
     * Created in onCreate before openPendingScreen, which dereferences it with no null check, so
     * that order must hold.
     */
    private InterstitialAdManager interstitialAdManager;
    /**
     * True when the launching intent's prayer extra matches one of the six prayer constants. It
     * makes onCreate resume reading at once and silences the not-read toast in funcionContinuar.
     */
    private boolean openedFromLink;
    /**
     * Created only in startDatabaseTask, just before the task runs, and stays null when no setup
     * is needed. onPreExecute shows the dialog only when this exists.
     */
    private TimeoutHandler timeoutHandler;
    /**
     * Assigned by the task's onPreExecute, cancelled in onPostExecute and dismissed in onStop.
     */
    private ProgressDialog progressDialog;
    /**
     * True when the intent's int extra under openSettingsKey equals openSettingsCode. onCreate
     * then opens settings, but only if openedFromLink is false.
     */
    private boolean showInformation;
    /**
     * Non-null only while a setup run is live. onPostExecute returns early when this is null or
     * cancelled, so clearing or cancelling it suppresses the completion toast.
     */
    private DatabaseSetupTask dbSetupTask;
    /**
     * Holds chapterListAction, juzListAction or invalidId. It is set by the two list buttons and
     * reset to invalidId by openPendingScreen before it starts the matching screen, so one tap
     * opens at most one screen.
     */
    private int pendingAction;

    /**
     * Static accessors let helper classes outside this activity read private state.
     */
    public static ProgressDialog getProgressDialog(CoranActivity coranActivity) {
        return coranActivity.progressDialog;
    }

    public static DatabaseSetupTask getDbSetupTask(CoranActivity coranActivity) {
        return coranActivity.dbSetupTask;
    }

    /**
     * Setting the task to null makes any later onPostExecute return without touching the dialog or
     * showing the toast.
     */
    public static void clearDbSetupTask(CoranActivity coranActivity) {
        coranActivity.dbSetupTask = null;
    }

    public static TimeoutHandler getTimeoutHandler(CoranActivity coranActivity) {
        return coranActivity.timeoutHandler;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biblia_en_espanol);

        // Honeycomb (API 11-13) gets its own background gradient
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB_MR1
                || android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
            findViewById(R.id.layoutMedioInicio).setBackgroundResource(R.drawable.gradiente_honeycomb);
        }

        // Runs before the rest of setup so the database check, and any setup task with its dialog,
        // starts as early as possible.
        startDatabaseTask();

        String[] textoMenuEmergente = { getString(R.string.busqueda), getString(R.string.menuInformacion),
                                        getString(R.string.settings), getString(R.string.menuComprarPro),
                                        getString(R.string.privacy) };
        int[] iconoMenuEmergente = { R.drawable.buscaremergente, R.drawable.infoemergente,
                                     R.drawable.ajustesemergente, R.drawable.emergentepro,
                                     R.drawable.privemergente };

        // Each popup row is a string map, so the icon resource id is stored as its decimal string.
        // keysMenu binds only icono1 and texto1 to views, so ign is not bound to any view.
        ArrayList<HashMap<String, String>> listadoMenu = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> cadaItemMenu;

        // Both arrays are read by the same index and must keep the same length and order: row i
        // pairs the i-th label with the i-th icon.
        for (int i = 0; i < textoMenuEmergente.length; i++) {
            cadaItemMenu = new HashMap<String, String>();
            cadaItemMenu.put("texto1", textoMenuEmergente[i]);
            cadaItemMenu.put("ign", "");
            cadaItemMenu.put("icono1", Integer.toString(iconoMenuEmergente[i]));
            listadoMenu.add(cadaItemMenu);
        }

        String[] keysMenu = {"icono1", "texto1"};
        int[] idsLayoutsMenu = {R.id.icono1, R.id.texto1};

        ImageButton botonPuntos = (ImageButton) findViewById(R.id.botonPuntosInicio);
        botonPuntos.setOnClickListener(new PopupMenuClickListener(this, listadoMenu, keysMenu, idsLayoutsMenu, botonPuntos));

        FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));

        updateNextPrayerView();

        // Must be set before openPendingScreen. With invalidId it starts no screen and can only
        // start the first ad load.
        pendingAction = AppConstants.invalidId;
        interstitialAdManager = new InterstitialAdManager(this);
        interstitialAdManager.setAdUnitId(AppConstants.homeInterstitialAdUnitId);
        interstitialAdManager.setAdListener(new InterstitialAdListener(this));
        openPendingScreen();

        openedFromLink = false;
        showInformation = false;

        // A missing extras bundle or a missing key, which gives null, throws here and is caught,
        // leaving openedFromLink false.
        try {
            String datoURI = getIntent().getExtras().getString(AppConstants.prayerKey);
            openedFromLink = (   datoURI.equalsIgnoreCase(AppConstants.fajr)
                              || datoURI.equalsIgnoreCase(AppConstants.sunrise)
                              || datoURI.equalsIgnoreCase(AppConstants.dhuhr)
                              || datoURI.equalsIgnoreCase(AppConstants.asr)
                              || datoURI.equalsIgnoreCase(AppConstants.maghrib)
                              || datoURI.equalsIgnoreCase(AppConstants.isha) );
        }
        catch (Exception e) {
            openedFromLink = false;
        }

        // With no bundle the call throws and is caught. A missing key reads as 0 from
        // Bundle.getInt.
        try {
            if (getIntent().getExtras().getInt(AppConstants.openSettingsKey) == AppConstants.openSettingsCode) {
                showInformation = true;
            }
        }
        catch (Exception e2) {
            showInformation = false;
        }

        // The update request is asynchronous, and its result goes to ConsentUpdateListener.
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(new String[]{AppConstants.publisherId},
                                                    new ConsentUpdateListener(this));

        // A link launch wins: when both flags are true, only the saved reading position opens.
        if (openedFromLink) {
            funcionContinuar(null);
        } else if (showInformation) {
            Intent intentInfo = new Intent(CoranActivity.this, SettingsActivity.class);
            Bundle paqueteInfo = new Bundle();
            paqueteInfo.putBoolean(AppConstants.scrollToSwipeKey, true);
            intentInfo.putExtras(paqueteInfo);
            startActivity(intentInfo);
        }
    }

    /**
     * Builds one bullet line per ad provider in the form "• name: url" plus a newline and puts the
     * result in place of ADS_PROVIDERS_TEXT in the string resource. For example, two providers
     * give two lines. The acceptance-date placeholder is then filled in or removed.
     */
    public static void showGdprDialog(CoranActivity coranActivity) {
        List<AdProvider> adProviderList = ConsentInformation.getInstance(coranActivity).getAdProviders();
        String publi = "";
        for (AdProvider ap : adProviderList) {
            publi += "\u2022 " + ap.getName() + ": " + ap.getPrivacyPolicyUrlString() + "\n";
        }

        AlertDialog.Builder gdprAlerDialog = new AlertDialog.Builder(coranActivity);
        gdprAlerDialog.setTitle(coranActivity.getString(R.string.dialogogdpr));
        String textoGDPR = coranActivity.getApplicationContext().getString(R.string.textohtmlgdpr).replace("ADS_PROVIDERS_TEXT", publi);

        // The date line appears only when both the ads mode and the stored consent time are
        // non-zero. The time is read as epoch milliseconds and formatted as day, abbreviated
        // month, year and 24-hour time in the US locale.
        if (FontSizeHelper.getAdsMode(coranActivity) != 0 && FontSizeHelper.getConsentTime(coranActivity) != 0) {
            Calendar calendario_actual = Calendar.getInstance();
            calendario_actual.setTimeInMillis(FontSizeHelper.getConsentTime(coranActivity.getApplicationContext()));
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
            sdf.setCalendar(calendario_actual);
            Date date = calendario_actual.getTime();

            // This replacement consumes the two newlines before the placeholder and adds two after
            // its text, so the paragraph spacing matches the branch that removes it.
            textoGDPR = textoGDPR.replace("\n\nACEPTADO_EN_FECHA", coranActivity.getApplicationContext().getText(R.string.fechaaceptaciongdpr) + " " + sdf.format(date) + " ***\n\n");
        } else {
            textoGDPR = textoGDPR.replace("\n\nACEPTADO_EN_FECHA", "");
        }

        // Linkify turns the provider URLs into spans. They become clickable only through the
        // movement method set after show(), because the message view exists only once the dialog
        // is shown.
        SpannableString ss1 = new SpannableString(textoGDPR);
        Linkify.addLinks(ss1, Linkify.ALL);
        gdprAlerDialog.setMessage(ss1);
        gdprAlerDialog.setIcon(R.drawable.biblia);

        gdprAlerDialog.setPositiveButton(coranActivity.getString(R.string.yesiagree), new ConsentClickListener(coranActivity));
        gdprAlerDialog.setNegativeButton(coranActivity.getString(R.string.closeapp), new CloseAppClickListener(coranActivity));
        gdprAlerDialog.setNeutralButton(coranActivity.getString(R.string.noidisagree), new ConsentDeclineClickListener(coranActivity));

        AlertDialog ad = gdprAlerDialog.create();
        // The dialog can't be dismissed by back or an outside tap, so the user must press one of
        // the three buttons.
        ad.setCancelable(false);
        ad.setCanceledOnTouchOutside(false);
        // With an empty provider list the dialog is built but never shown.
        if (adProviderList.size() > 0) {
            ad.show();
            TextView aj = ((TextView) ad.findViewById(android.R.id.message));
            aj.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Shows the configure prompt when no city is selected or the lookup fails. Otherwise it merges
     * today's and tomorrow's prayer times so a next prayer exists even after today's last one,
     * picks the next one after now, schedules only that alarm, and shows its name, weekday and
     * HH:mm.
     */
    @SuppressLint("SimpleDateFormat")
    private void updateNextPrayerView() {
        TextView textoSigueRezo = (TextView) findViewById(R.id.principalSiguienteRezo);
        SimpleDateFormat horafmt = new SimpleDateFormat("HH:mm");
        SimpleDateFormat diafmt = new SimpleDateFormat("EEEE");
        View semaforo = findViewById(R.id.semaforoNotis);
        City dbCiudad = null;

        try {
            // AppConstants.noCitySelected marks "nothing selected". A failing lookup is treated the
            // same as a missing city.
            if (FontSizeHelper.getSelectedCity(this) != AppConstants.noCitySelected) {
                dbCiudad = FontSizeHelper.getDatabase(this).getCity(FontSizeHelper.getSelectedCity(this));
            }
        } catch (Exception e) {
            dbCiudad = null;
        }

        if (FontSizeHelper.getSelectedCity(this) == AppConstants.noCitySelected || dbCiudad == null) {
            textoSigueRezo.setText(getString(R.string.pleaseconfigure));
        } else {
            // Both formatters use the stored time zone so the shown day and time match the
            // calendars built below.
            horafmt.setTimeZone(FontSizeHelper.getTimeZone(this));
            diafmt.setTimeZone(FontSizeHelper.getTimeZone(this));
            Date date = new Date();
            Calendar hoy = Calendar.getInstance(FontSizeHelper.getTimeZone(getApplicationContext()));
            hoy.setTime(date);
            ArrayList<PrayerTime> listahoy = FontSizeHelper.getPrayerAlarms(getApplicationContext(), hoy);
            // A copy of hoy moved forward one day. After today's last prayer, the next entry can
            // only come from this list.
            Calendar manana = Calendar.getInstance(FontSizeHelper.getTimeZone(this));
            manana.setTime(hoy.getTime());
            manana.add(Calendar.DATE, 1);
            ArrayList<PrayerTime> listamanana = FontSizeHelper.getPrayerAlarms(this, manana);
            ArrayList<PrayerTime> listatotal = new ArrayList<PrayerTime>();
            listatotal.addAll(listahoy);
            listatotal.addAll(listamanana);
            ArrayList<PrayerTime> listasiguiente = new ArrayList<PrayerTime>();
            PrayerTime alarmaSiguiente = FontSizeHelper.getNextAlarm(listatotal, hoy, this);
            if (alarmaSiguiente != null) {
                listasiguiente.add(alarmaSiguiente);
            }
            // Called even when the list is empty, and at most one alarm is passed.
            FontSizeHelper.scheduleAlarms(listasiguiente, hoy, this);
            if (alarmaSiguiente != null) {
                String ayuno = "";
                // The Ramadan suffix is added only when the calculation method equals
                // AppConstants.makkahMethod and the prayer name equals AppConstants.isha.
                if (FontSizeHelper.getCalculationMethod(this) == AppConstants.makkahMethod && alarmaSiguiente.prayerName == AppConstants.isha) {
                    ayuno = " (" + getString(R.string.isharamadan) + ")";
                }
                // listasiguiente.get(0) is the same object as alarmaSiguiente here.
                textoSigueRezo.setText(alarmaSiguiente.getDisplayName(this) + ": " + diafmt.format(listasiguiente.get(0).time.getTime()) + ", " + horafmt.format(listasiguiente.get(0).time.getTime()) + ayuno);
                // The semaforo view's background switches between the on and off drawables
                // depending on whether a next prayer was found.
                semaforo.setBackgroundResource(R.drawable.recuadronotison);
            } else {
                textoSigueRezo.setText(getString(R.string.pleaseconfigure));
                semaforo.setBackgroundResource(R.drawable.recuadronotisoff);
            }
        }
    }

    /**
     * Runs three checks: verse and chapter counts equal their constants, the Arabic text version
     * is current, and the city count equals its constant. Any failure starts the setup task, and
     * only the verse/chapter failure resets the database first. onRestart calls it again, so every
     * restart rechecks.
     */
    @SuppressLint("HandlerLeak")
    private void startDatabaseTask() {
        boolean checkVersiculos = false;
        boolean checkTextosArabes = false;
        boolean checkDatosAudio = false;

        QuranDao baseDeDatos = FontSizeHelper.getDatabase(getBaseContext());
        if (baseDeDatos.countVerses() == AppConstants.verseCount
                && baseDeDatos.countChapters() == AppConstants.chapterCount ) {
            checkVersiculos = true;
        }

        checkTextosArabes = FontSizeHelper.isArabicTextVersionCurrent(getBaseContext());

        if (baseDeDatos.countCities() == AppConstants.cityCount) {
            checkDatosAudio = true;
        }

        if (checkVersiculos == false || checkTextosArabes == false || checkDatosAudio == false) {
            if (checkVersiculos == false) {
                FontSizeHelper.resetDatabase(getApplicationContext());
            }
            dbSetupTask = new DatabaseSetupTask();
            try {
                // The handler must exist before execute, because execute runs onPreExecute
                // synchronously on this thread and that step looks for the handler. Exceptions
                // here are swallowed.
                this.timeoutHandler = new TimeoutHandler(this);
                dbSetupTask.execute();
            } catch (Exception e1) {/* NADA */}
        }
    }

    /**
     * Cancels the setup task with interruption. A cancelled AsyncTask does not get onPostExecute,
     * and onRestart rechecks the counts and starts a new task if setup is still incomplete.
     */
    @Override
    public void onStop() {
        super.onStop();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        catch (Exception e) {/* NADA */}

        try {
            if (dbSetupTask != null) {
                dbSetupTask.cancel(true);
            }
        }
        catch (Exception e) {/* NADA */}
    }

    /**
     * Home counts as visible from onResume until onPause.
     */
    @Override
    public void onPause() {
        super.onPause();
        FontSizeHelper.setHomeVisible(false);
    }

    @Override
    public void onRestart() {
        // Clears keep-screen-on before rechecking, and a new setup task sets it again in
        // onPreExecute.
        super.onRestart();
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        startDatabaseTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the next prayer each time the screen returns, which also reschedules that
        // alarm.
        updateNextPrayerView();
        FontSizeHelper.setHomeVisible(true);
        FontSizeHelper.cancelNotifications(this);
    }

    /**
     * The public funcion* methods take a single View so they can serve as click handlers from
     * layout XML. This one only builds a confirm dialog whose continue button goes to
     * RateAppClickListener.
     */
    public void funcionValorar(View vista) {
        AlertDialog.Builder dialogoConfirmacion = new AlertDialog.Builder(this);
        dialogoConfirmacion.setTitle(getString(R.string.googleplay));
        SpannableString ss1 = new SpannableString(getApplicationContext().getString(R.string.vaaser));
        dialogoConfirmacion.setMessage(ss1);
        dialogoConfirmacion.setPositiveButton(getString(R.string.continuar), new RateAppClickListener(this));
        dialogoConfirmacion.setNegativeButton(getString(R.string.cancelar), new CoranCancelDialogListener(this));
        dialogoConfirmacion.create().show();
    }

    /**
     * Records the action instead of opening the list, so maybeShowAd can put an interstitial
     * first. The screen opens in openPendingScreen, either right away or later through
     * proceedPending.
     */
    public void funcionCapitulos(View vista) {

        pendingAction = AppConstants.chapterListAction;
        maybeShowAd();
    }

    public void funcionAjiza(View vista) {

        pendingAction = AppConstants.juzListAction;
        maybeShowAd();
    }

    /**
     * Opens VerseDetailActivity with no extras.
     */
    public void funcionFavoritos(View vista) {
        Intent intent = new Intent(CoranActivity.this, VerseDetailActivity.class);
        startActivity(intent);
    }

    public void funcionIniciarBusqueda(View view) {
        onSearchRequested();
    }

    /**
     * Behaves the same as funcionIniciarBusqueda.
     */
    public void funcionLupa(View view) {
        onSearchRequested();
    }

    public void funcionContinuar(View view) {
        // The saved selection is split on AppConstants.selectionSeparator, which String.split treats as a
        // regex. It must give AppConstants.savedSelectionFields fields: type, item, verse position.
        String[] valorPose = FontSizeHelper.getSavedSelection(this).split(AppConstants.selectionSeparator);

        // Example: a saved value of type 1, chapter key 12 and verse 5 looks up chapter "12" and
        // opens it at verse 5. Any other field count shows the not-read toast.
        if (valorPose.length == AppConstants.savedSelectionFields) {
            Bundle paquete = new Bundle();
            // Type 1 opens a chapter and type 2 a juz; any other type does nothing. A non-numeric
            // field makes Integer.parseInt throw NumberFormatException, which is not caught here.
            switch (Integer.parseInt(valorPose[0])) {
                case 1: {
                    getResources();
                    VerseRepository.getChapters(this);
                    Chapter elCapitulo = VerseRepository.getChapter(valorPose[1], this);
                    // An unknown chapter clears the saved selection and opens nothing.
                    if (elCapitulo == null) {
                        FontSizeHelper.clearSelection(getApplicationContext());
                        return;
                    }
                    paquete.putInt(AppConstants.numberKey, elCapitulo.number);
                    paquete.putInt(AppConstants.verseKey, Integer.parseInt(valorPose[2]));
                    paquete.putString(AppConstants.nameKey, elCapitulo.name);
                    paquete.putString(AppConstants.arabicNameKey, elCapitulo.arabicName);
                    Intent intent = new Intent(CoranActivity.this, VersiculosCapituloActivity.class);
                    intent.putExtras(paquete);
                    startActivity(intent);
                    break;
                }
                case 2: {
                    ArrayList<QuranPosition> listajuzs = VerseRepository.getJuzList();
                    // The juz number is 1-based, so "3" reads index 2. A number outside 1 to the
                    // list size throws IndexOutOfBoundsException.
                    if (listajuzs.size() != AppConstants.juzCount) {
                        FontSizeHelper.clearSelection(getApplicationContext());
                        return;
                    }
                    QuranPosition eljuz = listajuzs.get(Integer.parseInt(valorPose[1]) - 1);
                    paquete.putInt(AppConstants.numberKey, eljuz.index);
                    paquete.putInt(AppConstants.verseKey, Integer.parseInt(valorPose[2]));
                    // The title is "index: arabicName", with digits formatted in the app locale,
                    // for example "3: " followed by the Arabic name.
                    paquete.putString(AppConstants.nameKey, String.format(FontSizeHelper.getAppLocale(), "%d", eljuz.index) + ": "+ eljuz.arabicName);
                    paquete.putString(AppConstants.subtitleKey, eljuz.name);
                    Intent intent = new Intent(CoranActivity.this, VersiculosJuzActivity.class);
                    intent.putExtras(paquete);
                    startActivity(intent);
                    break;
                }
            }
        }
        else {
            // A link launch with no usable saved selection stays silent instead of showing the
            // toast.
            if (!openedFromLink) {
                String mensajeError = getString(R.string.noleido);
                runOnUiThread(new ToastRunnable(this, mensajeError));
            }
        }
    }

    public void funcionAudioManager(View view) {
        Intent intent = new Intent(CoranActivity.this, ContextProvider.class);
        startActivity(intent);
    }

    public void funcionNotas(View view) {
        Intent intent = new Intent(CoranActivity.this, CalcActivity.class);
        startActivity(intent);
    }

    public void funcionSettingsFooter(View view) {
        Intent intentInfo = new Intent(CoranActivity.this, SettingsActivity.class);
        Bundle paqueteInfo = new Bundle();
        // Opens settings at the notifications section, while the onCreate path passes the swipe
        // key instead.
        paqueteInfo.putBoolean(AppConstants.scrollToNotificationsKey, true);
        intentInfo.putExtras(paqueteInfo);
        startActivity(intentInfo);
    }

    @Override
    public boolean onSearchRequested() {
        // A missing search service returns false and starts no search.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        if (searchManager == null) {
            return false;
        }

        Bundle data = new Bundle();
        // -1 is passed as the app-data value under AppConstants.numberKey.
        data.putInt(AppConstants.numberKey, -1);

        // Search is bound to this activity's component, and the bundle travels as app data to the
        // searchable activity.
        searchManager.startSearch(null, false, new ComponentName(this, CoranActivity.class), data, false);
        return true;
    }

    /**
     * Static entry so listener classes can build the welcome dialog.
     */
    public static AlertDialog getWelcomeDialog(CoranActivity coranActivity) {
        return coranActivity.createWelcomeDialog();
    }

    private AlertDialog createWelcomeDialog() {
        AlertDialog.Builder dialogoInicio = new AlertDialog.Builder(this);
        dialogoInicio.setTitle(getString(R.string.bienvenido));
        SpannableString ss1 = new SpannableString(getApplicationContext().getString(R.string.primeravez));
        // Only web URLs are linked here, unlike the GDPR dialog, which links every kind.
        Linkify.addLinks(ss1, Linkify.WEB_URLS);
        dialogoInicio.setMessage(ss1);
        dialogoInicio.setPositiveButton(getString(R.string.aceptarPolitica), new AcceptPolicyClickListener(this));
        return dialogoInicio.create();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inicio, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_comprar_pro:
                AlertDialog compraPro = createProDialog();
                compraPro.show();
                return true;
            case R.id.menu_informacion:
                AlertDialog dialogoInicio = createWelcomeDialog();
                dialogoInicio.show();
                return true;
            case R.id.menu_compartir:
                // Shares the download text and store URL through a chooser. Unmatched menu items
                // fall through to super.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.descargaAplicacion));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.descarga) + " " + getString(R.string.urlplay));
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, getString(R.string.enviara)));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The interstitial is shown only when it is loaded, debugEnabled is true and
     * shouldRequestInterstitial accepts the current time in milliseconds. Every other case opens
     * the pending screen at once. When the ad is shown, pendingAction stays set until
     * proceedPending consumes it.
     */
    private void maybeShowAd() {
        if (interstitialAdManager != null && interstitialAdManager.isLoaded()) {
            Time sessionCheck = new Time();
            sessionCheck.setToNow();
            if (AppConstants.debugEnabled
                    && FontSizeHelper.shouldRequestInterstitial(getApplicationContext(), sessionCheck.toMillis(false))) {
                interstitialAdManager.show();
            } else {
                openPendingScreen();
            }
        } else {
            openPendingScreen();
        }
    }

    public static void proceedPending(CoranActivity coranActivity) {
        coranActivity.openPendingScreen();
    }

    /**
     * Starts a new ad load only when none is loading or loaded and the stored mode is one of the
     * two ad modes. It then opens the screen for any pending action. Called from onCreate,
     * maybeShowAd and proceedPending.
     */
    private void openPendingScreen() {
        if (!interstitialAdManager.isLoading() && !interstitialAdManager.isLoaded()
                && (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds
                    || FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.personalizedAds)) {
            AdRequest interstitialRequest;
            // AppConstants.nonPersonalizedAds requests non-personalized ads through the extras bundle.
            // The other mode sends a plain request.
            if (FontSizeHelper.getAdsMode(getApplicationContext()) == AppConstants.nonPersonalizedAds) {
                interstitialRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(ContentFilter.class, FontSizeHelper.createNonPersonalizedAdsBundle())
                        .build();
            } else {
                interstitialRequest = new AdRequest.Builder().build();
            }
            interstitialAdManager.loadAd(interstitialRequest);
        }
        // pendingAction is reset before startActivity, so a repeated call cannot open the same
        // screen twice.
        if (pendingAction == AppConstants.chapterListAction) {
            pendingAction = AppConstants.invalidId;
            startActivity(new Intent(CoranActivity.this, CapitulosCoranActivity.class));
        } else if (pendingAction == AppConstants.juzListAction) {
            pendingAction = AppConstants.invalidId;
            startActivity(new Intent(CoranActivity.this, AjizaActivity.class));
        }
    }

    public static AlertDialog getProDialog(CoranActivity coranActivity) {
        return coranActivity.createProDialog();
    }

    /**
     * The continue button goes to ProPurchaseListener, and cancel goes to
     * CoranActivityCancelListener.
     */
    private AlertDialog createProDialog() {
        AlertDialog.Builder proDialog = new AlertDialog.Builder(this);
        proDialog.setTitle(getString(R.string.googleplay));
        SpannableString ss1 = new SpannableString(getApplicationContext().getString(R.string.vaaserpro));
        proDialog.setMessage(ss1);
        proDialog.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
        proDialog.setNegativeButton(getString(R.string.cancelar), new CoranActivityCancelListener(this));
        return proDialog.create();
    }

    /**
     * Inner task tied to the activity that constructs it. onPreExecute keeps the screen on and
     * shows the dialog, doInBackground loads chapters through VerseRepository, and onPostExecute
     * closes the dialog, removes timeout message 0 and toasts success.
     */
    public final class DatabaseSetupTask extends AsyncTask<Void, Void, Void> {

        /**
         * Set to the enclosing activity in the constructor and never changed.
         */
        private CoranActivity activity;

        public static CoranActivity getActivity(DatabaseSetupTask databaseSetupTask) {
            return databaseSetupTask.activity;
        }

        @Override
        protected final Void doInBackground(Void... params) {
            return this.createDatabase();
        }

        @Override
        protected final void onPostExecute(Void void_) {
            // Checks the activity's field, not this instance, so onStop cancelling it or
            // clearDbSetupTask nulling it stops the completion steps.
            if (CoranActivity.getDbSetupTask(this.activity) == null || CoranActivity.getDbSetupTask(this.activity).isCancelled()) {
                return;
            }
            if (CoranActivity.getProgressDialog(this.activity) != null) {
                // Dialog.cancel also fires the dialog's OnCancelListener, so
                // CancelDownloadListener runs on this success path too.
                CoranActivity.getProgressDialog(this.activity).cancel();
            }
            if (CoranActivity.getTimeoutHandler(this.activity) != null) {
                CoranActivity.getTimeoutHandler(this.activity).removeMessages(0);
            }
            // onPostExecute already runs on the UI thread, so the runnable runs immediately.
            this.activity.runOnUiThread(new ToastRunnable(this.activity, this.activity.getString(R.string.bdcreadaok)));
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onPostExecute(void_);
        }

        DatabaseSetupTask() {
            super();
            this.activity = CoranActivity.this;
        }

        @Override
        protected final void onPreExecute() {
            // Keep-screen-on stays set while the task runs and is cleared in onPostExecute, onStop
            // and onRestart.
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            try {
                this.activity.progressDialog = new ProgressDialog(this.activity);
                CoranActivity.getProgressDialog(this.activity).setTitle(this.activity.getString(R.string.configurando));
                CoranActivity.getProgressDialog(this.activity).setMessage(this.activity.getString(R.string.creandobd));
                CoranActivity.getProgressDialog(this.activity).setCanceledOnTouchOutside(false);
                CoranActivity.getProgressDialog(this.activity).setIndeterminate(true);
                CoranActivity.getProgressDialog(this.activity).setCancelable(false);
                // The cancel listener receives this task instance.
                CoranActivity.getProgressDialog(this.activity).setOnCancelListener(new CancelDownloadListener(this));
                // The dialog is shown only when a timeout handler exists. The timeout message 0 is
                // queued first, delayed by AppConstants.taskTimeoutMillis, and onPostExecute removes it.
                if (CoranActivity.getProgressDialog(this.activity) != null && CoranActivity.getTimeoutHandler(this.activity) != null) {
                    CoranActivity.getTimeoutHandler(this.activity).sendEmptyMessageDelayed(0, AppConstants.taskTimeoutMillis);
                    CoranActivity.getProgressDialog(this.activity).show();
                }
            }
            catch (Exception e) {/* NADA */}
            super.onPreExecute();
        }

        /**
         * Runs on the background thread. The error toast goes through runOnUiThread because toasts
         * must be created on the UI thread, and null is returned either way.
         */
        private Void createDatabase() {
            try {
                this.activity.getResources();
                VerseRepository.getChapters(this.activity.getApplicationContext());
            }
            catch (Exception e) {
                this.activity.runOnUiThread(new ToastRunnable(this.activity, this.activity.getString(R.string.errorcreacionbd)));
            }
            return null;
        }
    }

}
