/*
 * Exercises the settings screen and what it drives. Choosing a city fills in region, coordinates
 * and prayer times and schedules an alarm with AlarmManager. fireAlarm replays that alarm by
 * handing its saved broadcast to MyReceiver and then running the AdService it starts, which posts
 * notification 999 and schedules the following alarm. The tests call
 * FontSizeHelper.setHomeVisible(false) before firing, because no notification appears while home
 * is visible or the prayer alarms are off. Other tests set spinners, the seek bar and check boxes,
 * read the stored values back through FontSizeHelper, and walk the automatic location flow from
 * the permission request to the list of nearest cities.
 */
package com.dalbevex.android.kuranturkce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.quran.AdService;
import app.quran.AppConstants;
import app.quran.City;
import app.quran.FontSizeHelper;
import app.quran.SettingsActivity;
import com.dalbevex.android.kuranturkce.utilidades.MyReceiver;

/** The settings screen, the prayer times, the alarm and the prayer notification. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Every test here reaches settings by tapping home's pleaseconfigure entry.
     */
    static SettingsActivity openSettings(CoranActivity home) {
        Settle.tap(home, home.getString(R.string.pleaseconfigure));
        return Settle.next(home, SettingsActivity.class);
    }

    /**
     * Selects every item whose City name matches exactly, so with duplicates the last match wins,
     * and when nothing matches the selection is left as it was. Settle.all is called before the
     * caller reads any result.
     */
    static void chooseCity(SettingsActivity settings, String name) {
        Spinner cities = (Spinner) settings.findViewById(R.id.spinnerCiudad);
        for (int i = 0; i < cities.getCount(); i++) {
            if (((City) cities.getItemAtPosition(i)).name.equals(name)) {
                cities.setSelection(i);
            }
        }
        Settle.all();
    }

    static String text(SettingsActivity settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void choosingACityShowsItsPrayerTimesAndSchedulesTheNextAlarm() {
        CoranActivity home = Settle.home();
        SettingsActivity settings = openSettings(home);
        // The first visit to settings shows the notificationfirsttime toast.
        assertEquals(settings.getString(R.string.notificationfirsttime), ShadowToast.getTextOfLatestToast());
        chooseCity(settings, "Istanbul");
        // Istanbul shows its time zone id and its coordinates to four decimals, and it is stored
        // as selected city 1.
        assertEquals("Europe/Istanbul", text(settings, R.id.textViewRegionCiudadElegida));
        assertEquals("41.0138, 28.9497", text(settings, R.id.textViewCoordenadasCiudadElegida));
        assertTrue(text(settings, R.id.horaFajr).matches("\\d\\d:\\d\\d.*"));
        assertEquals(1, FontSizeHelper.getSelectedCity(settings));
        // Choosing a city is enough on its own to schedule an alarm with a trigger time in the
        // future.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) settings.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // After a pause and resume, home's next-prayer text has the form name: place, followed by
        // an HH:mm time.
        Settle.pauseAndResume(home);
        assertTrue(((TextView) home.findViewById(R.id.principalSiguienteRezo)).getText().toString().matches(".+: .+, \\d\\d:\\d\\d.*"));
    }

    /** Delivers the scheduled alarm as the system does: its broadcast, then the service it starts. */
    static AdService fireAlarm(Context context) {
        // getNextScheduledAlarm takes the alarm off the shadow's queue, so a later
        // peekNextScheduledAlarm sees only an alarm scheduled after this one.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        // The alarm's pending intent must target MyReceiver. The receiver is called directly,
        // since Robolectric does not fire alarms on its own.
        assertEquals(MyReceiver.class.getName(), broadcast.getComponent().getClassName());
        new MyReceiver().onReceive(context, broadcast);
        // The service that onReceive started is read from the application's shadow, then created
        // and given one start command with start id 1.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        return Robolectric.buildService(AdService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void theAlarmPostsThePrayerNotificationAndSchedulesTheNext() {
        CoranActivity home = Settle.home();
        chooseCity(openSettings(home), "Ankara");
        Settle.pauseAndResume(home);
        // Home is marked hidden before firing, since the next test shows that nothing is posted
        // while home is visible.
        FontSizeHelper.setHomeVisible(false);
        fireAlarm(home);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 999 has the app name as its title and text ending in " - Ankara (Turkey)".
        // A further alarm is scheduled, and tapping the notification opens CoranActivity.
        Notification posted = shadowOf(notifications).getNotification(999);
        assertTrue(shadowOf(posted).getContentText().toString().endsWith(" - Ankara (Turkey)"));
        assertEquals(home.getString(R.string.nombreAplicacion), shadowOf(posted).getContentTitle().toString());
        assertNotNull(shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(CoranActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void noNotificationWhileHomeIsInFrontOrThePrayerIsOff() {
        CoranActivity home = Settle.home();
        SettingsActivity settings = openSettings(home);
        chooseCity(settings, "Ankara");
        Settle.pauseAndResume(home);
        NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // With home still visible, firing the alarm posts nothing.
        fireAlarm(home);
        assertNull(shadowOf(notifications).getNotification(999));
        // All five prayer check boxes are clicked, with Asr read back as the sample that is now
        // off. Even with home hidden, no notification follows.
        for (int id : new int[] {R.id.checkBoxFajr, R.id.checkBoxDhuhr, R.id.checkBoxAsr, R.id.checkBoxMaghrib, R.id.checkBoxIsha}) {
            settings.findViewById(id).performClick();
        }
        Settle.all();
        assertFalse(FontSizeHelper.isAsrAlarmEnabled(settings));
        FontSizeHelper.setHomeVisible(false);
        fireAlarm(home);
        assertNull(shadowOf(notifications).getNotification(999));
    }

    @Test
    public void settingsControlsStoreTheirValues() {
        CoranActivity home = Settle.home();
        SettingsActivity settings = openSettings(home);
        ((SeekBar) settings.findViewById(R.id.seekBarFuente)).setProgress(4);
        assertEquals(20, FontSizeHelper.getTextSize(settings));
        assertEquals(28f * settings.getResources().getDisplayMetrics().scaledDensity,
                ((TextView) settings.findViewById(R.id.textoEjemploAjustes2)).getTextSize(), 0.01);
        // Sensitivity position 3 stores AppConstants.swipeOff.
        select(settings, R.id.spinnerSensibilidad, 3);
        assertEquals(AppConstants.swipeOff, FontSizeHelper.getSwipeSensitivity(settings), 0);
        // Contrast position 1 shows limitacioncontraste and then a second dialog whose positive
        // button opens urlpro. Afterwards the spinner is back at position 0.
        select(settings, R.id.spinnerContraste, 1);
        assertEquals(settings.getString(R.string.limitacioncontraste), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.urlpro), shadowOf(settings).getNextStartedActivity().getDataString());
        assertEquals(0, ((Spinner) settings.findViewById(R.id.spinnerContraste)).getSelectedItemPosition());
        // Fast scroll and the notification LED start enabled, so one click each turns them off.
        settings.findViewById(R.id.checkBoxFastScroll).performClick();
        assertFalse(FontSizeHelper.isFastScrollEnabled(settings));
        settings.findViewById(R.id.checkBoxNotificationLed).performClick();
        assertFalse(FontSizeHelper.isNotificationLedEnabled(settings));
        // With Mecca and the makkah method, Isha shows the isharamadan suffix, and ads mode stays
        // 0.
        chooseCity(settings, "Mecca");
        select(settings, R.id.spinnerMetCal, AppConstants.makkahMethod);
        assertEquals(AppConstants.makkahMethod, FontSizeHelper.getCalculationMethod(settings));
        assertEquals(0, FontSizeHelper.getAdsMode(settings));
        assertTrue(text(settings, R.id.horaIsha).endsWith("(" + settings.getString(R.string.isharamadan) + ")"));
        select(settings, R.id.spinnerMetJur, 1);
        assertEquals(1, FontSizeHelper.getAsrMethod(settings));
        select(settings, R.id.spinnerMetHighLat, 2);
        assertEquals(2, FontSizeHelper.getHighLatitudeRule(settings));
        // radioVerManana makes each time show more text after HH:mm.
        settings.findViewById(R.id.radioVerManana).performClick();
        Settle.all();
        assertTrue(text(settings, R.id.horaFajr).matches("\\d\\d:\\d\\d .+"));
        // The privacy entry shows the privacypolicycomplete message.
        Settle.tap(settings, settings.getString(R.string.privacy));
        assertEquals(settings.getString(R.string.privacypolicycomplete), Settle.message());
        Settle.tap(settings, "Home");
        Settle.next(settings, CoranActivity.class);
    }

    /**
     * Settle.all follows the selection so the spinner's selection callback has run before callers
     * read the stored values.
     */
    static void select(SettingsActivity settings, int spinner, int position) {
        ((Spinner) settings.findViewById(spinner)).setSelection(position);
        Settle.all();
    }

    @Test
    public void automaticLocationOffersTheNearestCities() {
        CoranActivity home = Settle.home();
        SettingsActivity settings = openSettings(home);
        // Automatic location first shows a dialog, and accepting it requests the permission with
        // request code 2.
        Settle.tap(settings, settings.getString(R.string.autolocation));
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, shadowOf(settings).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) settings.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the granted-permission result leads through a dialog to the
        // gpsnotenabled message, whose positive button opens the system location settings.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        settings.onRequestPermissionsResult(2, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        Settle.all();
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.gpsnotenabled), Settle.message());
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(settings).getNextStartedActivity().getAction());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // funcionAutoLocation works with a null view. With GPS on but no last known location, the
        // flow ends in the errorlocation toast.
        settings.funcionAutoLocation(null);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        assertEquals(settings.getString(R.string.errorlocation), ShadowToast.getTextOfLatestToast());
        // A fix at 40.9, 29.1 lies nearest Istanbul (41.0138, 28.9497), so Istanbul is row 0, with
        // its distance given in km and mi. Picking that row stores city 1 and shows its time zone.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(40.9);
        here.setLongitude(29.1);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        settings.funcionAutoLocation(null);
        Settle.button(AlertDialog.BUTTON_POSITIVE);
        ListView nearby = (ListView) Settle.dialog().findViewById(R.id.listViewCiudades);
        assertEquals("Istanbul", ((TextView) nearby.getAdapter().getView(0, null, nearby).findViewById(R.id.textoCiudad)).getText().toString());
        assertTrue(((TextView) nearby.getAdapter().getView(0, null, nearby).findViewById(R.id.textoDistancia)).getText().toString().matches("\\d+([.,]\\d+)?km / \\d+([.,]\\d+)?mi"));
        nearby.performItemClick(null, 0, 0);
        Settle.all();
        assertEquals(1, FontSizeHelper.getSelectedCity(settings));
        assertEquals("Europe/Istanbul", text(settings, R.id.textViewRegionCiudadElegida));
    }

    @Test
    public void opensAtTheBlockItsCallerAsksFor() {
        CoranActivity home = Settle.home();
        SettingsActivity settings = openSettings(home);
        ScrollView scroll = (ScrollView) settings.findViewById(R.id.layoutMedioAjustes);
        // After one second of main-looper time, the scroll view stands at the top of the
        // notifications block, so the screen scrolls there by itself when opened from home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(settings.findViewById(R.id.textViewNotisCaps).getTop(), scroll.getScrollY());
    }
}
