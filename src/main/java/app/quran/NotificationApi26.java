/*
 * Supplies the builder from API 26 on, where a notification must name a channel. It creates the
 * platform builder with channelId and fills it through NotificationApi16.base, setShowWhen and
 * NotificationApi21.lollipop. It then hands the builder to Api21Builder's wrapping constructor, so
 * it gets the API 21 fields without going through the public constructor, which makes a builder
 * with no channel.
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
 * Builds the notification from API 26 on, in the builder's channel.
 */
public final class NotificationApi26 {
    public static class Api26Builder extends NotificationApi21.Api21Builder {
        /**
         * channelId goes straight into Notification.Builder(Context, String), a constructor that
         * exists only from API 26. This class must therefore only be constructed on such devices.
         */
        public Api26Builder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                            CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                            PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                            boolean showWhen, boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce,
                            String tag, ArrayList<String> people, Bundle extras, int progressIndeterminate, int priority,
                            Notification publicNotification, String sortKey, boolean isGroupSummary, String category,
                            CharSequence[] remoteInputHistory, RemoteViews headsUpContentView, RemoteViews bigContentView,
                            RemoteViews publicVersion, String channelId, int timeout, String groupKey, long timeoutMillis,
                            boolean groupSummary, boolean localOnly, int color) {
            super(NotificationApi21.lollipop(NotificationApi16.base(new Notification.Builder(context, channelId), notification,
                    contentTitle, contentText, contentIntent, largeIcon).setShowWhen(showWhen), notification, priority, tag));
        }
    }
}
