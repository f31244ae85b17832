/*
 * Serves as a short-lived activity launched from the drama notification: for one decoded action it
 * reports the click and opens drama playback, then finishes at once. When the account service
 * reports no login it navigates immediately; otherwise it registers a one-shot login callback that
 * navigates 100 ms after a false result. jumpToDramaPagePlay asks the DataCenter for the newest
 * episode id and routes with ARouter, falling back to the cached drama item's id and finally to
 * simply launching the app. Whatever the action, it invokes the notification helper's service
 * method and calls finish, so navigation happens after this activity is gone.
 */
package com.syvetor.drama.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;

import unnamed.MainThreadHelper;
import unnamed.OrientationFixer;
import unnamed.PushEventTracker;
import unnamed.DramaItem;
import unnamed.BoolCallback;
import kotlin.jvm.functions.Function1;
import unnamed.NotificationHelper2;
import unnamed.AppActionUtils;
import unnamed.AppUtils3;
import unnamed.StringDecoder;
import kotlin.Unit;

public class NotificationPolytechnicActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(savedInstanceState);
        String action = getIntent().getAction();
        // Intents with any other action skip tracking and navigation and only reach the service
        // call and finish below.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
            IDramaNotificationRemoteViews iDramaNotificationRemoteViews = DramaNotificationManagement.getInstance().getRemoteViews();
            if (iDramaNotificationRemoteViews != null) {
                // Reads the title, subtitle and remark that the remote views stored when they were
                // last bound; nothing is reported if no remote views exist yet.
                PushEventTracker.reportPushEventWithElement(iDramaNotificationRemoteViews.title, iDramaNotificationRemoteViews.subTitle, StringDecoder.decode(new byte[]{},
                        new byte[]{}), iDramaNotificationRemoteViews.remark);
            }
            if (!ComponentManager.COMPANION.getInstance().getAccountService().isLogin()) {
                jumpToDramaPagePlay();
            } else {
                // The callback removes itself after its first result, so it runs at most once
                // whatever the outcome.
                ComponentManager.COMPANION.getInstance().getAccountService().addLoginCallback(new BoolCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean isSuccess) {
                        if (!isSuccess) {
                            // A method reference inside this anonymous class binds this to the
                            // callback, so the jumpAfterLogin helper is needed to reach the
                            // activity's method.
                            MainThreadHelper.postDelayed(this::jumpAfterLogin, 100);
                        }
                        ComponentManager.COMPANION.getInstance().getAccountService().removeLoginCallback(this);
                    }

                    private void jumpAfterLogin() {
                        jumpToDramaPagePlay();
                    }
                });
            }
        }
        // Runs for every intent, including ones whose action did not match.
        NotificationHelper2.invokeServiceMethod(AppActionUtils.getApplication());
        finish();
    }

    private void jumpToDramaPagePlay() {
        // The id arrives asynchronously, possibly off the main thread, and after this activity has
        // finished, which is why navigation is posted to the main thread.
        DataCenter.COMPANION.getInstance().requestNewestEpisodeId(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null) {
                    // A non-null id is routed directly with a decoded id key, a flag of 1 and a
                    // decoded string extra.
                    Postcard postcard = ARouter
                            .getInstance()
                            .build(StringDecoder.decode(new byte[]{},
                                    new byte[]{}))
                            .withString(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), s)
                            .withInt(StringDecoder.decode(new byte[]{},
                                    new byte[]{}), 1)
                            .withString(StringDecoder.decode(new byte[]{},
                                            new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Two extra values are added only when no DramaPlayActivity is already in the
                    // back stack, so an existing player is not given them.
                    if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                        postcard.withString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}))
                                .withInt(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1);
                    }
                    MainThreadHelper.runOnMainThread(postcard::navigation);
                } else {
                    // Without a newest id, the same route is built from the cached drama, using
                    // the same order as refreshDrama: current item first, then getCurrentDrama2.
                    DataCenter cacheIns = DataCenter.COMPANION.getInstance();
                    DramaItem item = cacheIns.getCurrentDramaItem();
                    if (item == null) {
                        item = cacheIns.getCurrentDrama2();
                    }
                    if (item != null) {
                        Postcard postcard = ARouter
                                .getInstance()
                                .build(StringDecoder.decode(new byte[]{},
                                        new byte[]{}))
                                .withString(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), String.valueOf(item.getDramaId()))
                                .withInt(StringDecoder.decode(new byte[]{},
                                        new byte[]{}), 1)
                                .withString(StringDecoder.decode(new byte[]{},
                                                new byte[]{}),
                                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (!ActivityUtils.isActivityExistsInStack(DramaPlayActivity.class)) {
                            postcard.withString(StringDecoder.decode(new byte[]{},
                                                    new byte[]{}),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .withInt(StringDecoder.decode(new byte[]{},
                                            new byte[]{}), 1);
                        }
                        MainThreadHelper.runOnMainThread(postcard::navigation);
                    } else {
                        // With no id and no cached drama, the app is just brought up by its own
                        // package name.
                        AppUtils3.launchApp(AppActionUtils.getApplication(), AppUtils.getAppPackageName());
                    }
                }
                return null;
            }
        });
    }
}
