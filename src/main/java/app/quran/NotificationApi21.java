/*
 * Adds the API 21 fields to the builder chain. lollipop is the shared step that sets priority,
 * group and visibility on a builder that NotificationApi16.base has already filled. Api21Builder
 * runs base, setShowWhen and lollipop in turn, then hands the builder to Api19Builder's wrapping
 * constructor. Api24Builder and Api26Builder reuse both pieces.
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
 * Builds the notification on API 21 to 23, with its priority, group and visibility.
 */
public final class NotificationApi21 {
    /**
     * Adds what API 21 builders take beyond the base: priority, group (the builder's tag) and the
     * visibility kept on the template.
     */
    static Notification.Builder lollipop(Notification.Builder builder, Notification notification, int priority, String group) {
        // Visibility is read from the template notification rather than taken as an argument, so
        // it must be set on that notification before this runs.
        return builder.setPriority(priority).setGroup(group).setVisibility(notification.visibility);
    }

    public static class Api21Builder extends NotificationApi19.Api19Builder {
        /**
         * Lets Api26Builder pass in a builder it made with a channel id, since the public
         * constructor always makes a Notification.Builder without one.
         */
        Api21Builder(Notification.Builder builder) {
            super(builder);
        }

        public Api21Builder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText,
                            CharSequence subText, RemoteViews customContentView, int number, PendingIntent contentIntent,
                            PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean autoCancel,
                            boolean showWhen, boolean ongoing, int colorArgb, CharSequence contentInfo, boolean onlyAlertOnce,
                            String tag, ArrayList<String> people, Bundle extras, int progressIndeterminate, int priority,
                            Notification publicNotification, String sortKey, boolean isGroupSummary, String category,
                            RemoteViews headsUpContentView, RemoteViews bigContentView, RemoteViews publicVersion, int color) {
            // Each platform setter returns the same builder, so the chain base, setShowWhen,
            // lollipop yields one builder carrying all of these fields; the tag argument ends up
            // as the group.
            this(lollipop(NotificationApi16.base(new Notification.Builder(context), notification, contentTitle, contentText,
                    contentIntent, largeIcon).setShowWhen(showWhen), notification, priority, tag));
        }
    }
}
