/*
 * Lets callers get the finished notification without knowing which API-level builder made it.
 */
package app.quran;

import android.app.Notification;

/**
 * A platform notification builder that NotificationHelper's impls hand their fields to.
 */
public interface NotificationBuilder {
    Notification build();
}
