/*
 * run starts a Glide bitmap load of iconUrl. On success the bitmap goes into iconViewId of the
 * remote views. Whether the load succeeds or fails, the notification is then posted with notify
 * and reported to the Sensors push tracking helper. The notification appears only after the load
 * ends, so a slow image delays it.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/** Loads a notification's icon from its url into the notification's views, then posts the notification. */
public class IconLoadTask implements Runnable {
    private final NotificationHelper helper;
    private final Context context;
    private final String iconUrl;
    private final NotificationManager notificationManager;
    private final int notificationId;
    private final Notification notification;
    private final RemoteViews remoteViews;
    private final int iconViewId;

    public IconLoadTask(NotificationHelper helper, Context context, String iconUrl, NotificationManager notificationManager,
                        int notificationId, Notification notification, RemoteViews remoteViews, int iconViewId) {
        this.helper = helper;
        this.context = context;
        this.iconUrl = iconUrl;
        this.notificationManager = notificationManager;
        this.notificationId = notificationId;
        this.notification = notification;
        this.remoteViews = remoteViews;
        this.iconViewId = iconViewId;
    }

    @Override
    public void run() {
        // The application context ties the load to no activity, so it still finishes after the
        // calling page ends. The size-less CustomTarget makes Glide load the image at its original
        // size.
        Glide.with(context.getApplicationContext()).asBitmap().load(iconUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (remoteViews != null) {
                    remoteViews.setImageViewBitmap(iconViewId, resource);
                }
                post();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed load still posts the notification, just without the icon.
                post();
            }

            // No bitmap is held outside the remote views, so there is nothing to release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private void post() {
        // Without a manager, nothing is posted or tracked.
        if (notificationManager != null) {
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }
}
