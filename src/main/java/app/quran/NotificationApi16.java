/*
 * Builds notifications on API 16 to 18. base copies the shared fields of a template Notification
 * onto a platform Notification.Builder. ExtenderBuilder wraps such a builder, receives actions
 * through ActionAdder and produces the final Notification. getExtras always returns null here.
 */
package app.quran;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RemoteViews;

/**
 * Builds the notification on API 16 to 18. The other versions' builders start from base too.
 */
public final class NotificationApi16 {
    /**
     * What every version takes from the template and the builder: time, icons, defaults, title,
     * text, intent, and the ongoing and auto-cancel flags.
     */
    static Notification.Builder base(Notification.Builder builder, Notification notification, CharSequence title,
                                     CharSequence text, PendingIntent contentIntent, Bitmap largeIcon) {
        // Flags are tested bit by bit. For example, flags holding FLAG_AUTO_CANCEL but not
        // FLAG_ONGOING_EVENT give setAutoCancel(true) and setOngoing(false).
        return builder.setWhen(notification.when).setSmallIcon(notification.icon).setLargeIcon(largeIcon)
                .setContentTitle(title).setContentText(text).setContentIntent(contentIntent)
                .setDefaults(notification.defaults).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
    }

    /**
     * The platform keeps no public extras on a notification before API 19.
     */
    public static Bundle getExtras(Notification notification) {
        // Callers always get null here, so they must check before reading extras.
        return null;
    }

    /**
     * Wrapper whose builder is fixed at construction; add and build both act on that one builder.
     */
    public static class ExtenderBuilder implements NotificationBuilder, ActionAdder {
        final Notification.Builder builder;

        ExtenderBuilder(Notification.Builder builder) {
            this.builder = builder;
        }

        public ExtenderBuilder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                               CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                               PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                               boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce, Bundle extras,
                               String sortKey, boolean isGroupSummary, String category, RemoteViews headsUpContentView,
                               RemoteViews bigContentView) {
            // Of these parameters, only the template, title, text, content intent and large icon
            // are passed on, through base.
            this(base(new Notification.Builder(context), notification, contentTitle, contentText, contentIntent, largeIcon));
        }

        @Override
        public void add(NotificationHelper.Action action) {
            // Each action is added to the wrapped builder from its icon, title and intent, in the
            // order add is called.
            builder.addAction(action.icon, action.title, action.actionIntent);
        }

        @Override
        public Notification build() {
            // Notification.Builder.build exists from API 16, the lowest version this class serves.
            return builder.build();
        }
    }
}
