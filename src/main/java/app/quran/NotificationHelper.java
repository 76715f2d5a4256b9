/*
 * Builds notifications by collecting content on a Builder and handing it to one of seven
 * version-specific Impl classes, chosen once in the static block. Builder setters write either
 * their own fields or a template Notification, and every Impl copies both into a platform builder.
 * Each Impl from Api16Impl up adds the Builder's actions, lets the Extender adjust the platform
 * builder, builds through BuilderApplier, which patches the views, and then gives the Extender the
 * extras Bundle. BaseImpl runs only the applier step.
 */
package app.quran;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

public class NotificationHelper {
    /**
     * Assigned in the static initializer below, which finishes before any Builder.build call can
     * read it, because class initialization runs first.
     */
    static Impl impl;

    /**
     * Exposes an action through the NativeAdInfo accessors. getDataOnlyInputs returns the data-only
     * inputs and getInputs the regular ones. The getters return the stored arrays themselves, not
     * copies.
     */
    public static class Action extends NativeAdContainer.NativeAdInfo {
        /**
         * Shared ActionFactory instance, typed as NativeAdInfo.Callback and created once when
         * Action is initialized.
         */
        public static final NativeAdContainer.NativeAdInfo.Callback FACTORY = new ActionFactory();
        private RemoteInputImpl[] remoteInputs;
        private RemoteInputImpl[] dataOnlyRemoteInputs;
        private boolean authenticationRequired;
        /**
         * Package-private, unlike icon, title and actionIntent, so only classes in app.quran can
         * set it.
         */
        Bundle extras;
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;

        @Override
        public int getIcon() {
            return icon;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public PendingIntent getActionIntent() {
            return actionIntent;
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }

        @Override
        public boolean isAuthenticationRequired() {
            return authenticationRequired;
        }

        /**
         * The RemoteInputImpl arrays are returned as RemoteInputSpec arrays through the public
         * getters; Java array covariance allows this because RemoteInputImpl is a RemoteInputSpec.
         */
        @Override
        public RemoteInputApi.RemoteInputSpec[] getDataOnlyInputs() {
            return getDataOnlyRemoteInputs();
        }

        @Override
        public RemoteInputApi.RemoteInputSpec[] getInputs(){
            return getRemoteInputs();
        }

        public Action() {
        }

        public RemoteInputImpl[] getRemoteInputs()
        {
            return remoteInputs;
        }

        public RemoteInputImpl[] getDataOnlyRemoteInputs()
        {
            return dataOnlyRemoteInputs;
        }
    }

    /**
     * Mutable collector of notification content. Most fields are package-private and read directly
     * by the Impl classes; fields without a setter here keep the constructor's defaults, such as
     * showWhen true, priority 0 and an empty action list.
     */
    public static class Builder {
        String tag;
        RemoteViews customContentView;
        public Bitmap largeIcon;
        public CharSequence contentTitle;
        public CharSequence contentText;
        public CharSequence subText;
        public int number;
        public CharSequence contentInfo;
        PendingIntent contentIntent;
        PendingIntent fullScreenIntent;
        int progress;
        int progressMax;
        boolean autoCancel;
        Notification publicNotification;
        /**
         * Template that setSmallIcon, setDefaults, setVisibility and setAutoCancel write into;
         * each Impl reads it field by field.
         */
        public Notification notification;
        public ArrayList<String> people;
        Bundle extras;
        int colorArgb;
        boolean showWhen;
        /**
         * Added to the platform builder by addActions in every Impl from Api16Impl up; BaseImpl
         * does not pass them on.
         */
        public ArrayList<Action> actions;
        public CharSequence[] remoteInputHistory;
        String channelId;
        long timeoutMillis;
        int progressIndeterminate;
        String groupKey;
        boolean isGroupSummary;
        String sortKey;
        int priority;
        String category;
        public Context context;
        int timeout;
        RemoteViews headsUpContentView;
        RemoteViews bigContentView;
        RemoteViews publicVersion;
        boolean groupSummary;
        boolean localOnly;
        public boolean ongoing;
        private int color;
        /**
         * Optional; when null, every Impl skips extend and applyExtras, and BuilderApplier keeps
         * the platform views apart from the headsUpContentView fallback.
         */
        public NotificationHelper.Extender extender;
        boolean onlyAlertOnce;

        /**
         * Clips text to MAX_CHARSEQUENCE_LENGTH chars and returns null unchanged; a 6000-char
         * title becomes its first 5120 chars, while a 5120-char one comes back as is.
         */
        protected static CharSequence limitCharSequence(CharSequence charSequence) {
            if (charSequence == null) {
                return charSequence;
            } else if (charSequence.length() > MAX_CHARSEQUENCE_LENGTH) {
                return charSequence.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            } else {
                return charSequence;
            }
        }

