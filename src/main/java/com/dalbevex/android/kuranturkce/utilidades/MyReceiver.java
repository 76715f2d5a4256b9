/*
 * Forwards a broadcast to AdService by copying two string extras and one int extra into a new
 * bundle, then starts the service with it, as a foreground service from Android O on.
 */
package com.dalbevex.android.kuranturkce.utilidades;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import app.quran.AdService;
import app.quran.AppConstants;

public class MyReceiver extends BroadcastReceiver {

	@SuppressLint("NewApi")
	@Override
	public void onReceive(Context context, Intent intent) {
	    Intent i=new Intent(context,AdService.class);

        Bundle mBundle = new Bundle();
        try {
            // A null extras bundle or a missing string throws NullPointerException here, which
            // sends control to the catch.
            String ayatMeal = new String(intent.getExtras().getString(AppConstants.prayerKey));
            String ayatArapca = new String(intent.getExtras().getString(AppConstants.cityKey));
            // A missing int key reads as 0 without throwing.
            int ayaLayoutAdsIndex = intent.getExtras().getInt(AppConstants.cityIdKey);

            mBundle.putString(AppConstants.prayerKey, ayatMeal);
            mBundle.putString(AppConstants.cityKey, ayatArapca);
            mBundle.putInt(AppConstants.cityIdKey, ayaLayoutAdsIndex);
        } catch (Exception e) {
            // Swaps in an empty bundle so no partial copy is sent, and the service still starts.
            mBundle = new Bundle();
        }

        i.putExtras(mBundle);
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
	        context.startForegroundService(i);
        } else {
	        context.startService(i);
        }
	}
}
