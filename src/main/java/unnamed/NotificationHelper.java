/*
 * A singleton that posts system notifications and manages notification channels on Android O and
 * later. showNotification resolves a sound URI from a key and fills the nickname and placeholder
 * tokens into the title and content templates. It then either hands off to showCustomNotification,
 * which uses a RemoteViews layout with an optional left or right icon, dark-theme text colours and
 * icon loading through IconLoadTask, or it builds a standard notification with createBuilder and
 * attachChannel. notifyWithTag and notifyWithoutTag post a builder supplied by the caller after
 * recreating its channel. Most posts are reported to PushAutoTrackHelper.onNotify.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.syvetor.basis.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.LinkedList;

/**
 * 通知栏
 */

public class NotificationHelper {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile NotificationHelper instance;
    /**
     * Looked up once from the first context. The cancel methods and createOrUpdateChannel check it
     * for null.
     */
    private final NotificationManager notificationManager;
    /**
     * iconType codes. ICON_LEFT and ICON_RIGHT select the custom layout, and ICON_NONE suppresses
     * the large icon in the standard path.
     */
    private final int ICON_RIGHT = 1;
    private final int ICON_LEFT = 2;
    private final int ICON_NONE = 3;
    /**
     * Keys compared against the soundType argument in getSoundUri.
     */
    private final String soundKeyIphone = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String soundKeyGold = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Tokens replaced in the title and content templates by showNotification.
     */
    private final String placeholderNickname = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String placeholderEmpty = StringDecoder.decode(new byte[]{}, new byte[]{});


    private NotificationHelper(Context context) {
        // The context is used only for this lookup and is not stored.
        notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 用于自定义通知栏
     */
    private void showCustomNotification(final Context context, ChannelInfo2 channelInfo, int notificationId, PendingIntent pendingIntent,
                                        final String titleTxt, final String contentTxt, final int iconType, final String iconUrl, final Uri soundType) {
        // Stays 0 for any iconType other than ICON_LEFT or ICON_RIGHT, and 0 later means there is
        // no icon view to fill.
        int visibleIconId = 0;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_custom);
        // Html.fromHtml lets templates carry markup.
        remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(titleTxt));
        remoteViews.setTextViewText(R.id.tv_content, Html.fromHtml(contentTxt));
        switch (iconType) {
            case ICON_RIGHT:
                visibleIconId = R.id.iv_right;
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.VISIBLE);
                break;
            case ICON_LEFT:
                visibleIconId = R.id.iv_left;
                remoteViews.setViewVisibility(R.id.iv_left, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
            default:
                remoteViews.setViewVisibility(R.id.iv_left, View.GONE);
                remoteViews.setViewVisibility(R.id.iv_right, View.GONE);
                break;
        }
        // Any failure while detecting the theme, such as inflating the system layout, only skips
        // the recolouring.
        try {
            // 暗色主题下使用自定义的文字颜色
            boolean isDarkTheme = isDarkTheme(context);
            if (isDarkTheme) {
                remoteViews.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.custom_notification_title_color));
                remoteViews.setTextColor(R.id.tv_content, context.getResources().getColor(R.color.custom_notification_content_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The builder already carries the sound, small icon and content intent. setContent
        // replaces the standard layout with the RemoteViews.
        final Notification.Builder builder = createBuilder(context, pendingIntent, soundType);
        builder.setContent(remoteViews);
        // This local manager comes from the passed context and shadows the field.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelInfo, soundType, builder, notificationManager);
        Notification notify = builder.build();
        // Assigning flags overwrites whatever the builder set, leaving exactly AUTO_CANCEL and
        // ONGOING_EVENT.
        notify.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;


        // With no icon slot or no URL, the notification is posted at once. Otherwise IconLoadTask
        // is posted to the main thread together with the manager, id, notification, views and icon
        // view id, and nothing is posted here.
        if (visibleIconId == 0 || TextUtils.isEmpty(iconUrl)) {
            if (notificationManager != null) {
                notificationManager.notify(notificationId, notify);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notify);
            }
        } else {
            MainThreadHelper.post(new IconLoadTask(this, context, iconUrl, notificationManager, notificationId, notify, remoteViews, visibleIconId));
        }
    }

