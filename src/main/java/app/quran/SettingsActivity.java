/*
 * Settings screen for reading text size, swipe sensitivity, contrast, fast scroll, the
 * notification LED, prayer-time calculation options, per-prayer alarm checkboxes and a country and
 * city. Each control is set from values that FontSizeHelper returns, and each gets its own
 * listener object. onCreate handles only the storage permission request and first-run detection.
 * onResume rebuilds every control through initViews. Picking a city, switching between today and
 * tomorrow, or choosing a nearby city through selectNearbyCity all end in showCity, which saves
 * the city, fills in the prayer times and schedules the next alarm. The fields viewToday,
 * cityList, cities, now and calendar carry state between these paths.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The lint warning is suppressed because showCity builds its "HH:mm" SimpleDateFormat without a
 * locale.
 */
@SuppressLint("SimpleDateFormat")
public class SettingsActivity extends Activity {
	/**
	 * Request code for the storage permission. onRequestPermissionsResult matches on it, and
	 * createPermissionDialog receives it as its type, where 1 selects the first explanation text.
	 */
	private static final int PEDIR_PERMISOS = 1;

	Spinner contrastSpinner;
	private Spinner sensitivitySpinner;
	private Spinner calcMethodSpinner;
	private Spinner jurisprudenceSpinner;
	private Spinner highLatSpinner;
	
	
	private TextView fajrTime;
	private TextView sunriseTime;
	private TextView dhuhrTime;
	private TextView asrTime;
	private TextView maghribTime;
	private TextView ishaTime;
	private TextView cityCoordinates;
	private TextView regionText;
	private TextView cityDateTime;
	private CheckBox fajrCheckBox;
	private CheckBox sunriseCheckBox;
	private CheckBox dhuhrCheckBox;
	private CheckBox asrCheckBox;
	private CheckBox maghribCheckBox;
	private CheckBox ishaCheckBox;
	private CheckBox fastScrollCheckBox;
	private CheckBox notificationLedCheckBox;
	
	TextView sampleText;
	TextView sampleText2;
	private SeekBar fontSizeSeekBar;
	
	private RadioButton todayRadio;
	private RadioButton tomorrowRadio;
	/**
	 * True shows today's times and false shows tomorrow's. onCreate sets it to true and
	 * onRadioButtonClicked changes it; showCity reads it to choose which list fills the time
	 * views.
	 */
	private boolean viewToday;
	
	private Spinner countrySpinner;
	private Spinner citySpinner;
	AlertDialog cityDialog;
	/**
	 * Result of the last nearby-city search. Row positions in the city dialog index into this
	 * list, and selectNearbyCity relies on that.
	 */
	ArrayList<City> cities;
	/**
	 * Cities currently in the city spinner, in adapter order. showCities sets it, and
	 * selectSavedCity and showCity look cities up in it.
	 */
	ArrayList<City> cityList;
	private City selectedCity;
	
	/**
	 * Moment of the last refresh, reset before each redraw. showCity replaces calendar with one in
	 * FontSizeHelper's time zone.
	 */
	Date now;
	Calendar calendar;
	/**
	 * Cleared once initViews has shown the welcome message, so later onResume calls do not repeat
	 * it.
	 */
	private boolean firstTime; // es nuevo el usuario, la primera vez que se abre la app
	
