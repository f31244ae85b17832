/*
 * Builds and posts a single custom-layout notification under a fixed tag and id, either with the
 * default sound or silently, and receives broadcasts from it. Each public trigger hands a callback
 * to DataCenter's getDramaSourceType. A result code of 2 stops there; otherwise, users outside the
 * UserGroupTestManager bucket reach a show path. Both show paths call initNotification, which
 * registers the receiver, builds the shared Notification.Builder and creates two channels on its
 * first call only. They then refresh the remote views asynchronously and post only when the
 * refresh reports true.
 */
package com.syvetor.drama.notification;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.util.UserGroupTestManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.AppActionUtils;
import unnamed.AppConstants2;
import unnamed.BadgeListener;
import unnamed.BoolCallback;
import unnamed.ChannelConfig;
import unnamed.MainThreadHelper;
import unnamed.NotificationHelper;
import unnamed.NotificationHelper2;
import unnamed.PushEventTracker;
import unnamed.RefreshListener;
import unnamed.SettingsStore;
import unnamed.StringDecoder;
import kotlin.Unit;
import unnamed.UnregisterListener;
import unnamed.UserStateListener;

public class DramaNotificationManagement {

    public static final String NOTIFICATION_ACTION = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_SILENT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_ID_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CHANNEL_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String LABEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NOTIFICATION_TAG = AppConstants2.defaultCursor;
    /**
     * Computed at class load. Integer.parseInt throws NumberFormatException if the tag is not a
     * decimal integer, which fails class initialization. Tag and id together identify the one
     * notification this class posts, updates, finds and cancels.
     */
    private static final int NOTIFICATION_ID = Integer.parseInt(NOTIFICATION_TAG) + 100000;
    /**
     * getInstance reads this field without locking, and volatile makes a fully constructed
     * instance visible to other threads in that double-checked locking.
     */
    private static volatile DramaNotificationManagement instance;
    private Notification.Builder builder;
    private IDramaNotificationRemoteViews remoteViews;
    private static final int MAX_RETRY_COUNT = 10;
    /**
     * Counts refreshes that reported true on either show path; both paths share it.
     */
    private int failureCount;
    private final ChannelConfig soundSwitch = new ChannelConfig(
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private final ChannelConfig silentSwitch = new ChannelConfig(
            StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    private DramaNotificationManagement() {
    }

    public static DramaNotificationManagement getInstance() {
        if (instance == null) {
            synchronized (DramaNotificationManagement.class) {
                if (instance == null) {
                    instance = new DramaNotificationManagement();
                }
            }
        }
        return instance;
    }

    public void registerUserStateListener() {
        DataCenter.COMPANION.getInstance().getDramaSourceType(new UserStateListener(this));
    }

    public void unregisterListener() {
        DataCenter.COMPANION.getInstance().getDramaSourceType(UnregisterListener.INSTANCE);
    }

    public void registerBadgeListener() {
        DataCenter.COMPANION.getInstance().getDramaSourceType(new BadgeListener(this));
    }

    public void showNotification() {
        DataCenter.COMPANION.getInstance().getDramaSourceType(this::onShowResult);
    }

    public void registerRefreshListener() {
        DataCenter.COMPANION.getInstance().getDramaSourceType(new RefreshListener(this));
    }

    /**
     * Only updates an existing notification. After the code 2 and bucket checks, it posts silently
     * only if hasActiveNotification finds this notification still displayed, so a dismissed one is
     * not brought back. A null code throws when unboxed for the comparison.
     */
    private Unit handleUpdateResult(Integer code) {
        if (code == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBucket() && hasActiveNotification()) {
            showSilentNotification();
        }
        return null;
    }

    public void initNotification() {
        // receiverRegistered lets setup run only on the first call. The receiver, builder and
        // channels are created once, and later calls keep the existing builder.
        if (receiverRegistered) {
            return;
        }
        receiverRegistered = true;
        RouterBroadcastReceiver routerReceiver = new RouterBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NOTIFICATION_ACTION);
        intentFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

        AppActionUtils.getApplication().registerReceiver(routerReceiver, intentFilter);
        Intent intent = new Intent(NOTIFICATION_ACTION);
        intent.setClass(AppActionUtils.getApplication(), NotificationPolytechnicActivity.class);
        Application application = AppActionUtils.getApplication();
        // The PushAutoTrackHelper calls before and after getActivity hand the intent and the
        // resulting PendingIntent to the analytics SDK's push tracking.
        PushAutoTrackHelper.hookIntentGetActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder = new Notification.Builder(AppActionUtils.getApplication())
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .setSmallIcon(R.drawable.business_app_icon_small)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(false)
                .setPriority(Notification.PRIORITY_HIGH)
                .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setOngoing(false)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setContentIntent(pendingIntent);
        // Must come after the builder is assigned, because bindRemoteViews writes into builder.
        // The channels are created afterwards, so both exist before the first post.
        bindRemoteViews();

        NotificationHelper.getInstance(AppActionUtils.getApplication()).createOrUpdateChannel(soundSwitch, true, true);
        NotificationHelper.getInstance(AppActionUtils.getApplication()).createOrUpdateChannel(silentSwitch, true, false);
    }

    /**
     * Creates a new remote views object on each call and sets it as the builder's content,
     * replacing the previous one. The show paths also rebind this way once failureCount passes its
     * limit.
     */
    private void bindRemoteViews() {
        remoteViews = new DramaNotificationRemoteViews(AppActionUtils.getApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        builder.setContent(remoteViews);
    }

    /**
     * When remoteViews is null the callback is never invoked, so nothing is posted.
     */
    private void refreshRemoteViews(BoolCallback<Boolean> callback) {
        if (remoteViews != null) {
            remoteViews.refreshDrama(callback);
        }
    }

    public IDramaNotificationRemoteViews getRemoteViews() {
        return remoteViews;
    }

    private boolean receiverRegistered = false;

    public Unit onUpdateResult(Integer code) {
        handleUpdateResult(code);
        return null;
    }

    public Unit onShowResult(Integer code) {
        handleShowResult(code);
        return null;
    }

    public Unit onSilentResult(Integer code) {
        handleSilentResult(code);
        return null;
    }

    /**
     * Shows the notification with sound unless the code is 2 or the user matches the test bucket.
     */
    private Unit handleShowResult(Integer code) {
        if (code == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBucket()) {
            showNotificationWithSound();
        }
        return null;
    }

    /**
     * Shows the silent notification unless the code is 2 or the user matches the test bucket.
     */
    private Unit handleSilentResult(Integer code) {
        if (code == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBucket()) {
            showSilentNotification();
        }
        return null;
    }

    private void showNotificationWithSound() {
        if (!SettingsStore.getInstance().isFeatureEnabled()) {
            return;
        }
        initNotification();
        // With a limit of 10, the eleventh counted post makes the next show call drop the remote
        // views, reset the count to 0 and rebind, so the layout is rebuilt after every 11 posts.
        if (failureCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            failureCount = 0;
            bindRemoteViews();
        }
        refreshRemoteViews(new BoolCallback<Boolean>() {
            private void applySoundAndNotify(Boolean result) {
                if (!result) {
                    return;
                }
                failureCount++;
                // The builder is shared, and the silent path clears the sound with setSound(null).
                // Each post therefore sets its own sound instead of relying on what the previous
                // post left.
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                builder.setVibrate(new long[]{});
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppActionUtils.getApplication())
                        .notifyWithTag(getNotificationTag(), getNotificationId(), silentSwitch, builder, true, false);
            }

            @Override
            public void onResult(Boolean result) {
                // The builder updates and the post are moved onto the main thread here. The silent
                // path runs them on whichever thread delivers the refresh result.
                MainThreadHelper.post(() -> applySoundAndNotify(result));
            }
        });
    }

    /**
     * Scans the displayed notifications for one with this class's tag and id. On Android O and
     * later, its channel must also be CHANNEL_ID_PRIMARY or CHANNEL_ID_DEFAULT; on older versions,
     * tag and id alone decide. Returns false when nothing matches or the list is empty.
     */
    private static boolean hasActiveNotification() {
        NotificationManager notificationManager = (NotificationManager) AppActionUtils.getApplication().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification sbs : statusBarNotifications) {
            boolean isCurTag = TextUtils.equals(sbs.getTag(), NOTIFICATION_TAG);
            boolean isCurId = sbs.getId() == NOTIFICATION_ID;
            boolean channelMatch = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelMatch = TextUtils.equals(sbs.getNotification().getChannelId(), CHANNEL_ID_PRIMARY) || TextUtils.equals(sbs.getNotification().getChannelId(), CHANNEL_ID_DEFAULT);
            }
            if (isCurTag && isCurId && channelMatch) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has the same Integer-to-Unit shape as the result handlers. It applies the same code 2 and
     * bucket checks before cancelling the notification by tag and id, without needing the
     * instance.
     */
    public static Unit cancelNotification(Integer code) {
        if (code == 2) {
            return null;
        }
        if (!UserGroupTestManager.Companion.getInstance().matchesBucket()) {
            NotificationHelper.getInstance(AppActionUtils.getApplication()).cancelNotification(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
        return null;
    }

    private void showSilentNotification() {
        if (!SettingsStore.getInstance().isFeatureEnabled()) {
            return;
        }
        initNotification();
        if (failureCount > MAX_RETRY_COUNT) {
            remoteViews = null;
            failureCount = 0;
            bindRemoteViews();
        }
        refreshRemoteViews(new BoolCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (!result) {
                    return;
                }
                failureCount++;
                builder.setVibrate(new long[]{});
                builder.setSound(null);
                builder.setWhen(System.currentTimeMillis());
                builder.setShowWhen(true);
                NotificationHelper.getInstance(AppActionUtils.getApplication())
                        .notifyWithTag(getNotificationTag(), getNotificationId(), soundSwitch, builder, false, true);
            }
        });
    }

    public static int getNotificationId() {
        return NOTIFICATION_ID;
    }


    public static String getNotificationTag() {
        return NOTIFICATION_TAG;
    }

    /**
     * Receives notification bar actions.
     */
    public static class RouterBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent != null) {
                String action = intent.getAction();

                // Any action other than the one compared here is ignored. On a match, it reports a
                // push event with the current remote views' title, subtitle and remark when remote
                // views exist. It then unregisters the DataCenter listener and runs
                // NotificationHelper2's service method, even when no remote views exist.
                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    IDramaNotificationRemoteViews remoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
                    if (remoteViews != null) {
                        PushEventTracker.reportPushEventWithElement(remoteViews.title, remoteViews.subTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), remoteViews.remark);
                    }
                    DramaNotificationManagement.getInstance().unregisterListener();
                    NotificationHelper2.invokeServiceMethod(AppActionUtils.getApplication());
                }
            }
        }
    }
}