        /**
         * Upper bound, in chars, that limitCharSequence applies to the content title and text.
         */
        public static final int MAX_CHARSEQUENCE_LENGTH = 5120;


        /**
         * context must stay valid until build, since every Impl hands it to Notification.Builder;
         * channelId is read only by Api26Impl.
         */
        public Builder(Context context, String channelId)
        {
            this.showWhen = true;
            this.actions = new ArrayList<>();
            this.onlyAlertOnce = false;
            this.progressIndeterminate = 0;
            this.priority = 0;
            this.timeout = 0;
            this.color = 0;
            this.notification = new Notification();
            this.context = context;
            this.channelId = channelId;
            // Creation time becomes the notification's when, which BaseBuilder copies through
            // setWhen.
            this.notification.when = System.currentTimeMillis();
            // Passed with the sound to setSound in BaseBuilder unless a caller changes
            // notification.audioStreamType.
            this.notification.audioStreamType = -1;
            this.colorArgb = 0;
            this.people = new ArrayList<>();
        }

        /**
         * Title and text are clipped when set, so every later read sees the shortened value.
         */
        public NotificationHelper.Builder setContentTitle(CharSequence title)
        {
            this.contentTitle = limitCharSequence(title);
            return this;
        }

        public NotificationHelper.Builder setContentText(CharSequence text)
        {
            this.contentText = limitCharSequence(text);
            return this;
        }

        public NotificationHelper.Builder setContentIntent(PendingIntent intent)
        {
            this.contentIntent = intent;
            return this;
        }

        public NotificationHelper.Builder setDefaults(int defaults)
        {
            // Replaces any earlier defaults rather than merging with them.
            this.notification.defaults = defaults;
            // Default lights also need the show-lights flag
            if ((defaults & Notification.DEFAULT_LIGHTS) != 0)
                this.notification.flags |= Notification.FLAG_SHOW_LIGHTS;
            return this;
        }

        public NotificationHelper.Builder setLargeIcon(Bitmap icon)
        {
            this.largeIcon = icon;
            return this;
        }

        /**
         * Stored on the template's icon, which BaseBuilder reads together with iconLevel.
         */
        public NotificationHelper.Builder setSmallIcon(int icon)
        {
            this.notification.icon = icon;
            return this;
        }

        /**
         * Hands the Builder to the Impl chosen for the running API level, with a fresh applier
         * from createExtender; the Builder is not reset, so a second build reuses the same
         * template Notification object.
         */
        public Notification build()
        {
            return impl.build(this, createExtender());
        }

        public NotificationHelper.Builder setAutoCancel(boolean autoCancel)
        {
            // Toggles FLAG_AUTO_CANCEL on the template, and BaseBuilder tests that bit for
            // setAutoCancel.
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        public NotificationHelper.Builder setGroup(String groupKey)
        {
            // The key is kept in tag, which Api21Impl and newer pass on to their platform
            // builders.
            this.tag = groupKey;
            return this;
        }

        /**
         * Factory for the applier used by build; a subclass can override it to change how the
         * final views are patched.
         */
        protected BuilderApplier createExtender()
        {
            return new BuilderApplier();
        }

        public NotificationHelper.Builder setPriority(int priority)
        {
            // Only Api21Impl and newer pass priority on to their platform builders.
            this.priority = priority;
            return this;
        }

        /**
         * Kept on the template notification, which the API 21 and newer builders read.
         */
        public NotificationHelper.Builder setVisibility(int visibility)
        {
            this.notification.visibility = visibility;
            return this;
        }

        public NotificationHelper.Builder setColor(int argb)
        {
            // Kept in colorArgb, which every Impl from Api16Impl up passes to its platform
            // builder.
            this.colorArgb = argb;
            return this;
        }

        /**
         * Sets or clears one bit mask in the template's flags; flags 0x11 with mask 0x10 and false
         * become 0x01.
         */
        private void setFlag(int mask, boolean value)
        {
            if (value)
            {
                this.notification.flags |= mask;
                return;
            }
            this.notification.flags &= ~mask;
        }
    }

    /**
     * Hook points with empty defaults, so a subclass overrides only what it needs: extend runs on
     * the platform builder before build, the make methods feed BuilderApplier, and applyExtras
     * gets the built notification's extras.
     */
    public static abstract class Extender
    {
        boolean enabled = false;

        public void extend(NotificationBuilder notificationBuilder)
        {
        }

        public void applyExtras(Bundle extras)
        {
        }

        public RemoteViews makeBigContentView(NotificationBuilder notificationBuilder)
        {
            return null;
        }

