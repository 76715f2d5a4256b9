/*
 * Stand-in for the ads SDK's request data of a calendar event (targeting data).
 */
package app.quran;

import android.location.Location;

import java.util.Date;
import java.util.Set;

public final class CalendarEvent {
    public final Date date;
    public final int kind;
    public final Set<String> attendees;
    public final boolean allDay;
    public final Location location;

    public CalendarEvent(Date date, int kind, Set<String> attendees, boolean allDay, Location location) {
        this.date = date;
        this.kind = kind;
        this.attendees = attendees;
        this.allDay = allDay;
        this.location = location;
    }
}
