/*
 * Service started by an intent carrying a city name, a prayer key and a city id. It posts a prayer
 * notification when that prayer's alarm is enabled, the id matches the selected city and the home
 * screen is not visible, and then it schedules the next alarm. onCreate sets up the notification
 * manager, and on Android O and later the channel, before any command runs. Each start gathers the
 * alarms for today and tomorrow in the configured time zone, picks one through
 * FontSizeHelper.getNextAlarm and passes it to FontSizeHelper.scheduleAlarms. On O and later, each
 * start also enters and leaves the foreground once.
 */
package app.quran;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class AdService extends Service {

	
	/**
	 * Assigned only on API 26 and later, inside setupNotificationChannel.
	 */
	private NotificationChannel notificationChannel;
	private NotificationManager notificationManager;

	


	@SuppressLint({"InlinedApi", "NewApi"})
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// extrasInError gates the whole notification branch, localizado records whether the
		// intent's city id equals the selected one, and foregroundStarted stops the O placeholder
		// foreground below from running a second time.
		boolean extrasInError = false;
		boolean localizado = false;
		boolean foregroundStarted = false;

		//Check for required extras in intent
		try{


			// A null intent or null extras makes these calls throw, and the catch turns that into
			// extrasInError. getInt returns 0 for an absent key instead of failing, so only the
			// two strings are checked for null.
			String quote = intent.getExtras().getString(AppConstants.cityKey);
			String tipo = intent.getExtras().getString(AppConstants.prayerKey);
			intent.getExtras().getInt(AppConstants.cityIdKey);

            extrasInError = quote ==null || tipo == null;

		}catch(Exception  e){
			extrasInError = true;
		}


        //If no notificationManager ready, create it
		if (notificationManager == null)
			setupNotificationChannel(this);



        //Clear existing notifications
        try{
            // Removes the notifications this app has posted, including the previous prayer notice,
            // before a new one may be shown.
            notificationManager.cancelAll();
        }catch(Exception e){
        }

		
		if (!extrasInError){

			Intent uiIntent = new Intent(getApplicationContext(), CoranActivity.class);

			//Selected translation
            int traduccion = FontSizeHelper.getSelectedCity(getApplicationContext());
			// Alarms for any other city id still reschedule below, but they post no notification.
			if (traduccion == intent.getExtras().getInt(AppConstants.cityIdKey))
				localizado = true;
			
			//Add data extra to intent
			uiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			uiIntent.setAction(Intent.ACTION_MAIN);
			uiIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Copies the alarm extras so the activity opened from the notification receives the
			// same city and prayer data.
			uiIntent.putExtras(intent.getExtras());


			String tipo = intent.getExtras().getString(AppConstants.prayerKey);
			String quote = intent.getExtras().getString(AppConstants.cityKey);
			String tipoString = "";
			boolean shouldAlarm = false;
			//Set notification display string & alarm flag based on display token
			if (tipo.compareTo(AppConstants.fajr) == 0){
				tipoString =  getApplicationContext().getString(R.string.fajr);
				shouldAlarm = FontSizeHelper.isFajrAlarmEnabled(getApplicationContext());
			}
			if (tipo.compareTo(AppConstants.sunrise) == 0){
				tipoString =  getApplicationContext().getString(R.string.sunrise);
				shouldAlarm = FontSizeHelper.isSunriseAlarmEnabled(getApplicationContext());
			}
			if (tipo.compareTo(AppConstants.dhuhr) == 0){
				tipoString =  getApplicationContext().getString(R.string.dhuhr);
				shouldAlarm = FontSizeHelper.isDhuhrAlarmEnabled(getApplicationContext());
			}
			if (tipo.compareTo(AppConstants.asr) == 0){
				tipoString =  getApplicationContext().getString(R.string.asr);
				shouldAlarm = FontSizeHelper.isAsrAlarmEnabled(getApplicationContext());
			}
			if (tipo.compareTo(AppConstants.maghrib) == 0){
				tipoString =  getApplicationContext().getString(R.string.maghrib);
				shouldAlarm = FontSizeHelper.isMaghribAlarmEnabled(getApplicationContext());
			}
			if (tipo.compareTo(AppConstants.isha) == 0){
				tipoString =  getApplicationContext().getString(R.string.isha);
				shouldAlarm = FontSizeHelper.isIshaAlarmEnabled(getApplicationContext());
			}

			//Set notification display data using compat builder
			NotificationHelper.Builder notiBuilder = new NotificationHelper.Builder(this, AppConstants.notificationChannelId)
					.setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(),     R.drawable.biblia))
					.setSmallIcon(R.drawable.notiquran)
					.setContentTitle(getText(R.string.nombreAplicacion))
					.setAutoCancel(true).setPriority(Notification.PRIORITY_HIGH)
					.setGroup("event")
					.setContentText(tipoString + " - "+ quote);

			//Pre-Oreo builder setting
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
				notiBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);

            // Lights are added only when the user setting enables them. On O and later, lights
            // come from the channel's enableLights instead.
            if (FontSizeHelper.isNotificationLedEnabled(getApplicationContext()))
                notiBuilder.setDefaults(Notification.DEFAULT_LIGHTS);

            //Set notification open intent
            PendingIntent piCoran = PendingIntent.getActivity(getApplicationContext(), 999, uiIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notiBuilder.setContentIntent(piCoran);


			//Display prayer notification
			if (!FontSizeHelper.isHomeVisible() && shouldAlarm && localizado){
				// Si la version de SDK es menor que ICE_SANDWICH
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH){
					// Releases before API 14 build the notification by hand with a custom
					// RemoteViews layout instead of the builder.
					Notification notification = new Notification(R.drawable.notiquran, getText(R.string.nombreAplicacion), System.currentTimeMillis());
					RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.customnotification);
					contentView.setImageViewResource(R.id.image, R.drawable.biblia);
					contentView.setTextViewText(R.id.title, getText(R.string.nombreAplicacion));
					contentView.setTextViewText(R.id.text, tipoString + " - "+ quote);
					notification.contentView = contentView;
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.tickerText = tipoString + " - "+ quote;
					notification.contentIntent = piCoran;
					notificationManager.notify(999, notification);
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
					// Every path uses id 999, so a new notice replaces the previous one.
					notificationManager.notify(999, notiBuilder.build());
				} else {
					// On O and later the notice is posted through startForeground.
					// STOP_FOREGROUND_DETACH ends the foreground state but leaves the notification
					// visible, and foregroundStarted then skips the placeholder below.
					startForeground(999, notiBuilder.build());
					stopForeground(Service.STOP_FOREGROUND_DETACH);
					foregroundStarted = true;
				}
			}
		}

		//Set Oreo foreground service
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
		        !foregroundStarted){
            NotificationHelper.Builder notiBuilder = new NotificationHelper.Builder(this, AppConstants.notificationChannelId)
                    .setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.biblia))
                    .setSmallIcon(R.drawable.notiquran)
                    .setContentTitle(getText(R.string.nombreAplicacion))
                    .setAutoCancel(true).setPriority(Notification.PRIORITY_LOW).setGroup("event")
                    .setContentText("Setting prayer times...");
			startForeground(999, notiBuilder.build());
			stopForeground(Service.STOP_FOREGROUND_REMOVE);
		}

		
		//Setup new alarms
		Date res = new Date();

		// Both calendars use FontSizeHelper.getTimeZone, so today's and tomorrow's alarms are
		// computed on the same clock.
		Calendar currentCalendar = Calendar.getInstance(FontSizeHelper.getTimeZone(getApplicationContext()));
		currentCalendar.setTime(res); 
		ArrayList<PrayerTime> dayAlarms = FontSizeHelper.getPrayerAlarms(getApplicationContext(), currentCalendar);
	    
	    Calendar nextDayCalendar = Calendar.getInstance(FontSizeHelper.getTimeZone(this));
	    nextDayCalendar.setTime(currentCalendar.getTime());
	    // Adding one DATE rolls over month and year ends; for example, 31 December becomes 1
	    // January.
	    nextDayCalendar.add(Calendar.DATE, 1);
	    
	    
	    ArrayList<PrayerTime> nextDayAlarms = FontSizeHelper.getPrayerAlarms(this, nextDayCalendar);
	    	    
	    ArrayList<PrayerTime> newAlarms = new ArrayList<>();
	    newAlarms.addAll(dayAlarms);
	    // Tomorrow's alarms are appended after today's, so getNextAlarm also has candidates past
	    // midnight.
	    newAlarms.addAll(nextDayAlarms);
	    
	    ArrayList<PrayerTime> nextPrayerTimes = new ArrayList<>();
	    PrayerTime pr = FontSizeHelper.getNextAlarm(newAlarms, currentCalendar, this);
	    
	    
	    // When no next alarm is found, scheduleAlarms receives an empty list.
	    if (pr != null)
	    	nextPrayerTimes.add(pr);
	    
	    FontSizeHelper.scheduleAlarms(nextPrayerTimes, currentCalendar, this);



		// START_NOT_STICKY means the system does not recreate the service after its process is
		// killed unless a new start intent arrives.
		return Service.START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    @Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so work arrives only through onStartCommand.
		return null;
	}
	
	
    @Override
    public void onCreate() {

        super.onCreate();


		// onCreate runs before the first onStartCommand, so the manager and the channel exist
		// before notifications are posted.
		setupNotificationChannel(this);




    }

	/**
	 * Always assigns notificationManager; on API 26+ also registers the channel. Its id,
	 * AppConstants.notificationChannelId, must stay the same as the one the builders above post to.
	 */
	@SuppressLint("NewApi")
	private void setupNotificationChannel(AdService ctx) {
		notificationManager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later, the channel's importance decides how the notice is shown; the
            // builder priorities matter only on older releases.
            int importance = NotificationManager.IMPORTANCE_HIGH;
            notificationChannel = new NotificationChannel(AppConstants.notificationChannelId, ctx.getString(R.string.canalnotisnombre), importance);

		    notificationChannel.setDescription(ctx.getString(R.string.canalnotisdescri));

			notificationChannel.enableLights(true);
		    notificationManager.createNotificationChannel(notificationChannel);
		}
	}
}
