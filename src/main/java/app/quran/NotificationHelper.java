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

/**
 * Single entry point for building notifications. Each Builder collects fields, and build() hands
 * them to the shared impl chosen once per process in the static block.
 */
public class NotificationHelper {
    /**
     * Assigned only in the static initializer, so it is set before any Builder can call build().
     */
    static Impl impl;

    /**
     * Exposes an action through the NativeAdInfo accessors. getImages returns the data-only inputs
     * and getIcons the regular ones. The getters return the stored arrays themselves, not copies.
     */
    public static class Action extends NativeAdContainer.NativeAdInfo {
        public static final NativeAdContainer.NativeAdInfo.Callback FACTORY = new ActionFactory();
        private RemoteInputImpl[] remoteInputs;
        private RemoteInputImpl[] dataOnlyRemoteInputs;
        private boolean authenticationRequired;
        Bundle extras;
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;

        @Override
        public int getAdCount() {
            return icon;
        }

        @Override
        public CharSequence getHeadline() {
            return title;
        }

        @Override
        public PendingIntent getClickIntent() {
            return actionIntent;
        }

        @Override
        public Bundle getExtras() {
            return extras;
        }

        @Override
        public boolean hasVideo() {
            return authenticationRequired;
        }

        @Override
        public RemoteInputApi.RemoteInputSpec[] getImages() {
            return getDataOnlyRemoteInputs();
        }

        @Override
        public RemoteInputApi.RemoteInputSpec[] getIcons(){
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
        public Notification notification;
        public ArrayList<String> people;
        Bundle extras;
        int colorArgb;
        boolean showWhen;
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
        public NotificationHelper.Extender extender;
        boolean onlyAlertOnce;

        /**
         * Null passes through unchanged. Text longer than the limit is cut to its first 5120
         * characters, so a 6000-character title keeps characters 0 to 5119. Shorter text is
         * returned as the same instance.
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

        public static final int MAX_CHARSEQUENCE_LENGTH = 5120;


        /**
         * The template notification starts with "when" set to now and audioStreamType -1, the
         * platform's default stream. channelId is stored here but only the API 26 path passes it
         * on.
         */
        public Builder(Context paramContext, String paramString)
        {
            this.showWhen = true;
            this.actions = new ArrayList<>();
            this.onlyAlertOnce = false;
            this.progressIndeterminate = 0;
            this.priority = 0;
            this.timeout = 0;
            this.color = 0;
            // Setters write flags, defaults and icon into this object. The impl builders read
            // those fields only at build time, so later setter calls still take effect.
            this.notification = new Notification();
            this.context = paramContext;
            this.channelId = paramString;
            this.notification.when = System.currentTimeMillis();
            this.notification.audioStreamType = -1;
            this.colorArgb = 0;
            this.people = new ArrayList<>();
        }

        /**
         * Title and content text are truncated on the way in, so the builders never see more than
         * MAX_CHARSEQUENCE_LENGTH characters.
         */
        public NotificationHelper.Builder setContentTitle2(CharSequence paramCharSequence)
        {
            this.contentTitle = limitCharSequence(paramCharSequence);
            return this;
        }

        public NotificationHelper.Builder setContentText2(CharSequence paramCharSequence)
        {
            this.contentText = limitCharSequence(paramCharSequence);
            return this;
        }

        public NotificationHelper.Builder setContentIntent2(PendingIntent paramPendingIntent)
        {
            this.contentIntent = paramPendingIntent;
            return this;
        }

        /**
         * Replaces the defaults outright instead of OR-ing them in. The show-lights flag is only
         * ever added, so a later call without the lights bit leaves it set.
         */
        public NotificationHelper.Builder setDefaults2(int paramInt)
        {
            this.notification.defaults = paramInt;
            // Default lights also need the show-lights flag
            if ((paramInt & 0x4) != 0)
                this.notification.flags |= 0x1;
            return this;
        }

        public NotificationHelper.Builder setLargeIcon2(Bitmap paramBitmap)
        {
            this.largeIcon = paramBitmap;
            return this;
        }

        public NotificationHelper.Builder setSmallIcon2(int paramInt)
        {
            this.notification.icon = paramInt;
            return this;
        }

        /**
         * Each call builds a new Notification from the fields as they are at that moment. Calling
         * it twice gives two separate objects.
         */
        public Notification build()
        {
            return impl.build(this, createExtender());
        }

        public NotificationHelper.Builder setOngoing2(boolean paramBoolean)
        {
            setFlag(16, paramBoolean);
            return this;
        }

        /**
         * Stored as tag, which only the API 21 and newer builders receive. Older paths drop it.
         */
        public NotificationHelper.Builder setGroup(String paramString)
        {
            this.tag = paramString;
            return this;
        }

        protected BuilderApplier createExtender()
        {
            return new BuilderApplier();
        }

        public NotificationHelper.Builder setPriority(int paramInt)
        {
            this.priority = paramInt;
            return this;
        }

        /**
         * Kept on the template notification, which the API 21 and newer builders read.
         */
        public NotificationHelper.Builder setVisibility2(int paramInt)
        {
            this.notification.visibility = paramInt;
            return this;
        }

        /**
         * colorArgb is passed to every API 16 and newer builder. The separate color field is never
         * set here and stays 0.
         */
        public NotificationHelper.Builder setColor(int paramInt)
        {
            this.colorArgb = paramInt;
            return this;
        }

        /**
         * Sets or clears only the given bits and leaves all others alone. For example, clearing
         * 0x10 from flags 0x12 leaves 0x02.
         */
        private void setFlag(int paramInt, boolean paramBoolean)
        {
            if (paramBoolean)
            {
                NotificationHelper.Builder localBuilder2 = this;
                localBuilder2.notification.flags = (paramInt | localBuilder2.notification.flags);
                return;
            }
            NotificationHelper.Builder localBuilder1 = this;
            Notification localNotification = localBuilder1.notification;
            localNotification.flags &= (paramInt ^ 0xFFFFFFFF);
        }
    }

