/*
 * Computes seven daily times from a date, latitude, longitude and time-zone offset, indexed fajr,
 * sunrise, dhuhr, asr, sunset, maghrib and isha. getPrayerTimes stores the location in fields and
 * derives a Julian day. It then solves each time from guessed day fractions through sunPosition,
 * dhuhrTime and hourAngle, using the angle set that calcMethod selects in methodParameters. Next
 * it shifts to zone time, optionally clamps night times through adjustmentFactor, adds the minute
 * offsets from setAdjustments and formats strings. The helpers read the location and Julian day
 * left by the latest getPrayerTimes call.
 */
package app.quran;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class PrayerTimeCalculator {
    /**
     * Degrees and hours, overwritten on each getPrayerTimes call; hourAngle reads latitude, and
     * the zone shift reads longitude and offset.
     */
    private double latitude;
    private double longitude;
    private double timeZoneOffset;
    private double julianDay;
    /**
     * Key into methodParameters; if it is not a key, get returns null and the array read throws
     * NullPointerException.
     */
    int calcMethod = 0;
    /**
     * Shadow factor minus one for asr, so 0 gives factor 1 and 1 gives factor 2.
     */
    int asrMethod = 0;
    private int fajrAdjustment = 0;
    /**
     * The clamp is off only at 99 (noAdjustmentValue); the default 0 makes adjustmentFactor return
     * one half.
     */
    int highLatitudeMethod = 0;
    int ishaAdjustment = 0;
    private int maghribAdjustment = 0;
    private int karachiMethod = AppConstants.karachiMethod;
    private int isnaMethod = AppConstants.isnaMethod;
    private int mwlMethod = AppConstants.mwlMethod;
    private int makkahMethod = AppConstants.makkahMethod;
    private int egyptMethod = AppConstants.egyptMethod;

    private int tehranMethod = AppConstants.tehranMethod;
    private int ishaAngleMethodSix = 7;
    private int dhuhrAdjustment = 0;
    private int hanafiAsr = AppConstants.hanafiAsr;

    private int noAdjustmentValue = 99;
    private int asrAdjustment = 0;
    private int oneSeventhRule = AppConstants.oneSeventhRule;
    private int angleBasedRule = AppConstants.angleBasedRule;
    private int timeFormatOption = 0;
    private int TimeFormat24 = 1;
    private int TimeFormat12 = 2;

    private int TimesFormat = 3;
    private String emptyTimeText = "-----";
    /**
     * Number of refinement passes; each pass feeds the previous pass's hours back in as
     * day-fraction guesses.
     */
    private int iterations = 1;
    /**
     * Minute offsets per time, in result index order.
     */
    private int[] adjustments = new int[7];
    private HashMap<Integer, double[]> methodParameters;

    @SuppressLint("UseSparseArrays")
    public PrayerTimeCalculator() {
        adjustments[0] = 0;
        adjustments[1] = 0;
        adjustments[2] = 0;
        adjustments[3] = 0;
        adjustments[4] = 0;
        adjustments[5] = 0;
        adjustments[6] = 0;

        methodParameters = new HashMap<>();

        // Per method: fajr angle, maghrib selector and value, isha selector and value
        methodParameters.put(0, new double[]{16.0, 0.0, 4.0, 0.0, 14.0});
        // A selector of 1 makes the paired value a minute offset, and 0 makes it an angle; maghrib
        // selector 1 with value 0 sets maghrib equal to sunset.
        methodParameters.put(karachiMethod, new double[]{18.0, 1.0, 0.0, 0.0, 18.0});
        methodParameters.put(isnaMethod, new double[]{15.0, 1.0, 0.0, 0.0, 15.0});
        methodParameters.put(mwlMethod, new double[]{18.0, 1.0, 0.0, 0.0, 17.0});
        methodParameters.put(makkahMethod, new double[]{18.5, 1.0, 0.0, 1.0, 90.0});
        methodParameters.put(egyptMethod, new double[]{19.5, 1.0, 0.0, 0.0, 17.5});
        methodParameters.put(tehranMethod, new double[]{17.7, 0.0, 4.5, 0.0, 14.0});
        methodParameters.put(ishaAngleMethodSix, new double[]{18.0, 1.0, 0.0, 0.0, 17.0});
    }

    // Compute declination angle of sun and equation of time
    private static double[] sunPosition(double jd) {
        // Days since the J2000 epoch, Julian day 2451545.0; g and q below are the mean anomaly and
        // mean longitude in degrees, wrapped into [0, 360).
        double d = jd - 2_451_545.0;

        double g = 0.98560028 * d + 357.529;
        g -= 360.0 * Math.floor(g / 360.0);
        if (g < 0.0) {
            g += 360.0;
        }

        double q = 0.98564736 * d + 280.459;
        q -= 360.0 * Math.floor(q / 360.0);
        if (q < 0.0) {
            q += 360.0;
        }

        // Ecliptic longitude: mean longitude plus the two equation-of-centre terms.
        double l = q + 1.915 * Math.sin(Math.PI * g / 180.0) + 0.02 * Math.sin(2.0 * g * Math.PI / 180.0);
        l -= 360.0 * Math.floor(l / 360.0);
        if (l < 0.0) {
            l += 360.0;
        }

        // Obliquity of the ecliptic, from which the declination dd and the right ascension raa in
        // degrees follow.
        double e = 23.439 - 0.00000036 * d;
        double dd = Math.asin(Math.sin(e * Math.PI / 180.0) * Math.sin(Math.PI * l / 180.0)) * 180.0 / Math.PI;
        double raa = Math.atan2(Math.cos(Math.PI * e / 180.0) * Math.sin(Math.PI * l / 180.0), Math.cos(Math.PI * l / 180.0)) * 180.0 / Math.PI;
        // Right ascension in hours (15 degrees per hour), wrapped into [0, 24).
        double ra = raa / 15.0 - 24.0 * Math.floor((raa / 15.0) / 24.0);
        if (ra < 0.0) {
            ra += 24.0;
        }
        // Equation of time in hours. It can land near ±24 when only one side has wrapped: q/15 =
        // 23.99 and ra = 0.01 give 23.98, and dhuhrTime turns 12 - 23.98 into 12.02.
        double eqt = q / 15.0 - ra;

        // Index 0 holds the declination in degrees, index 1 the equation of time in hours.
        double[] sunPositionArray = new double[2];
        sunPositionArray[0] = dd;
        sunPositionArray[1] = eqt;
        return sunPositionArray;

    }

    // Compute mid-day (dhuhr) time
    private double dhuhrTime(double time) {
        // Solar noon in local solar hours; time is a day fraction added to julianDay.
        double tzS = 12.0 - sunPosition(julianDay + time)[1];
        tzS -= 24.0 * Math.floor(tzS / 24.0);
        if (tzS < 0.0) {
            tzS += 24.0;
        }
        return tzS;
    }

    // Compute the time at which the sun reaches the given angle
    private double hourAngle(double angle, double time) {
        double[] sunpos = sunPosition(julianDay + time);
        double decl = sunpos[0];
        double noon = dhuhrTime(time);
        // Solves cos(H) = (-sin(angle) - sin(decl)sin(lat)) / (cos(decl)cos(lat)) and turns H into
        // hours, with angle as the depression below the horizon. If the sun never reaches that
        // depression, the acos argument leaves [-1, 1] and t is NaN, which the clamp later
        // replaces.
        double t = Math.acos((-Math.sin(angle * Math.PI / 180.0) - Math.sin(Math.PI * decl / 180.0) * Math.sin(latitude * Math.PI / 180.0)) / (Math.cos(Math.PI * decl / 180.0) * Math.cos(latitude * Math.PI / 180.0))) * 180.0 / Math.PI / 15.0;
        double hourAngle;
        // Angles above 90 mark morning events: 162 = 180 - 18 has the same sine as 18, and
        // negating t moves the event before noon.
        if (angle > 90.0) {
            hourAngle = -t;
        } else {
            hourAngle = t;
        }
        return hourAngle + noon;

    }

    // Return prayer times for date
    public final ArrayList<String> getPrayerTimes(Calendar d, double lat, double lng, double timeZone) {
        // MONTH is zero-based.
        int year = d.get(Calendar.YEAR);
        int month = d.get(Calendar.MONTH);
        int date = d.get(Calendar.DAY_OF_MONTH);

        // hourAngle reads these during the loop, so they are set first.
        latitude = lat;
        longitude = lng;
        timeZoneOffset = timeZone;
        // Gregorian Julian day, with January and February counted as months 13 and 14 of the prior
        // year. For 2000-01-01, a = 13, year = 1999 and b = 2 - 19 + 4 = -13, giving 2452653 + 428
        // + 1 - 13 - 1524.5 = 2451544.5.
        int a = month + 1;
        if (a <= 2) {
            --year;
            a += 12;
        }
        double b = Math.floor(year / 100.0);
        b = 2.0 - b + Math.floor(b / 4.0);
        julianDay = Math.floor((year + 4716) * 365.25) + Math.floor((a + 1) * 30.6001) + date + b - 1524.5;
        // Moves the day start to local mean midnight, so the day fractions below are local solar
        // time; longitude 90 subtracts 0.25 day.
        julianDay -= lng / 360.0;

        // Initial guesses in hours; the loop divides them by 24 to get day fractions.
        double[] times = new double[7];
        times[0] = 5.0;
        times[1] = 6.0;
        times[2] = 12.0;
        times[3] = 13.0;
        times[4] = 18.0;
        times[5] = 18.0;
        times[6] = 18.0;

        // Each pass recomputes every time at the previous estimates; with iterations at 1 it runs
        // once.
        for (int i = 1; i <= iterations; ++i) {
            for (int k = 0; k < 7; ++k) {
                times[k] /= 24.0;
            }
            // Fajr uses 180 minus the method's fajr angle so it falls before noon; 179.167 is the
            // morning mirror of the 0.833 sunset depression.
            double fajr1 = hourAngle(180.0 - methodParameters.get(calcMethod)[0], times[0]);
            double sunrise1 = hourAngle(179.167, times[1]);
            double dhuhr1 = dhuhrTime(times[2]);
            // Asr is when the altitude equals atan(1 / (factor + tan|lat - decl|)), and the
            // negated angle turns that altitude into a depression. Latitude 40, declination 0 and
            // factor 1 give about 28.5 degrees.
            double factor = asrMethod + 1;
            double shadow = times[3];
            double d1 = sunPosition(julianDay + shadow)[0];

            double asr1 = hourAngle(-(Math.atan2(1.0, factor + Math.tan(Math.abs(latitude - d1) * Math.PI / 180.0)) * 180.0 / Math.PI), shadow);
            double sunset1 = hourAngle(0.833, times[4]);
            // Method values are used as angles here even when a selector is 1; those results are
            // replaced after the zone shift.
            double maghrib1 = hourAngle(methodParameters.get(calcMethod)[2], times[5]);
            double isha1 = hourAngle(methodParameters.get(calcMethod)[4], times[6]);
            times = new double[7];
            times[0] = fajr1;
            times[1] = sunrise1;
            times[2] = dhuhr1;
            times[3] = asr1;
            times[4] = sunset1;
            times[5] = maghrib1;
            times[6] = isha1;
        }
        // Converts local solar hours to zone hours: longitude 30 with offset 3 adds 3 - 2 = 1
        // hour.
        for (int k = 0; k < 7; ++k) {
            times[k] += timeZoneOffset - longitude / 15.0;
        }
        times[2] += 0.0;

        // Selector 1 sets maghrib to sunset plus the value in minutes and isha to maghrib plus its
        // value, so a value of 90 puts isha 1.5 hours after maghrib.
        if (methodParameters.get(calcMethod)[1] == 1.0) {
            times[5] = times[4] + methodParameters.get(calcMethod)[2] / 60.0;
        }
        if (methodParameters.get(calcMethod)[3] == 1.0) {
            times[6] = times[5] + methodParameters.get(calcMethod)[4] / 60.0;
        }
        // Caps the gaps from fajr to sunrise and from sunset to isha and maghrib at a fraction of
        // the night, and replaces NaN times.
        if (highLatitudeMethod != noAdjustmentValue) {
            double sunsetimest = times[4];
            // Night length, wrapped into [0, 24): sunset 20.0 and sunrise 4.0 give -16, which
            // wraps to 8 hours.
            double nightcompfajr = times[1] - sunsetimest;
            nightcompfajr -= 24.0 * Math.floor(nightcompfajr / 24.0);
            if (nightcompfajr < 0.0) {
                nightcompfajr += 24.0;
            }
            // With the angle rule and a fajr angle of 18, the cap is 8 * 0.3 = 2.4 hours, so a
            // fajr earlier than 1.6 moves to 1.6.
            double tstime = nightcompfajr * adjustmentFactor(methodParameters.get(calcMethod)[0]);

            double fajrDiff = times[1] - times[0];
            fajrDiff -= 24.0 * Math.floor(fajrDiff / 24.0);
            if (fajrDiff < 0.0) {
                fajrDiff += 24.0;
            }
            if (Double.isNaN(times[0]) || fajrDiff > tstime) {
                times[0] = times[1] - tstime;
            }
            // The isha cap uses the isha angle when its selector is 0 and 18 otherwise; maghrib
            // below uses its angle or 4 in the same way.
            double ishaang = methodParameters.get(calcMethod)[3] == 0.0 ? methodParameters.get(calcMethod)[4] : 18.0;
            double tstime1 = nightcompfajr * adjustmentFactor(ishaang);
            double ishaDiff = times[6] - times[4];
            ishaDiff -= 24.0 * Math.floor(ishaDiff / 24.0);
            if (ishaDiff < 0.0) {
                ishaDiff += 24.0;
            }
            if (Double.isNaN(times[6]) || ishaDiff > tstime1) {
                times[6] = times[4] + tstime1;
            }
            double maghribang = methodParameters.get(calcMethod)[1] == 0.0 ? methodParameters.get(calcMethod)[2] : 4.0;
            double tstime2 = nightcompfajr * adjustmentFactor(maghribang);
            double maghribDiff = times[5] - times[4];
            maghribDiff -= 24.0 * Math.floor(maghribDiff / 24.0);
            if (maghribDiff < 0.0) {
                maghribDiff += 24.0;
            }
            if (Double.isNaN(times[5]) || maghribDiff > tstime2) {
                times[5] = times[4] + tstime2;
            }
        }
        // Offsets come last, so they also move clamped times; 3 minutes adds 0.05 hours.
        for (int k = 0; k < 7; ++k) {
            times[k] += adjustments[k] / 60.0;
        }
        ArrayList<String> formatedTimes = new ArrayList<>();
        // Format 0 returns raw decimal hours such as "13.5", with no rounding.
        if (TimesFormat == 0) {
            for (int k = 0; k < 7; ++k) {
                formatedTimes.add(String.valueOf(times[k]));
            }
            return formatedTimes;
        }
        // With TimeFormat24 at 1 and TimeFormat12 at 2 as initialised, each time takes the
        // innermost branch, a zero-padded 24-hour "HH:MM", and NaN becomes emptyTimeText.
        for (int k = 0; k < 7; ++k) {
            if (TimeFormat24 == 0) {
                formatedTimes.add(formatTime(times[k], false));
            } else {
                if (TimeFormat12 == 0) {
                    formatedTimes.add(formatTime(times[k], true));
                } else {
                    double twelvehour;
                    String ss;
                    if (Double.isNaN(times[k])) {
                        ss = emptyTimeText;
                    } else {
                        double timeVal = times[k];
                        // Adding half a minute (1/120 hour) makes the floor round to the nearest
                        // minute: 5.4925 becomes 5.50083 and prints "05:30".
                        double shifted = timeVal + 0.008333333333333333;
                        twelvehour = shifted - 24.0 * Math.floor(shifted / 24.0);
                        if (twelvehour < 0.0) {
                            twelvehour += 24.0;
                        }
                        int timeHours = (int) Math.floor(twelvehour);
                        double timeMinutes = Math.floor((twelvehour - timeHours) * 60.0);
                        // Each branch pads an hour or minute below 10 with a leading zero; after
                        // the wrap timeHours is at least 0.
                        if (timeHours >= 0 && timeHours <= 9 && timeMinutes >= 0.0 && timeMinutes <= 9.0) {
                            ss = "0" + timeHours + ":0" + Math.round(timeMinutes);
                        } else if (timeHours >= 0 && timeHours <= 9) {
                            ss = "0" + timeHours + ":" + Math.round(timeMinutes);
                        } else if (timeMinutes >= 0.0 && timeMinutes <= 9.0) {
                            ss = timeHours + ":0" + Math.round(timeMinutes);
                        } else {
                            ss = timeHours + ":" + Math.round(timeMinutes);
                        }
                    }
                    formatedTimes.add(ss);
                }
            }

        }

        return formatedTimes;
    }

    /**
     * Writes a 12-hour clock with the same half-minute rounding and padding as the 24-hour path;
     * NaN gives emptyTimeText.
     */
    private String formatTime(double time, boolean b) {
        if (Double.isNaN(time)) {
            return emptyTimeText;
        }

        time += 0.008333333333333333;
        // Wraps into [0, 24), so 24.5 reads as 0.5 and prints as 12:30.
        double wrappedTime = time - Math.floor(time / 24.0) * 24.0;
        if (wrappedTime < 0.0) {
            wrappedTime += 24.0;
        }

        int hours = (int) Math.floor(wrappedTime);
        double minutes = Math.floor((wrappedTime - hours) * 60.0);
        String childNote;
        // The suffix comes from the 24-hour value, so 12.x gives pm and 0.x gives am.
        if (hours >= 12) {
            childNote = "pm";
        } else {
            childNote = "am";
        }

        // Maps 0 to 12, 13 to 1 and 12 to 12; with b false, 13.25 becomes 13.2583 and prints
        // "01:15 pm".
        int twlevehours = (hours + 12 - 1) % 12 + 1;
        // The am/pm suffix is appended only when b is false
        if (!b) {
            if (twlevehours >= 0 && twlevehours <= 9 && minutes >= 0.0 && minutes <= 9.0) {
                return "0" + twlevehours + ":0" + Math.round(minutes) + " " + childNote;
            }

            if (twlevehours >= 0 && twlevehours <= 9) {
                return "0" + twlevehours + ":" + Math.round(minutes) + " " + childNote;
            }

            if (minutes >= 0.0 && minutes <= 9.0) {
                return twlevehours + ":0" + Math.round(minutes) + " " + childNote;
            }

            return twlevehours + ":" + Math.round(minutes) + " " + childNote;
        }

        if (twlevehours >= 0 && twlevehours <= 9 && minutes >= 0.0 && minutes <= 9.0) {
            return "0" + twlevehours + ":0" + Math.round(minutes);
        } else if (twlevehours >= 0 && twlevehours <= 9) {
            return "0" + twlevehours + ":" + Math.round(minutes);
        } else if (minutes >= 0.0 && minutes <= 9.0) {
            return twlevehours + ":0" + Math.round(minutes);
        } else {
            return twlevehours + ":" + Math.round(minutes);
        }
    }

    /**
     * Returns the fraction of the night used by the clamp. angleBasedRule gives angle/60, so 18
     * gives 0.3. 0 gives one half, oneSeventhRule about one seventh, and any other value 0.
     */
    private double adjustmentFactor(double factor) {
        double hours = 0.0;
        // The angle rule scales with the argument, so fajr, isha and maghrib each get their own
        // fraction.
        if (highLatitudeMethod == angleBasedRule) {
            hours = factor / 60.0;
        } else if (highLatitudeMethod == 0) {
            hours = 0.5;
        } else if (highLatitudeMethod == oneSeventhRule) {
            hours = 0.14286;
        }
        return hours;
    }

    /**
     * Copies the first seven values into the existing array, so later changes to the caller's
     * array have no effect; an array shorter than seven throws ArrayIndexOutOfBoundsException
     * after copying the entries before it.
     */
    public final void setAdjustments(int[] integers) {
        for (int i = 0; i < 7; ++i) {
            adjustments[i] = integers[i];
        }
    }
}
