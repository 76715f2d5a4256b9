/*
 * Gives API 20 its own builder type, which builds exactly as Api19Builder does, because its
 * constructor passes every argument up unchanged.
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
 * Builds the notification on API 20.
 */
public final class NotificationApi20 {
    public static class Api20Builder extends NotificationApi19.Api19Builder {
        /**
         * Arguments up to bigContentView are in Api19Builder's order, so the super call passes
         * them straight through. Whoever adds a field must keep both lists in step, or the
         * arguments would shift position. The trailing color is the only argument Api19Builder's
         * list does not have.
         */
        public Api20Builder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                            CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                            PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                            boolean showWhen, boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce,
                            ArrayList<String> people, Bundle extras, String sortKey, boolean isGroupSummary, String category,
                            RemoteViews headsUpContentView, RemoteViews bigContentView, int color) {
            super(context, notification, contentTitle, contentText, subText, customContentView, number, contentIntent,
                    fullScreenIntent, largeIcon, progressMax, progress, autoCancel, showWhen, ongoing, colorArgb, contentInfo,
                    onlyAlertOnce, people, extras, sortKey, isGroupSummary, category, headsUpContentView, bigContentView);
        }
    }
}