        public RemoteViews makeHeadsUpContentView(NotificationBuilder notificationBuilder)
        {
            return null;
        }

        /**
         * Null lets BuilderApplier fall back to the Builder's headsUpContentView, or keep the
         * platform content view when that is null too.
         */
        public RemoteViews makeContentView(NotificationBuilder notificationBuilder)
        {
            return null;
        }
    }

    public static class BuilderApplier
    {
        protected BuilderApplier()
        {
        }

        /**
         * Builds the platform notification, then overrides its views in order: the content view
         * from the Extender, else from Builder.headsUpContentView; from Jelly Bean the big view;
         * from Lollipop the heads-up view, the last two only when the Extender returns one.
         * makeContentView runs before build, so it gets the platform builder not yet built.
         */
        public Notification apply(NotificationHelper.Builder builder, NotificationBuilder notificationBuilder)
        {
            RemoteViews remoteViews = null;
            if (builder.extender != null)
                remoteViews = builder.extender.makeContentView(notificationBuilder);
            // The build must come before any view is set, because the views are written onto the
            // Notification it returns.
            Notification notification = notificationBuilder.build();
            if (remoteViews != null)
                notification.contentView = remoteViews;
            else if (builder.headsUpContentView != null)
                notification.contentView = builder.headsUpContentView;
            // bigContentView exists from API 16 and headsUpContentView from API 21, hence the
            // version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                remoteViews = null;
                if (builder.extender != null)
                    remoteViews = builder.extender.makeBigContentView(notificationBuilder);
                if (remoteViews != null)
                    notification.bigContentView = remoteViews;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                remoteViews = null;
                if (builder.extender != null)
                    remoteViews = builder.extender.makeHeadsUpContentView(notificationBuilder);
                if (remoteViews != null)
                    notification.headsUpContentView = remoteViews;
            }
            return notification;
        }
    }

