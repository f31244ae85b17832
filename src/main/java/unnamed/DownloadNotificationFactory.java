/*
 * Supplies download listeners that mirror a download's progress in a system notification.
 * createListener gives each download its own NotificationProgressListener. Its constructor creates
 * a silent high-importance channel on API 26 and above, posts an initial notification under a
 * random id, and reports the post to PushAutoTrackHelper. Progress calls re-post the same builder
 * only when the whole percentage rises. Success or error cancels the notification, and success
 * then passes the top activity to the completion handler from the factory's downloadConfig.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

/**
 * 下载任务 通知栏监听
 */
public class DownloadNotificationFactory extends DownloadListenerFactory {

    public final static String channelId = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String channelName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Wraps the two static channel fields, each decoded once at class load, into a new
     * ChannelConfig.
     */
    public static ChannelConfig createConfig() {
        return new ChannelConfig(channelId, channelName);
    }

    // 供内部监听读取下载配置
    public static DownloadConfig getDelegate(DownloadNotificationFactory factory) {
        return factory.downloadConfig;
    }

    @Override
    public DownloadListener createListener(CacheKey key, Activity hostActivity) {
        // A new listener per call means each download has its own notification id and progress
        // state.
        return new NotificationProgressListener(hostActivity);
    }

    public class NotificationProgressListener implements DownloadListener {

        /**
         * The builder is kept so later progress updates rebuild the same title, text and icon.
         */
        public NotificationManager notificationManager;
        // 发送通知栏
        public Notification.Builder builder;
        /**
         * lastProgress starts at 0, so a computed progress of 0 never triggers a re-post; the
         * first update happens at 1 percent.
         */
        public int lastProgress;
        public int notificationId;

        public NotificationProgressListener(Activity hostActivity) {
            // 系统服务
            notificationManager = (NotificationManager) hostActivity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The small icon variant is picked by DeviceUtils.hasAnyFlag().
            int appIcon = DeviceUtils.hasAnyFlag() ?
                    R.drawable.business_app_icon_small :
                    R.drawable.business_app_icon_small_white;

            // Vibration, lights and sound are all set empty or zero, and auto-cancel is off,
            // keeping repeated progress posts quiet and the notification in place until cancel is
            // called.
            builder = new Notification.Builder(hostActivity)
                    .setDefaults(8)
                    //设置标题
                    .setContentTitle(AppUtils3.getAppLabel(hostActivity, hostActivity.getPackageName()))
                    //消息内容
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    // 设置小图标
                    .setSmallIcon(appIcon)
                    // 发送时间
                    .setWhen(System.currentTimeMillis())
                    // 显示发送时间
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // 8.0 通道
            if (Build.VERSION.SDK_INT >= 26) {
                // The channel is created with sound and vibration disabled, and registered with
                // the manager before the builder is given its id.
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}), NotificationManager.IMPORTANCE_HIGH);

                channel.setSound(null, null);
                channel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(channel);
                // 发布消息时未指定频道，通知将不会出现
                builder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Assigning flags replaces whatever flags build() produced, choosing one of two values
            // by DeviceUtils.getConnectionKind().
            Notification notification = builder.build();
            if (DeviceUtils.getConnectionKind() == 5) {
                notification.flags = 18;
            } else {
                notification.flags = 16;
            }
            // The id comes from a random UUID's hash, so listeners for concurrent downloads post
            // separate notifications.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // For example, current 512 and total 2048 give 0.25 × 100 = 25; the cast truncates, so
            // 2047 of 2048 gives 99 and only the full size reaches 100.
            int progress = (int) ((current * 1f / total) * 100);
            // 防止频繁调用，进行对比
            if (lastProgress < progress) {
                lastProgress = progress;
                // Maximum is fixed at 100 and the bar is determinate, matching the percentage
                // scale computed above.
                builder.setProgress(100, progress, false);
                // 必须noitfy才会显示进度
                Notification notification = builder.build();
                notificationManager.notify(notificationId, notification);
                // 支持神策
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        }

        @Override
        public void onSuccess(File targetFile) {
            // 下载成功，取消通知
            notificationManager.cancel(notificationId);
            // The handler receives whatever activity is on top when the download finishes, not the
            // activity that started it.
            DownloadConfig config = DownloadNotificationFactory.getDelegate(DownloadNotificationFactory.this);
            config.getCompletionHandler().handle(ActivityUtils.getTopActivity());
        }

        @Override
        public void onError(Throwable t) {
            // Errors only remove the notification; the completion handler is not called.
            notificationManager.cancel(notificationId);
        }

        @Override
        public void refreshNotification() {
            // Re-posts the builder's current state under the same id without changing the stored
            // progress.
            Notification notification = builder.build();
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }
}
