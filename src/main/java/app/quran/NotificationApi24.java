/*
 * Supplies the API 24 and 25 builder, which builds as Api21Builder does. Its constructor takes the
 * API 21 arguments plus remoteInputHistory, placed after category. It passes the API 21 arguments
 * up in Api21Builder's order, so the notification carries the same fields as on API 21 to 23.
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
 * Builds the notification on API 24 and 25.
 */
public final class NotificationApi24 {
    public static class Api24Builder extends NotificationApi21.Api21Builder {
        /**
         * remoteInputHistory sits between category and headsUpContentView, which is the one place
         * this list differs from Api21Builder's. A caller that keeps Api21Builder's order fails to
         * compile here, because the counts and the array type do not match.
         */
        public Api24Builder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                            CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                            PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                            boolean showWhen, boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce,
                            String tag, ArrayList<String> people, Bundle extras, int progressIndeterminate, int priority,
                            Notification publicNotification, String sortKey, boolean isGroupSummary, String category,
                            CharSequence[] remoteInputHistory, RemoteViews headsUpContentView, RemoteViews bigContentView,
                            RemoteViews publicVersion, int color) {
            super(context, notification, contentTitle, contentText, subText, customContentView, number, contentIntent,
                    fullScreenIntent, largeIcon, progressMax, progress, autoCancel, showWhen, ongoing, colorArgb, contentInfo,
                    onlyAlertOnce, tag, people, extras, progressIndeterminate, priority, publicNotification, sortKey,
                    isGroupSummary, category, headsUpContentView, bigContentView, publicVersion, color);
        }
    }
}