    /**
     * Optional hooks with no-op defaults. A null view from a make method means the view the
     * builder produced is kept.
     */
    public static abstract class Extender
    {
        boolean enabled = false;

        /**
         * Runs after the actions are added and before the notification is built. Changes made here
         * therefore reach the built result.
         */
        public void extend(NotificationBuilder paramNotificationBuilder)
        {
        }

        /**
         * Receives the built notification's extras bundle after all views are set.
         */
        public void applyExtras(Bundle paramBundle)
        {
        }

        public RemoteViews makeBigContentView(NotificationBuilder paramNotificationBuilder)
        {
            return null;
        }

        public RemoteViews makeHeadsUpContentView(NotificationBuilder paramNotificationBuilder)
        {
            return null;
        }

        public RemoteViews makeContentView(NotificationBuilder paramNotificationBuilder)
        {
            return null;
        }
    }

    /**
     * Applies extender views on top of the platform result. Views are overridden after build, so
     * they replace whatever the builder set.
     */
    public static class BuilderApplier
    {
        protected BuilderApplier()
        {
        }

        public Notification apply(NotificationHelper.Builder paramBuilder, NotificationBuilder paramNotificationBuilder)
        {
            // The extender's content view is requested before the platform build and assigned
            // after it.
            RemoteViews localRemoteViews = null;
            if (paramBuilder.extender != null)
                localRemoteViews = paramBuilder.extender.makeContentView(paramNotificationBuilder);
            Notification localNotification = paramNotificationBuilder.build();
            if (localRemoteViews != null)
                localNotification.contentView = localRemoteViews;
            else if (paramBuilder.headsUpContentView != null)
                localNotification.contentView = paramBuilder.headsUpContentView;
            // The bigContentView field exists on Notification only from API 16. Touching it on an
            // older platform would fail.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                localRemoteViews = null;
                if (paramBuilder.extender != null)
                    localRemoteViews = paramBuilder.extender.makeBigContentView(paramNotificationBuilder);
                if (localRemoteViews != null)
                    localNotification.bigContentView = localRemoteViews;
            }
            // The headsUpContentView field exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                localRemoteViews = null;
                if (paramBuilder.extender != null)
                    localRemoteViews = paramBuilder.extender.makeHeadsUpContentView(paramNotificationBuilder);
                if (localRemoteViews != null)
                    localNotification.headsUpContentView = localRemoteViews;
            }
            return localNotification;
        }
    }

    /**
     * Path for platforms before API 16. Actions, extras and the extender's extend and applyExtras
     * hooks are not used here.
     */
    static class BaseImpl
            implements NotificationHelper.Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationHelper.BaseImpl.BaseBuilder localBaseBuilder = new NotificationHelper.BaseImpl.BaseBuilder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel);
            return paramBuilderApplier.apply(paramBuilder, localBaseBuilder);
        }

        public static class BaseBuilder
                implements NotificationBuilder
        {
            private Notification.Builder builder;

            /**
             * Copies the template's fields. Flag bits read are 0x2 ongoing, 0x8 only-alert-once,
             * 0x10 auto-cancel and 0x80 high priority for the full-screen intent. setProgress gets
             * max before current progress.
             */
            BaseBuilder(Context paramContext, Notification paramNotification, CharSequence paramCharSequence1, CharSequence paramCharSequence2, CharSequence paramCharSequence3, RemoteViews paramRemoteViews, int paramInt1, PendingIntent paramPendingIntent1, PendingIntent paramPendingIntent2, Bitmap paramBitmap, int paramInt2, int paramInt3, boolean paramBoolean)
            {
                this.builder = new Notification.Builder(paramContext).setWhen(paramNotification.when).setSmallIcon(paramNotification.icon, paramNotification.iconLevel).setContent(paramNotification.contentView).setTicker(paramNotification.tickerText, paramRemoteViews).setSound(paramNotification.sound, paramNotification.audioStreamType).setVibrate(paramNotification.vibrate).setLights(paramNotification.ledARGB, paramNotification.ledOnMS, paramNotification.ledOffMS).setOngoing((paramNotification.flags & 0x2) != 0).setOnlyAlertOnce((paramNotification.flags & 0x8) != 0).setAutoCancel((paramNotification.flags & 0x10) != 0).setDefaults(paramNotification.defaults).setContentTitle(paramCharSequence1).setContentText(paramCharSequence2).setContentInfo(paramCharSequence3).setContentIntent(paramPendingIntent1).setDeleteIntent(paramNotification.deleteIntent).setFullScreenIntent(paramPendingIntent2, (paramNotification.flags & 0x80) != 0).setLargeIcon(paramBitmap).setNumber(paramInt1).setProgress(paramInt2, paramInt3, paramBoolean);
            }

            @Override
            public Notification build()
            {
                // Uses getNotification because Notification.Builder.build() only exists from API
                // 16.
                return this.builder.getNotification();
            }
        }
    }

    /**
     * Order is constructor, actions in list order, extend, apply, then applyExtras on the finished
     * notification. Extras are only passed on when getExtras returns a bundle.
     */
    static class Api16Impl extends NotificationHelper.BaseImpl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi16.ExtenderBuilder localExtenderBuilder = new NotificationApi16.ExtenderBuilder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.extras, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.headsUpContentView, paramBuilder.bigContentView);
            NotificationHelper.addActions(localExtenderBuilder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localExtenderBuilder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localExtenderBuilder);
            Bundle localBundle;
            if ((paramBuilder.extender != null) && ((localBundle = getExtras(localNotification)) != null))
                paramBuilder.extender.applyExtras(localBundle);
            return localNotification;
        }
    }

    static class Api19Impl extends NotificationHelper.Api16Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi19.Api19Builder localApi19Builder = new NotificationApi19.Api19Builder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.showWhen, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.people, paramBuilder.extras, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.headsUpContentView, paramBuilder.bigContentView);
            NotificationHelper.addActions(localApi19Builder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localApi19Builder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localApi19Builder);
            if (paramBuilder.extender != null)
                paramBuilder.extender.applyExtras(getExtras(localNotification));
            return localNotification;
        }
    }

    /**
     * No null check before applyExtras is needed here, because API 20 is at least KitKat, where
     * getExtras returns the notification's own extras field.
     */
    static class Api20Impl extends NotificationHelper.Api19Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi20.Api20Builder localApi20Builder = new NotificationApi20.Api20Builder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.showWhen, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.people, paramBuilder.extras, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.headsUpContentView, paramBuilder.bigContentView, paramBuilder.color);
            NotificationHelper.addActions(localApi20Builder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localApi20Builder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localApi20Builder);
            if (paramBuilder.extender != null)
                paramBuilder.extender.applyExtras(getExtras(localNotification));
            return localNotification;
        }
    }

    /**
     * Adds group tag, indeterminate progress, priority and the public notification and view to
     * what the API 20 path passes.
     */
    static class Api21Impl extends NotificationHelper.Api20Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi21.Api21Builder localApi21Builder = new NotificationApi21.Api21Builder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.showWhen, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.tag, paramBuilder.people, paramBuilder.extras, paramBuilder.progressIndeterminate, paramBuilder.priority, paramBuilder.publicNotification, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.headsUpContentView, paramBuilder.bigContentView, paramBuilder.publicVersion, paramBuilder.color);
            NotificationHelper.addActions(localApi21Builder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localApi21Builder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localApi21Builder);
            if (paramBuilder.extender != null)
                paramBuilder.extender.applyExtras(getExtras(localNotification));
            return localNotification;
        }
    }

    /**
     * Adds remoteInputHistory to the API 21 arguments.
     */
    static class Api24Impl extends NotificationHelper.Api21Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi24.Api24Builder localApi24Builder = new NotificationApi24.Api24Builder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.showWhen, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.tag, paramBuilder.people, paramBuilder.extras, paramBuilder.progressIndeterminate, paramBuilder.priority, paramBuilder.publicNotification, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.remoteInputHistory, paramBuilder.headsUpContentView, paramBuilder.bigContentView, paramBuilder.publicVersion, paramBuilder.color);
            NotificationHelper.addActions(localApi24Builder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localApi24Builder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localApi24Builder);
            if (paramBuilder.extender != null)
                paramBuilder.extender.applyExtras(getExtras(localNotification));
            return localNotification;
        }
    }

    /**
     * Adds channelId, the two timeouts, groupKey, groupSummary and localOnly to the API 24
     * arguments.
     */
    static class Api26Impl extends NotificationHelper.Api24Impl
    {
        @Override
        public Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier)
        {
            NotificationApi26.Api26Builder localApi26Builder = new NotificationApi26.Api26Builder(paramBuilder.context, paramBuilder.notification, paramBuilder.contentTitle, paramBuilder.contentText, paramBuilder.subText, paramBuilder.customContentView, paramBuilder.number, paramBuilder.contentIntent, paramBuilder.fullScreenIntent, paramBuilder.largeIcon, paramBuilder.progressMax, paramBuilder.progress, paramBuilder.autoCancel, paramBuilder.showWhen, paramBuilder.ongoing, paramBuilder.colorArgb, paramBuilder.contentInfo, paramBuilder.onlyAlertOnce, paramBuilder.tag, paramBuilder.people, paramBuilder.extras, paramBuilder.progressIndeterminate, paramBuilder.priority, paramBuilder.publicNotification, paramBuilder.sortKey, paramBuilder.isGroupSummary, paramBuilder.category, paramBuilder.remoteInputHistory, paramBuilder.headsUpContentView, paramBuilder.bigContentView, paramBuilder.publicVersion, paramBuilder.channelId, paramBuilder.timeout, paramBuilder.groupKey, paramBuilder.timeoutMillis, paramBuilder.groupSummary, paramBuilder.localOnly, paramBuilder.color);
            NotificationHelper.addActions(localApi26Builder, paramBuilder.actions);
            if (paramBuilder.extender != null)
                paramBuilder.extender.extend(localApi26Builder);
            Notification localNotification = paramBuilderApplier.apply(paramBuilder, localApi26Builder);
            if (paramBuilder.extender != null)
                paramBuilder.extender.applyExtras(getExtras(localNotification));
            return localNotification;
        }
    }

    // Picks the builder implementation matching the running API level
    static {
        // Checks run from newest to oldest, so the first match wins. KITKAT_WATCH is API 20.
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
     * Returns null below API 16, so callers must handle null. API 16 to 18 read extras through
     * NotificationApi16.
     */
    public static Bundle getExtras(Notification paramNotification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return paramNotification.extras;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return NotificationApi16.getExtras(paramNotification);
        } else {
            return null;
        }
    }

    /**
     * Adds actions in list order, and duplicates are added twice. An empty list adds nothing, and
     * a null list throws.
     */
    static void addActions(ActionAdder paramActionAdder, ArrayList<NotificationHelper.Action> paramArrayList)
    {
        Iterator localIterator = paramArrayList.iterator();
        while (localIterator.hasNext())
            paramActionAdder.add((NotificationHelper.Action)localIterator.next());
    }

    interface Impl {
        Notification build(NotificationHelper.Builder paramBuilder, NotificationHelper.BuilderApplier paramBuilderApplier);
    }
}