    /**
     * Path for API levels below Jelly Bean: builds through BaseBuilder and the applier only, so
     * Builder actions, Extender.extend and applyExtras are not used at this level.
     */
    static class BaseImpl
            implements NotificationHelper.Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationHelper.BaseImpl.BaseBuilder platformBuilder = new NotificationHelper.BaseImpl.BaseBuilder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel);
            return applier.apply(builder, platformBuilder);
        }

        public static class BaseBuilder
                implements NotificationBuilder
        {
            /**
             * Filled once in the constructor and read only by build.
             */
            private Notification.Builder builder;

            /**
             * Copies the template's fields. The high-priority flag marks the full-screen intent.
             * setProgress gets max before current progress.
             */
            BaseBuilder(Context context, Notification notification, CharSequence title, CharSequence text, CharSequence info, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean indeterminate)
            {
                // Each flag-backed setter tests its own bit in the template's flags; flags holding
                // FLAG_ONGOING_EVENT and FLAG_AUTO_CANCEL give setOngoing(true),
                // setAutoCancel(true) and setOnlyAlertOnce(false).
                this.builder = new Notification.Builder(context).setWhen(notification.when).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(title).setContentText(text).setContentInfo(info).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setProgress(progressMax, progress, indeterminate);
            }

            @Override
            public Notification build()
            {
                // getNotification exists on every API level this class serves, while
                // Notification.Builder.build needs API 16.
                return this.builder.getNotification();
            }
        }
    }

    /**
     * Used on API 16 to 18. Order: create the platform builder, add actions, let the Extender
     * extend it, build through the applier, then pass the extras to applyExtras.
     */
    static class Api16Impl extends NotificationHelper.BaseImpl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi16.ExtenderBuilder platformBuilder = new NotificationApi16.ExtenderBuilder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.extras, builder.sortKey, builder.isGroupSummary, builder.category, builder.headsUpContentView, builder.bigContentView);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            Bundle extras;
            // This level skips applyExtras when getExtras returns null; on API 16 to 18 that
            // result comes from NotificationApi16.getExtras.
            if ((builder.extender != null) && ((extras = getExtras(notification)) != null))
                builder.extender.applyExtras(extras);
            return notification;
        }
    }

    /**
     * Used on API 19 only; passes showWhen and people on top of what Api16Impl passes, with the
     * same build order.
     */
    static class Api19Impl extends NotificationHelper.Api16Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi19.Api19Builder platformBuilder = new NotificationApi19.Api19Builder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.showWhen, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.people, builder.extras, builder.sortKey, builder.isGroupSummary, builder.category, builder.headsUpContentView, builder.bigContentView);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            // From KitKat on, getExtras reads notification.extras directly.
            if (builder.extender != null)
                builder.extender.applyExtras(getExtras(notification));
            return notification;
        }
    }

    /**
     * Used on API 20 only; the same as Api19Impl plus the private color field as the last
     * argument.
     */
    static class Api20Impl extends NotificationHelper.Api19Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi20.Api20Builder platformBuilder = new NotificationApi20.Api20Builder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.showWhen, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.people, builder.extras, builder.sortKey, builder.isGroupSummary, builder.category, builder.headsUpContentView, builder.bigContentView, builder.color);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            if (builder.extender != null)
                builder.extender.applyExtras(getExtras(notification));
            return notification;
        }
    }

    /**
     * Used on API 21 to 23; adds tag, progressIndeterminate, priority, publicNotification and
     * publicVersion to the arguments.
     */
    static class Api21Impl extends NotificationHelper.Api20Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi21.Api21Builder platformBuilder = new NotificationApi21.Api21Builder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.showWhen, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.tag, builder.people, builder.extras, builder.progressIndeterminate, builder.priority, builder.publicNotification, builder.sortKey, builder.isGroupSummary, builder.category, builder.headsUpContentView, builder.bigContentView, builder.publicVersion, builder.color);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            if (builder.extender != null)
                builder.extender.applyExtras(getExtras(notification));
            return notification;
        }
    }

    /**
     * Used on API 24 and 25; adds remoteInputHistory ahead of the custom views.
     */
    static class Api24Impl extends NotificationHelper.Api21Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi24.Api24Builder platformBuilder = new NotificationApi24.Api24Builder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.showWhen, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.tag, builder.people, builder.extras, builder.progressIndeterminate, builder.priority, builder.publicNotification, builder.sortKey, builder.isGroupSummary, builder.category, builder.remoteInputHistory, builder.headsUpContentView, builder.bigContentView, builder.publicVersion, builder.color);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            if (builder.extender != null)
                builder.extender.applyExtras(getExtras(notification));
            return notification;
        }
    }

    /**
     * Used on API 26 and up; adds channelId, timeout, groupKey, timeoutMillis, groupSummary and
     * localOnly, so the Builder's channelId reaches the platform only here.
     */
    static class Api26Impl extends NotificationHelper.Api24Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier)
        {
            NotificationApi26.Api26Builder platformBuilder = new NotificationApi26.Api26Builder(builder.context, builder.notification, builder.contentTitle, builder.contentText, builder.subText, builder.customContentView, builder.number, builder.contentIntent, builder.fullScreenIntent, builder.largeIcon, builder.progressMax, builder.progress, builder.autoCancel, builder.showWhen, builder.ongoing, builder.colorArgb, builder.contentInfo, builder.onlyAlertOnce, builder.tag, builder.people, builder.extras, builder.progressIndeterminate, builder.priority, builder.publicNotification, builder.sortKey, builder.isGroupSummary, builder.category, builder.remoteInputHistory, builder.headsUpContentView, builder.bigContentView, builder.publicVersion, builder.channelId, builder.timeout, builder.groupKey, builder.timeoutMillis, builder.groupSummary, builder.localOnly, builder.color);
            NotificationHelper.addActions(platformBuilder, builder.actions);
            if (builder.extender != null)
                builder.extender.extend(platformBuilder);
            Notification notification = applier.apply(builder, platformBuilder);
            if (builder.extender != null)
                builder.extender.applyExtras(getExtras(notification));
            return notification;
        }
    }

    // Picks the builder implementation matching the running API level
    static {
        // Checks run from newest to oldest and the first match wins; API 22 fails the O and N
        // tests and gets Api21Impl.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            impl = new Api26Impl();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            impl = new Api24Impl();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            impl = new Api21Impl();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH)
            impl = new Api20Impl();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            impl = new Api19Impl();
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            impl = new Api16Impl();
        else
            impl = new  BaseImpl();
    }

    /**
     * Returns notification.extras from KitKat on, delegates to NotificationApi16 on 16 to 18, and
     * returns null below 16, so callers on old devices must expect null.
     */
    public static Bundle getExtras(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return notification.extras;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return NotificationApi16.getExtras(notification);
        } else {
            return null;
        }
    }

    /**
     * Adds each Action in list order; an empty list adds nothing, and a null list throws
     * NullPointerException when the iterator is requested.
     */
    static void addActions(ActionAdder adder, ArrayList<NotificationHelper.Action> actions)
    {
        Iterator iterator = actions.iterator();
        while (iterator.hasNext())
            adder.add((NotificationHelper.Action)iterator.next());
    }

    /**
     * One build step per API level; each implementation gets the caller's Builder and the applier
     * from createExtender.
     */
    interface Impl {
        Notification build(NotificationHelper.Builder builder, NotificationHelper.BuilderApplier applier);
    }
}