	/**
	 * Sets only the layout and font, asks for storage permission if it is missing, and detects a
	 * first run. All controls are bound later in onResume through initViews, so fields such as
	 * sampleText2 are still null here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ajustes);
		FontSizeHelper.applyRobotoFont(getApplicationContext(), findViewById(android.R.id.content));
		
		// verificar si se han otorgado todos los permisos
		boolean todospermisoshabilitados = true; 
		if (ContextColors.checkPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			todospermisoshabilitados = false;
		}
		if (!todospermisoshabilitados) {
			// When a rationale should be shown, the explanation dialog comes first. Otherwise the
			// system request is made directly with the same request code.
			if (PermissionHelper.shouldShowRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				createPermissionDialog(PEDIR_PERMISOS).show();
			} else {
				PermissionHelper.requestPermissions(
                        this, 
                        new String[]{ android.Manifest.permission.WRITE_EXTERNAL_STORAGE }, 
                        PEDIR_PERMISOS);
			}
		}
		
		// Reset on every creation, so a new instance of the screen opens on today's times.
		viewToday = true;
		// A new user is detected when the stored value equals AppConstants.noCitySelected.
		// selectSavedCity reads this same stored value as a city id.
		firstTime = FontSizeHelper.getSelectedCity(this) == AppConstants.noCitySelected;
	}
	
	
	/**
	 * A denial under either request code only shows a toast; nothing is retried here.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    switch(requestCode) {
	        case PEDIR_PERMISOS: {
	            // Only grantResults[0] is read. The length check covers the empty array the
	            // platform delivers when a request is cancelled.
	            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	// se otorgo el permiso.
	            	FontSizeHelper.applyDecryptedFont(this, sampleText2);
	            } else {
	            	String mensajewarn = getString(R.string.permisosdeneg1);
	    			runOnUiThread(new SettingsToastRunnable(this, mensajewarn));
	            }
	            break;
	        }
	        // Request code 2: on grant, the location confirmation dialog is shown again through
	        // funcionAutoLocation. That method does not use its view argument, so null is passed.
	        case 2: {
	        	if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	// se otorgo el permiso.
	        		funcionAutoLocation(null);
	            } else {
	            	String mensajewarn = getString(R.string.permisosdeneg2);
	    			runOnUiThread(new SettingsToastRunnable(this, mensajewarn));
	            }
	        	break;
	        }
	    }
	}
	
	/**
	 * Binds every control to its saved value and attaches new listeners. It runs from onResume and
	 * again from selectNearbyCity, so each call builds new adapters rather than updating the old
	 * ones.
	 */
	@SuppressLint("RtlHardcoded")
	final void initViews() {
		fontSizeSeekBar = (SeekBar) findViewById(R.id.seekBarFuente);
		// The seek bar starts at 0, so values are shifted by AppConstants.minTextSize. Progress 0
		// means size minTextSize, and the maximum progress means size pageSize.
		fontSizeSeekBar.setMax(AppConstants.pageSize - AppConstants.minTextSize);
		// With a saved size of minTextSize + 8, progress becomes 8, and the sample below adds
		// minTextSize back to get the same size.
		fontSizeSeekBar.setProgress(FontSizeHelper.getTextSize(this)-AppConstants.minTextSize);
		sampleText = (TextView) findViewById(R.id.textoEjemploAjustes);
		sampleText.setTextSize(fontSizeSeekBar.getProgress()+AppConstants.minTextSize);
		sampleText2 = (TextView) findViewById(R.id.textoEjemploAjustes2);
		// The Arabic sample is always AppConstants.arabicTextSizeExtra larger than the other sample.
		sampleText2.setTextSize(fontSizeSeekBar.getProgress()+AppConstants.minTextSize+AppConstants.arabicTextSizeExtra); // largo de arabe
		sampleText2.setText(ArabicNumberFormat.format(getString(R.string.bismillah_arab)));
		// Below API 23 there are no runtime permissions, so the Arabic font is applied at once.
		// From API 23 on, it is applied here when storage permission was granted earlier, and
		// otherwise once it is granted in onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextColors.checkPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
	    	FontSizeHelper.applyDecryptedFont(this,  sampleText2);
		}
		// Only on API levels 11 to 13 is the Arabic sample given left gravity.
		if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB ||
				android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR1 ||
				android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
			sampleText2.setGravity(Gravity.LEFT);
		}
		fontSizeSeekBar.setOnSeekBarChangeListener(new FontSizeListener(this));
		
		// agregar items a este spinner
		sensitivitySpinner = (Spinner) findViewById(R.id.spinnerSensibilidad);
		List<String> list = new ArrayList<>();
		list.add(getString(R.string.sensibilidadalta));
		list.add(getString(R.string.sensibilidadmedia));
		list.add(getString(R.string.sensibilidadbaja));
		list.add(getString(R.string.sensibilidadapagada));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sensitivitySpinner.setAdapter(dataAdapter);
		// Compared by exact float equality against four constants. A stored value that matches
		// none leaves the spinner on its first entry, and the list order above must follow these
		// constants.
		float texto = FontSizeHelper.getSwipeSensitivity(this);
		if (texto==AppConstants.highSwipeSensitivity) sensitivitySpinner.setSelection(0);
		else if (texto==AppConstants.mediumSwipeSensitivity) sensitivitySpinner.setSelection(1);
		else if (texto==AppConstants.lowSwipeSensitivity) sensitivitySpinner.setSelection(2);
		else if (texto==AppConstants.swipeOff) sensitivitySpinner.setSelection(3);
		sensitivitySpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
		
		
		
		contrastSpinner = (Spinner) findViewById(R.id.spinnerContraste);
		list = new ArrayList<>();
		list.add(getString(R.string.mododia));
		list.add(getString(R.string.modonoche));
		list.add(getString(R.string.modobn));
		dataAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		contrastSpinner.setAdapter(dataAdapter);
		// Contrast starts at the first entry on every rebuild; no saved value is read here.
		contrastSpinner.setSelection(0);
		contrastSpinner.setOnItemSelectedListener(new ContrastListener(this));
		
		fastScrollCheckBox = (CheckBox) findViewById(R.id.checkBoxFastScroll);
		fastScrollCheckBox.setChecked(FontSizeHelper.isFastScrollEnabled(this));
		fastScrollCheckBox.setOnClickListener(new FastScrollListener(this));
		
		notificationLedCheckBox = (CheckBox) findViewById(R.id.checkBoxNotificationLed);
		notificationLedCheckBox.setChecked(FontSizeHelper.isNotificationLedEnabled(this));
		notificationLedCheckBox.setOnClickListener(new NotificationLedListener(this));
		
		fajrTime = (TextView) findViewById(R.id.horaFajr);
		sunriseTime = (TextView) findViewById(R.id.horaSunrise);
		dhuhrTime = (TextView) findViewById(R.id.horaDhuhr);
		asrTime = (TextView) findViewById(R.id.horaAsr);
		maghribTime = (TextView) findViewById(R.id.horaMaghrib);
		ishaTime = (TextView) findViewById(R.id.horaIsha);
		cityDateTime = (TextView) findViewById(R.id.textViewFechaHoraCiudadElegida);
		regionText = (TextView) findViewById(R.id.textViewRegionCiudadElegida);
		cityCoordinates = (TextView) findViewById(R.id.textViewCoordenadasCiudadElegida);
		
		todayRadio = (RadioButton) findViewById(R.id.radioVerHoy);
		// The radio pair mirrors viewToday, so a rebuild keeps the current today or tomorrow
		// choice.
		todayRadio.setChecked(viewToday);
		tomorrowRadio = (RadioButton) findViewById(R.id.radioVerManana);
		tomorrowRadio.setChecked(!viewToday);
		
		countrySpinner = (Spinner) findViewById(R.id.spinnerPais);
		ArrayList<String> paises = FontSizeHelper.getCountries(this);
		ArrayAdapter<String> dataAdapterPaises = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, paises);
		dataAdapterPaises.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		countrySpinner.setAdapter(dataAdapterPaises);
		// The saved country is matched by name, ignoring case. An unknown name selects position 0.
		countrySpinner.setOnItemSelectedListener(new CountryListener(this, paises));
		
		// seleccionar el pais de la ciudad previamente seleccionada
		countrySpinner.setSelection(findSpinnerPositionByName(countrySpinner, FontSizeHelper.getSelectedCountry(this)));
		
		citySpinner = (Spinner) findViewById(R.id.spinnerCiudad);
		// The city list is loaded for the saved country, not for the spinner's current position.
		// showCities must run before selectSavedCity, because the id lookup casts spinner items to
		// City.
		ArrayList<City> cities = FontSizeHelper.getCitiesForCountry(this, FontSizeHelper.getSelectedCountry(this));
		showCities(cities);
		// seleccionar la ciudad previamente seleccionada
		selectSavedCity();
		citySpinner.setOnItemSelectedListener(new ItemSelectionListener(this));
		
		calcMethodSpinner = (Spinner) findViewById(R.id.spinnerMetCal);
		list = new ArrayList<>();
		list.add(getString(R.string.calJarafi));
		list.add(getString(R.string.calKarachi));
		list.add(getString(R.string.calISNA));
		list.add(getString(R.string.calMWL));
		list.add(getString(R.string.calMakkah));
		list.add(getString(R.string.calEgypt));
		list.add(getString(R.string.calTehran));
		dataAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		calcMethodSpinner.setAdapter(dataAdapter);
		// Stored values are used directly as spinner positions, so the list order must match the
		// method constants. A value outside 0 to tehranMethod leaves the first entry selected.
		int valor = FontSizeHelper.getCalculationMethod(this);
		if (valor>=0 && valor<=AppConstants.tehranMethod) calcMethodSpinner.setSelection(valor);
		calcMethodSpinner.setOnItemSelectedListener(new RangeSelectionListener(this));
		
		jurisprudenceSpinner = (Spinner) findViewById(R.id.spinnerMetJur);
		list = new ArrayList<>();
		list.add(getString(R.string.calShafii));
		list.add(getString(R.string.calHanafi));
		dataAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		jurisprudenceSpinner.setAdapter(dataAdapter);
		// The same position rule applies: a value outside 0 to hanafiAsr leaves the first entry
		// selected.
		valor = FontSizeHelper.getAsrMethod(this);
		if (valor>=0 && valor<=AppConstants.hanafiAsr) jurisprudenceSpinner.setSelection(valor);
		jurisprudenceSpinner.setOnItemSelectedListener(new OtherRangeSelectionListener(this));
		
		highLatSpinner = (Spinner) findViewById(R.id.spinnerMetHighLat);
		list = new ArrayList<>();
		list.add(getString(R.string.calMidnight));
		list.add(getString(R.string.calOneseventh));
		list.add(getString(R.string.calAngleBased));
		dataAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, list);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		highLatSpinner.setAdapter(dataAdapter);
		valor = FontSizeHelper.getHighLatitudeRule(this);
		// The same position rule applies: a value outside 0 to angleBasedRule leaves the first
		// entry selected.
		if (valor>=0 && valor<=AppConstants.angleBasedRule) highLatSpinner.setSelection(valor);
		highLatSpinner.setOnItemSelectedListener(new HighLatListener(this));
		
		fajrCheckBox = (CheckBox) findViewById(R.id.checkBoxFajr);
		fajrCheckBox.setChecked(FontSizeHelper.isFajrAlarmEnabled(this));
		fajrCheckBox.setOnClickListener(new FajrClickListener(this));
		
		sunriseCheckBox = (CheckBox) findViewById(R.id.checkBoxSunrise);
		sunriseCheckBox.setChecked(FontSizeHelper.isSunriseAlarmEnabled(this));
		sunriseCheckBox.setOnClickListener(new SunriseClickListener(this));
		
		dhuhrCheckBox = (CheckBox) findViewById(R.id.checkBoxDhuhr);
		dhuhrCheckBox.setChecked(FontSizeHelper.isDhuhrAlarmEnabled(this));
		dhuhrCheckBox.setOnClickListener(new DhuhrClickListener(this));
		
		asrCheckBox = (CheckBox) findViewById(R.id.checkBoxAsr);
		asrCheckBox.setChecked(FontSizeHelper.isAsrAlarmEnabled(this));
		asrCheckBox.setOnClickListener(new AsrClickListener(this));
		
		maghribCheckBox = (CheckBox) findViewById(R.id.checkBoxMaghrib);
		maghribCheckBox.setChecked(FontSizeHelper.isMaghribAlarmEnabled(this));
		maghribCheckBox.setOnClickListener(new MaghribClickListener(this));
		
		ishaCheckBox = (CheckBox) findViewById(R.id.checkBoxIsha);
		ishaCheckBox.setChecked(FontSizeHelper.isIshaAlarmEnabled(this));
		ishaCheckBox.setOnClickListener(new IshaClickListener(this));
		
		LinearLayout linearLayoutSensibilidadSwipeAjustes = null;
		TextView textViewNotisCaps = null;
		ScrollView layoutMedioAjustes = null;
		boolean scrollAppbar = false;
		boolean scrollLayoutHoras = false;
		try {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				scrollAppbar = extras.getBoolean(AppConstants.scrollToNotificationsKey);
				scrollLayoutHoras = extras.getBoolean(AppConstants.scrollToSwipeKey);
			}
			// A first run or the notifications extra scrolls to the notifications heading and
			// takes priority over the swipe-sensitivity extra, so at most one scroll is posted.
			if (scrollAppbar || firstTime) {
				// desplazar hasta las notificaciones la primera vez o si lo pide el intent
				if (firstTime) {
					// mostrar mensaje de bienvenida una vez al instalar
					String mensajewarn = getString(R.string.notificationfirsttime);
					runOnUiThread(new SettingsToastRunnable(this, mensajewarn));
				}
				// Cleared so that later onResume calls, which rerun initViews, do not show the
				// welcome toast again.
				firstTime = false;
				layoutMedioAjustes = (ScrollView) findViewById(R.id.layoutMedioAjustes);
				textViewNotisCaps = (TextView) findViewById(R.id.textViewNotisCaps);
				final ScrollView scrollBueno = layoutMedioAjustes;
				final TextView textViewNotisBueno = textViewNotisCaps;
				
				// Posted so the scroll runs after layout, when getTop of the target returns its
				// laid-out position. Called directly, getTop could still return 0.
				scrollBueno.post(new Runnable() {
		            @Override
		            public void run() {
		            	scrollBueno.smoothScrollTo(0, textViewNotisBueno.getTop());
		            }
		        });
				    			
			} else if (scrollLayoutHoras) {
				layoutMedioAjustes = (ScrollView) findViewById(R.id.layoutMedioAjustes);
				linearLayoutSensibilidadSwipeAjustes = (LinearLayout) findViewById(R.id.linearLayoutSensibilidadSwipeAjustes);
				final ScrollView scrollBueno = layoutMedioAjustes;
				final LinearLayout layoutBueno = linearLayoutSensibilidadSwipeAjustes;
				scrollBueno.post(new Runnable() {
					public void run() {
						scrollBueno.smoothScrollTo(0, layoutBueno.getTop());
		    		}
		    	});
			}
		} catch (Exception ex) {
		}
		// The extras are removed after use, so a later onResume on the same intent does not scroll
		// again.
		getIntent().removeExtra(AppConstants.scrollToNotificationsKey);
		getIntent().removeExtra(AppConstants.scrollToSwipeKey);
	}
	
	/**
	 * Shows the saved city from cityList by id. findSpinnerPositionById returns 0 for an unknown
	 * id, so the first city is shown in that case. A null or empty cityList throws into the catch,
	 * which shows the first city when there is one and otherwise shows nothing.
	 */
	final void selectSavedCity() {
		try {
			City city = cityList.get(findSpinnerPositionById(citySpinner, FontSizeHelper.getSelectedCity(SettingsActivity.this)));
			showCity(city);
		} catch (Exception e) {
			// seleccionar la primera ciudad por defecto
			if (cityList!=null && cityList.size()>0) showCity(cityList.get(0));
		}
	}
	
	/**
	 * Display ciudades into dropdown.
	 * 
	 * @param list Ciudades.
	 */
	void showCities(ArrayList<City> list) {
		// Kept in the field so that selectSavedCity and showCity index the same list the new
		// adapter displays.
		cityList = list;
		
		ArrayAdapter<City> dataAdapterCiudades = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, cityList);
		dataAdapterCiudades.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		citySpinner.setAdapter(dataAdapterCiudades);
	}


	/**
	 * Saves the city id, selects the city in the spinner and fills the date, region, coordinates
	 * and time views, then schedules one alarm. It needs cityList and every view from initViews to
	 * be set. All formats use FontSizeHelper's time zone.
	 */
	void showCity(City entry) {
		selectedCity = entry;
		FontSizeHelper.setSelectedCity(this, selectedCity.id);
		citySpinner.setSelection(cityList.indexOf(selectedCity));
		Locale locale = FontSizeHelper.getConfigLocale(this);
		// HH:mm gives 24-hour times such as 05:07 or 18:45.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		DateFormat longDateFormat = DateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.SHORT, locale);
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);

		sdf.setTimeZone(FontSizeHelper.getTimeZone(this));
		longDateFormat.setTimeZone(FontSizeHelper.getTimeZone(this));
		dateFormat.setTimeZone(FontSizeHelper.getTimeZone(this));
		now = new Date();
		calendar = Calendar.getInstance(FontSizeHelper
				.getTimeZone(this));
		calendar.setTime(now);
		// Appends a DST marker when FontSizeHelper reports daylight time for the current moment;
		// otherwise nothing is added.
		String daylightTime = FontSizeHelper.isDaylightTime(calendar.getTime(), this) ? " (DST)" : "";

		ArrayList<PrayerTime> prayerAlarms = FontSizeHelper.getPrayerAlarms(this, calendar);
		cityDateTime.setText(longDateFormat.format(now) + daylightTime);
		regionText.setText(selectedCity.region);
		cityCoordinates.setText(selectedCity.latitude + ", "
				+ selectedCity.longitude);

		// Tomorrow is the same moment plus one calendar day in the same time zone, so 14:30 on one
		// day becomes 14:30 on the next.
		Calendar tomorrow = Calendar.getInstance(FontSizeHelper.getTimeZone(this));
		tomorrow.setTime(calendar.getTime());
		tomorrow.add(Calendar.DATE, 1);

		ArrayList<PrayerTime> tomorrowPrayerAlarms = FontSizeHelper
				.getPrayerAlarms(this, tomorrow);
		todayRadio.setText(dateFormat.format(calendar.getTime()));
		tomorrowRadio.setText(dateFormat.format(tomorrow.getTime()));

		// Minutes from now to each of today's alarms. findNextAlarmIndex picks the index that gets
		// a remaining-time suffix below, and an index above 6 falls into the last branch instead.
		int[] alarmTimesInMinutes = FontSizeHelper.minutesUntilAlarms(prayerAlarms, calendar);
		int indexOfNextAlarm = FontSizeHelper.findNextAlarmIndex(alarmTimesInMinutes);

		int ramadan = FontSizeHelper.getCalculationMethod(this);
		String isharamadan = "";
		// The Ramadan note is appended to Isha only when the calculation method equals
		// AppConstants.makkahMethod.
		if (ramadan == AppConstants.makkahMethod) isharamadan += " (" + getString(R.string.isharamadan) + ")";
		// Today's view: each of the six shown times gets a remaining-time suffix only when its
		// list position equals indexOfNextAlarm. The Ramadan note is added to Isha in both cases.
		if (viewToday) {
			if(indexOfNextAlarm==0)
				fajrTime.setText(sdf.format(prayerAlarms.get(0).time.getTime()) + " "
						+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[0], this, 0));
			else 
				fajrTime.setText(sdf.format(prayerAlarms.get(0).time.getTime()));
			
			if(indexOfNextAlarm==1)
				sunriseTime.setText(sdf.format(prayerAlarms.get(1).time.getTime()) + " "
						+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[1], this, 0));
			else 
				sunriseTime.setText(sdf.format(prayerAlarms.get(1).time.getTime()));
			
			if(indexOfNextAlarm==2)
				dhuhrTime.setText(sdf.format(prayerAlarms.get(2).time.getTime()) + " "
						+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[2], this, 0));
			else 
				dhuhrTime.setText(sdf.format(prayerAlarms.get(2).time.getTime()));
			
			if(indexOfNextAlarm==3)
				asrTime.setText(sdf.format(prayerAlarms.get(3).time.getTime()) + " "
						+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[3], this, 0));
			else 
				asrTime.setText(sdf.format(prayerAlarms.get(3).time.getTime()));
			
			// el index 4 no se muestra
			
			if(indexOfNextAlarm==5)
				maghribTime.setText(sdf.format(prayerAlarms.get(5).time.getTime()) + " "
					+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[5], this, 0));
			else 
				maghribTime.setText(sdf.format(prayerAlarms.get(5).time.getTime()));
			
			if(indexOfNextAlarm==6)
				ishaTime.setText(sdf.format(prayerAlarms.get(6).time.getTime()) + " "
						+ FontSizeHelper.formatRemainingTime(alarmTimesInMinutes[6], this, 0) + isharamadan);
			else 
				ishaTime.setText(sdf.format(prayerAlarms.get(6).time.getTime()) + isharamadan);
			
			if(indexOfNextAlarm>6) {
				// ya pasaron las alarmas de hoy -> mostrar el tiempo desde isha
				int minutosHastaIsha = (int) ((calendar.getTimeInMillis() - prayerAlarms.get(6).time.getTimeInMillis()) / 60000);
				ishaTime.setText(sdf.format(prayerAlarms.get(6).time.getTime())
						+ " "+ FontSizeHelper.formatRemainingTime(minutosHastaIsha, this, AppConstants.timeAgo) + isharamadan);
			}
			
		} else {
			// manana
			int minutesUntilAlarm = (int) ((tomorrowPrayerAlarms.get(0).time.getTimeInMillis() - calendar.getTimeInMillis()) / 60000);
			
			// Tomorrow's view: only Fajr gets a countdown, measured from now across midnight. With
			// now at 22:30 and Fajr at 05:00 the next day, it is 390 minutes. The other times are
			// shown plain, and Isha still gets the Ramadan note.
			fajrTime.setText(sdf.format(tomorrowPrayerAlarms.get(0).time.getTime())
					+ " "+ FontSizeHelper.formatRemainingTime(minutesUntilAlarm, this, 0));
			sunriseTime.setText(sdf.format(tomorrowPrayerAlarms.get(1).time
					.getTime()));
			dhuhrTime.setText(sdf.format(tomorrowPrayerAlarms.get(2).time
					.getTime()));
			asrTime.setText(sdf.format(tomorrowPrayerAlarms.get(3).time
					.getTime()));
			// el index 4 no se muestra
			maghribTime.setText(sdf.format(tomorrowPrayerAlarms.get(5).time
					.getTime()));
			ishaTime.setText(sdf.format(tomorrowPrayerAlarms.get(6).time
					.getTime()) + isharamadan);
		}

		// Set an alarm for the next prayer from today + tomorrow's list
		ArrayList<PrayerTime> prayerAlarms2 = new ArrayList<>();
		// Today's times come first and tomorrow's follow, so the candidates still include times
		// after midnight once today's have gone by.
		prayerAlarms2.addAll(prayerAlarms);
		prayerAlarms2.addAll(tomorrowPrayerAlarms);
		
		ArrayList<PrayerTime> alarmTimes = new ArrayList<>();
		PrayerTime prayerAlarm = FontSizeHelper.getNextAlarm(prayerAlarms2, calendar, this);
		// At most one alarm is passed to scheduleAlarms. When getNextAlarm returns null, the list
		// stays empty.
		if(prayerAlarm != null) {
			alarmTimes.add(prayerAlarm);
		}

		FontSizeHelper.scheduleAlarms(alarmTimes, calendar, this);
	}
	
	/**
	 * Returns the first position whose text equals the name, ignoring case. It returns 0 when
	 * nothing matches, when the spinner is empty or when the name is null, since
	 * equalsIgnoreCase(null) is false.
	 */
	private static int findSpinnerPositionByName(Spinner spinner, String nombre) {
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++){
			if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(nombre)){
				index = i;
				break;
			}
		}
		return index;
	}
	
	/**
	 * Works like findSpinnerPositionByName but compares City.id. Every item must be a City or the
	 * cast throws, and it returns 0 when no id matches.
	 */
	private static int findSpinnerPositionById(Spinner spinner, int id) {
		int index = 0;
		for (int i = 0; i < spinner.getCount(); i++){
			City city = (City) spinner.getItemAtPosition(i);
			if (city.id == id) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Serves both radio buttons and ignores other views. The clicked id sets viewToday, then the
	 * saved city is redrawn, which recomputes the times and the alarm through showCity.
	 */
	public void onRadioButtonClicked(View view) {
		if(view.getId()==R.id.radioVerHoy || view.getId()==R.id.radioVerManana) {
			viewToday = view.getId() == R.id.radioVerHoy;
			
			now = new Date();
			// showCity replaces this calendar with one in FontSizeHelper's time zone.
			calendar = Calendar.getInstance();
			calendar.setTime(now);
			selectSavedCity();
		}
	}
	
    @Override
    protected void onResume() {
        super.onResume();
		
        now = new Date();
		calendar = Calendar.getInstance();
		calendar.setTime(now);
		
        // initViews runs on every resume, so coming back to the screen reloads saved settings and
        // redraws the times for the current moment.
        initViews();
        
        FontSizeHelper.cancelNotifications(this);
    }
    
    @Override
    public void onStop() {
        super.onStop();        
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
    public void funcionIrAHome(View vw) {
		final Context context = vw.getContext();
		Intent intent = new Intent(context, CoranActivity.class);
		// With FLAG_ACTIVITY_CLEAR_TOP, if CoranActivity is already in the task, the activities
		// above it are closed instead of a new copy being stacked on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	public void funcionAbrirPrivacy(View vw) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.privacypolicy));
		builder.setMessage(getString(R.string.privacypolicycomplete));
		builder.setPositiveButton(getString(R.string.ok), new CancelDialogClickListener(this));
		builder.show();
	}

	/**
	 * Only shows the confirmation; OK hands off to LocationClickListener. The view argument is not
	 * used, so callers may pass null.
	 */
	public void funcionAutoLocation(View vw) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.confirmacion));
		builder.setMessage(getString(R.string.thiswillgetlocation));
		builder.setPositiveButton(getString(R.string.ok), new LocationClickListener(this));
		builder.setNegativeButton(getString(R.string.cancelar),	new CancelDialogClickListener(this));
		builder.show();
	}
	
	final Location findLastLocation() {
		try {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		Location gpsLoc = null;
		Location netLoc = null;
		Location finalLoc;
		// Only enabled providers are asked, and only for their cached last fix; no new location
		// request is made.
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			netLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
			gpsLoc = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		// se prefiere la ubicacion de red
		if (netLoc != null) {
			finalLoc = netLoc;
		} else if (gpsLoc != null) {
			finalLoc = gpsLoc;
		} else {
			return null;
		}
		return finalLoc;
		} catch (Exception e) {
			// Any exception, such as a SecurityException when location permission is missing,
			// shows a toast and returns null.
			String mensajewarn = getString(R.string.errorlocation);
			runOnUiThread(new SettingsToastRunnable(this, mensajewarn));
		}
		return null;
	}
	
	/**
	 * Mostrar un dialog con las ciudades cercanas a las coordenadas y su distancia.
	 */
	void showNearbyCities(double latitude, double longitude) {
		// Results go into the field cities, which selectNearbyCity indexes by the row clicked in
		// this dialog.
		cities = FontSizeHelper.findNearestCities(latitude, longitude, AppConstants.cityRadius, this, AppConstants.nearbyCityCount);
		// An empty result shows the location error toast and no dialog.
		if (cities.size() == 0) {
			String mensajewarn = getString(R.string.errorlocation);
			runOnUiThread(new SettingsToastRunnable(this, mensajewarn));
			return;
		}
		int i = 0;
		String[] nombres = new String[cities.size()];
		String[] distancias = new String[cities.size()];
		// Uses the app locale's separators. The pattern ###.## keeps up to two decimals and drops
		// trailing zeros, so with a point separator 3.14159 becomes "3.14" and 2.5 stays "2.5".
		DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(FontSizeHelper.getAppLocale());
		numberFormat.applyPattern("###.##");
		for (City city : cities) {
			double distance = FontSizeHelper.haversineDistance(city.latitude, city.longitude, latitude, longitude);
			nombres[i] = city.name;
			distancias[i] = numberFormat.format(distance) + "km / "
					+ numberFormat.format(FontSizeHelper.milesFromKm(distance)) + "mi";
			i++;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.listaseleccionarciudad, null);
		builder.setView(view);
		builder.setTitle(getString(R.string.choosecity));
		ListView listViewCiudades = (ListView) view.findViewById(R.id.listViewCiudades);
		List<HashMap<String, String>> filas = new ArrayList<>();
		// Rows are built in the same order as cities, so a clicked row position is also the index
		// into cities.
		for (int j = 0; j < nombres.length; j++) {
			HashMap<String, String> fila = new HashMap<>();
			fila.put("textoCiudad", nombres[j]);
			fila.put("ign", "");
			fila.put("textoDistancia", distancias[j]);
			filas.add(fila);
		}
		String[] from = {"textoCiudad", "textoDistancia"};
		// Only the city name and distance keys are mapped to views in each row.
		listViewCiudades.setAdapter(new SimpleAdapter(getBaseContext(), filas, R.layout.elementolistaciudades, from,
				new int[]{R.id.textoCiudad, R.id.textoDistancia}));
		listViewCiudades.setOnItemClickListener(new NearbyCityClickListener(this));
		// Kept in cityDialog so that selectNearbyCity can dismiss it.
		cityDialog = builder.create();
		cityDialog.show();
	}
	
	/**
	 * Dismisses the dialog and ignores positions outside cities. A valid choice saves its country
	 * and id, then reruns initViews, which reloads the country spinner, the city list and the
	 * selection from those saved values.
	 */
	void selectNearbyCity(int position) {
		if (cityDialog != null) {
			cityDialog.dismiss();
		}
		if (cities != null && position >= 0 && position < cities.size()) {
			FontSizeHelper.setSelectedCountry(this, cities.get(position).country);
			FontSizeHelper.setSelectedCity(this, cities.get(position).id);
			now = new Date();
			calendar = Calendar.getInstance();
			calendar.setTime(now);
			initViews();
		}
	}
	
	/**
	 * Resets the contrast spinner to its first entry, then builds the dialog without showing it;
	 * the caller must call show.
	 */
	AlertDialog createContrastLimitDialog() {
		contrastSpinner.setSelection(0);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.limitacion));
		builder.setMessage(getString(R.string.limitacioncontraste));
		builder.setPositiveButton(getString(R.string.comprar), new BuyClickListener(this));
		builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
		return builder.create();
	}
	
	/**
	 * Crear el dialog que pedira el/los permiso/s.
	 * @param tipo el tipo de permiso.
	 * @return El dialog
	 */
	AlertDialog createPermissionDialog(int tipo) {
		// Type 1, the storage request code, picks the first explanation, and any other value picks
		// the second. Continue passes the same type to PermissionContinueListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.permisos));
		SpannableString message;
		if (tipo==1) {
			message = new SpannableString(getApplicationContext().getString(R.string.permisosexpl1));
		} else {
			message = new SpannableString(getApplicationContext().getString(R.string.permisosexpl2));
		}
		
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.continuar), new PermissionContinueListener(this, tipo));
		builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
		return builder.create();
	}
	
	/**
	 * Builds the dialog without showing it. Continue goes to ProPurchaseListener and Cancel goes
	 * to CancelDialogClickListener.
	 */
	AlertDialog createGooglePlayDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.googleplay));
		builder.setMessage(new SpannableString(getApplicationContext().getString(R.string.vaaserpro)));
		builder.setPositiveButton(getString(R.string.continuar), new ProPurchaseListener(this));
		builder.setNegativeButton(getString(R.string.cancelar), new CancelDialogClickListener(this));
		return builder.create();
	}
}
