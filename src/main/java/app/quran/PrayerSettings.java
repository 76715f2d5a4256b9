/*
 * Lets a prayer-time calculation read its date, place, time zone, method and flags from one
 * object, whatever class supplies them.
 */
package app.quran;

import android.location.Location;

import java.util.Date;
import java.util.HashSet;

/**
 * The values one prayer-time calculation needs.
 */
public interface PrayerSettings {
    boolean isHighLatitude();

    boolean isDst();

    Date getDate();

    int getMethod();

    /**
     * A raw HashSet, so readers must cast its elements themselves.
     */
    HashSet getOptions();

    Location getLocation();

    int getTimeZone();
}
