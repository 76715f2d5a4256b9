/*
 * Holds the inputs of one prayer-time calculation in final fields set once by the constructor and
 * returned unchanged through the PrayerSettings getters.
 */
package app.quran;

import android.location.Location;

import java.util.Date;
import java.util.HashSet;

public final class DefaultPrayerSettings implements PrayerSettings{
	
	private final Date date;
	private final int method;
	/**
	 * The caller's HashSet and Date are stored and handed back as the same instances, so later
	 * changes the caller makes to them show through the getters.
	 */
	private final HashSet options;
	private final Location location;
	private final boolean highLatitude;
	private final int timeZone;
	private final boolean dst;

	public DefaultPrayerSettings(Date date,int method,HashSet options,Location location,boolean highLatitude,int timeZone,boolean dst) {

	this.date = date;
	this.method = method;
	this.options = options;
	this.location = location;
	this.highLatitude=highLatitude;
	this.timeZone=timeZone;
	this.dst=dst;


	    }

	@Override
	public boolean isHighLatitude() {
	return highLatitude;
	}

	@Override
	public boolean isDst() {
	    return dst;
	  }

	@Override
	public Date getDate() {
	return date;
	}

	@Override
	public int getMethod() {
	return method;
	}

	@Override
	public HashSet getOptions() {
	return options;
	}

	@Override
	public Location getLocation() {
	return location;
	}

	@Override
	public int getTimeZone() {
	return timeZone;
	}
}
