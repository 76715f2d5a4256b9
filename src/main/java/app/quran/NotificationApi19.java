/*
 * Supplies the API 19 step of the notification builder chain. It wraps a platform
 * Notification.Builder that NotificationApi16.base has filled from a template notification, then
 * adds the show-when flag. Api20Builder extends it directly, and the later builders reach it
 * through Api21Builder, which hands in a builder it has already prepared.
 */
package app.quran;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Builds the notification on API 19.
 */
public final class NotificationApi19 {
    public static class Api19Builder extends NotificationApi16.ExtenderBuilder {
        /**
         * Takes an already prepared platform builder, so subclasses that chain more setters can
         * finish their own builder first and pass it here.
         */
        Api19Builder(Notification.Builder builder) {
            super(builder);
        }

        public Api19Builder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                            CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                            PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                            boolean showWhen, boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce,
                            ArrayList<String> people, Bundle extras, String sortKey, boolean isGroupSummary, String category,
                            RemoteViews headsUpContentView, RemoteViews bigContentView) {
            // Delegating through this(...) keeps construction in one place: base fills the common
            // fields, setShowWhen is chained on, and the one resulting builder goes to the
            // superclass.
            this(NotificationApi16.base(new Notification.Builder(context), notification, contentTitle, contentText, contentIntent, largeIcon)
                    .setShowWhen(showWhen));
        }
    }
}
