/*
 * Stand-in for the ads SDK's parcelled event record.
 */
package app.quran;

import android.location.Location;

import java.util.List;

public final class EventRecord {
    public List<String> attendees;
    public int kind;
    public long timeMillis;
    public boolean allDay;
    public Location location;
}