    /**
     * 检查是否是暗黑主题，通过判断标题栏默认的文字颜色着手
     */
    private boolean isDarkTheme(Context context) {
        int defaultTextColor = getDefaultTextColor(context);
        // Example: a white default title lies about 441.7 from black, which is not similar, so the
        // theme counts as dark.
        return !isColorSimilar(Color.BLACK, defaultTextColor);
    }

    /**
     * 找到最后一个非白色文字的颜色，找不到时返回 0
     */
    private int findTextColor(ViewGroup viewGroup) {
        // Breadth-first walk that uses the list as a queue. Each later non-white TextView
        // overwrites textColor, so the last match in breadth-first order wins.
        int textColor = 0;
        LinkedList<ViewGroup> viewLinkedList = new LinkedList<>();

        viewLinkedList.add(viewGroup);

        while (viewLinkedList.size() > 0) {
            ViewGroup parent = viewLinkedList.getFirst();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof ViewGroup) {
                    viewLinkedList.add((ViewGroup) parent.getChildAt(i));
                } else if (parent.getChildAt(i) instanceof TextView) {
                    if (((TextView) parent.getChildAt(i)).getCurrentTextColor() != Color.WHITE) {
                        textColor = ((TextView) parent.getChildAt(i)).getCurrentTextColor();
                    }

                }
            }
            // remove(Object) drops the first occurrence, which is the head just processed.
            viewLinkedList.remove(parent);
        }
        return textColor;
    }

    /**
     * 比较两种颜色是否相似
     */
    private boolean isColorSimilar(int color1, int color2) {
        // 去掉透明度，无法参与计算，alpha值代表透明度，红色，绿色，蓝色都是一个值为0-255的数字然后进行运算
        color1 = color1 | 0xFF000000;
        color2 = color2 | 0xFF000000;

        // Euclidean distance in RGB. Example: black against 0x808080 gives sqrt(3·128²) ≈ 221.7,
        // which is not similar, while black against 0x555555 gives ≈ 147.2, which is similar.
        int diffRed = Color.red(color1) - Color.red(color2);
        int diffGreen = Color.green(color1) - Color.green(color2);
        int diffBlue = Color.blue(color1) - Color.blue(color2);

        // 当差别值小于180，那么就可以判断为是同样的颜色了
        return Math.sqrt(diffRed * diffRed + diffGreen * diffGreen + diffBlue * diffBlue) < 180.0;
    }

    /**
     * 获取通知栏默认标题颜色
     */
    private int getDefaultTextColor(final Context context) {
        // A throwaway notification exposes the system's default content layout. On N and later the
        // layout id comes from createContentView, because build() there leaves contentView unset.
        Notification.Builder builder = new Notification.Builder(context);
        Notification notification = builder.build();
        int layoutId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? builder.createContentView().getLayoutId() : notification.contentView.getLayoutId();
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null, false);
        // The platform title view is preferred, and the tree scan is only a fallback.
        if (layout.findViewById(android.R.id.title) != null) {
            return ((TextView) layout.findViewById(android.R.id.title)).getCurrentTextColor(); // 通知栏标题字体
        } else {
            return findTextColor(layout);
        }
    }

    private void setChannelSound(Uri soundType, NotificationChannel channel) {
        // A null sound, or a release before O, leaves the channel's default sound in place.
        if (soundType == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build();
        channel.setSound(soundType, audioAttributes);
    }

    /**
     * 生成通知栏，此时确定了铃声
     */
    private Notification.Builder createBuilder(Context context, PendingIntent pendingIntent, Uri soundType) {
        // The small icon variant depends on DeviceUtils.hasAnyFlag().
        final int notifyIconId = DeviceUtils.hasAnyFlag() ? R.drawable.business_app_icon_small : R.drawable.business_app_icon_small_white;

        // Priority and sound on the builder govern releases before O. From O on, the channel's
        // importance and sound apply instead.
        Notification.Builder i_builder = new Notification.Builder(context)
                .setSmallIcon(notifyIconId)
                .setSound(soundType)
                .setPriority(Notification.PRIORITY_MAX)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // VISIBILITY_PRIVATE is applied only on Lollipop and later, where the setter exists.
            i_builder.setVisibility(Notification.VISIBILITY_PRIVATE);
        }
        return i_builder;
    }

    private void attachChannel(ChannelInfo2 channelInfo, Uri soundType, Notification.Builder builder, NotificationManager notificationManager) {
        // createNotificationChannel does not change the sound of a channel that already exists, so
        // the sound set here only takes effect when the id is new.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = channelInfo.id;
            String name = channelInfo.name;
            NotificationChannel i_channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            setChannelSound(soundType, i_channel);
            notificationManager.createNotificationChannel(i_channel);
            builder.setChannelId(channelInfo.id);
        }
    }

    public static NotificationHelper getInstance(Context context) {
        // The context from the first call builds the instance, and contexts passed later are
        // ignored.
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    private Uri getSoundUri(Context context, String soundType) {
        Uri soundUri = null;
        // soundType must not be null. Unknown keys return null, which means no custom sound.
        if (soundType.equals(soundKeyIphone)) {
            // The URI is the decoded prefix, the package name, a decoded separator and the raw
            // resource id.
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_iphone);
        } else if (soundType.equals(soundKeyGold)) {
            soundUri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + R.raw.notify_gold);
        }
        return soundUri;
    }

    public void notifyWithoutTag(int notificationId, ChannelInfo2 channelInfo, Notification.Builder builder,
                                 boolean needResetChannel, boolean silenceNotify) {
        // A null tag matches notifications posted with notify(id, notification).
        notifyWithTag(null, notificationId, channelInfo, builder, needResetChannel, silenceNotify);
    }

    public void notifyWithTag(String tag, int notificationId, ChannelInfo2 channelInfo, Notification.Builder builder,
                                 boolean needResetChannel, boolean silenceNotify) {
        // On O and later the channel is recreated before every post, so channelInfo must be
        // non-null there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createOrUpdateChannel(channelInfo, needResetChannel, silenceNotify);
            builder.setChannelId(channelInfo.id);
        }

        Notification notification = builder.build();
        // Posts through the field manager, so cancelNotification with the same tag and id removes
        // it.
        notificationManager.notify(tag, notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, tag, notificationId, notification);
    }

    /**
     * 创建通道，已存在时删除后重建
     * @param channelInfo           通道信息
     * @param needResetChannel      未使用
     * @param silenceNotify         是否是静默通知，否则使用系统默认铃声
     */
    public void createOrUpdateChannel(ChannelInfo2 channelInfo, boolean needResetChannel, boolean silenceNotify) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (notificationManager == null) {
            return;
        }
        String id = channelInfo.id;
        String name = channelInfo.name;
        // An existing channel is deleted and rebuilt because sound and vibration settings cannot
        // be changed on a channel once it has been created.
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            NotificationChannel i_channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(silenceNotify, i_channel);
            notificationManager.createNotificationChannel(i_channel);
        } else {
            notificationManager.deleteNotificationChannel(id);
            NotificationChannel i_channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            configureChannel(silenceNotify, i_channel);
            notificationManager.createNotificationChannel(i_channel);
        }
    }

    private void configureChannel(boolean silenceNotify, NotificationChannel i_channel) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The vibration pattern is empty in both branches. Lights and vibration follow the
            // opposite of silenceNotify.
            if (silenceNotify) {
                // Silence notification: no sound, no lights, no vibration
                i_channel.setSound(null, null);
                i_channel.setVibrationPattern(new long[]{});
            } else {
                // Default notification: use system default sound
                i_channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                i_channel.setVibrationPattern(new long[]{});
            }
            i_channel.enableLights(!silenceNotify);
            i_channel.enableVibration(!silenceNotify);
        }
    }

    /**
     * @param context       上下文
     * @param channelInfo   通道信息
     * @param notificationId    通知id
     * @param pendingIntent 设置通知栏信息的intent
     * @param defaultTitle  默认标题
     * @param defaultContent 默认内容
     * @param titleTemplate 标题模板
     * @param contentTemplate 内容模板
     * @param iconType 图标位置，左或右时使用自定义通知栏
     * @param iconUrl 自定义通知栏样式中图标的url
     * @param soundType 声音类型
     */
    public void showNotification(final Context context, ChannelInfo2 channelInfo, int notificationId, PendingIntent pendingIntent,
                                 String defaultTitle, String defaultContent, String titleTemplate, String contentTemplate, final int iconType, final String iconUrl, final String soundType) {
        // The sound is resolved before branching so the custom and standard paths share the same
        // URI.
        Uri soundUri = getSoundUri(context, soundType);

        // The templates are used only when both are non-empty. Otherwise the default title and
        // content are shown as given.
        if (!TextUtils.isEmpty(titleTemplate) && !TextUtils.isEmpty(contentTemplate)) {
            String nickName = StringDecoder.decode(new byte[]{}, new byte[]{}); // 当前登录用户的昵称名，为空时使用默认值
            // A non-empty stored value replaces the decoded default nickname.
            String sp = SettingsStore.getInstance().getNullableString();
            if (!TextUtils.isEmpty(sp)) {
                nickName = sp;
            }
            String placeholderValue = StringDecoder.decode(new byte[]{}, new byte[]{});
            String finalTitle = titleTemplate;
            // replace substitutes every occurrence of the token, not just the first.
            if (finalTitle.contains(placeholderNickname)) {
                finalTitle = finalTitle.replace(placeholderNickname, nickName);
            }
            if (finalTitle.contains(placeholderEmpty)) {
                finalTitle = finalTitle.replace(placeholderEmpty, placeholderValue);
            }
            String finalContent = contentTemplate;
            if (finalContent.contains(placeholderNickname)) {
                finalContent = finalContent.replace(placeholderNickname, nickName);
            }
            if (finalContent.contains(placeholderEmpty)) {
                finalContent = finalContent.replace(placeholderEmpty, placeholderValue);
            }


            // Left and right icon types leave through the custom layout and skip the standard
            // builder below.
            if (iconType == ICON_LEFT || iconType == ICON_RIGHT) {
                // 自定义视图
                showCustomNotification(context, channelInfo, notificationId, pendingIntent, finalTitle, finalContent, iconType, iconUrl, soundUri);
                return;
            }
            defaultContent = finalContent;
            defaultTitle = finalTitle;
        }

        final Notification.Builder builder = createBuilder(context, pendingIntent, soundUri);

        builder.setContentTitle(Html.fromHtml(defaultTitle));
        builder.setContentText(Html.fromHtml(defaultContent));
        // Any type except ICON_NONE gets the large icon. For example, ICON_LEFT with an empty
        // template lands here and shows it.
        if(iconType != ICON_NONE) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.business_app_icon));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        attachChannel(channelInfo, soundUri, builder, notificationManager);
        Notification notification = builder.build();

        // A connection kind of 5 adds ONGOING_EVENT. Any other value leaves only AUTO_CANCEL.
        if (DeviceUtils.getConnectionKind() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // Posts through the manager from the passed context rather than the field.
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    public void cancelNotification(String tag, int notificationId) {
        if (notificationManager != null) {
            // A null tag cancels notifications posted without a tag.
            notificationManager.cancel(tag, notificationId);
        }
    }

    public void cancelAllNotifications() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    public void createChannel(final ChannelInfo2 channelInfo) {
        // Always rebuilds the channel as non-silent, with the system default sound.
        createOrUpdateChannel(channelInfo, true, false);
    }
}
