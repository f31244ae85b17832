package com.syvetor.drama.notification;

import android.widget.RemoteViews;

import unnamed.BoolCallback;

/**
 * The notification bar entry's views: the drama they show (title, sub title, remark), which the notification's
 * click and close report.
 */
public abstract class IDramaNotificationRemoteViews extends RemoteViews {

    public String title;
    public String subTitle;
    public String remark;

    public IDramaNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    /** Binds the drama to show; the callback answers whether one was bound. */
    public abstract void refreshDrama(BoolCallback callback);
}
