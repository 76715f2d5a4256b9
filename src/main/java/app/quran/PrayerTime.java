/*
 * Pairs a prayer's Calendar time with its internal key and turns that key into a localized label.
 * getDisplayName compares the key against the AppConstants names in turn and returns the matching
 * string resource.
 */
package app.quran;

import com.dalbevex.android.kuranturkce.CoranActivity;
import com.dalbevex.android.kuranturkce.R;

import java.util.Calendar;

public final class PrayerTime
{
	public Calendar time;
	public String prayerName;

	public PrayerTime(Calendar c, String nombre)
	{
		this.time = c;
		this.prayerName = nombre;
	}

	public final String getDisplayName(CoranActivity context)
	{
		if (this.prayerName.equals(AppConstants.fajr))
		{
			return context.getString(R.string.fajr);
		}
		else if (this.prayerName.equals(AppConstants.sunrise))
		{
			return context.getString(R.string.sunrise);
		}
		else if (this.prayerName.equals(AppConstants.dhuhr))
		{
			return context.getString(R.string.dhuhr);
		}
		else if (this.prayerName.equals(AppConstants.asr))
		{
			return context.getString(R.string.asr);
		}
		else if (this.prayerName.equals(AppConstants.maghrib))
		{
			return context.getString(R.string.maghrib);
		}
		else if (this.prayerName.equals(AppConstants.isha))
		{
			return context.getString(R.string.isha);
		}
		else
		{
			// Any unrecognized key gives a single space rather than empty text or null.
			return " ";
		}
	}
}
