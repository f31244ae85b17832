/*
 * Fills the drama notification's RemoteViews with the drama the DataCenter currently points at, or
 * with the first item of a freshly requested list when none is cached. The constructor wires the
 * close button to a broadcast PendingIntent and sizes the cover once. refreshDrama picks the item
 * source, and bindDramaItem sets title, subtitle and padding, reports the callback, then loads the
 * cover with Glide in the background. The callback can therefore fire twice: once after the text
 * is bound and again when the cover bitmap arrives. The title, subTitle and remark fields it sets
 * are later read by NotificationPolytechnicActivity for click tracking.
 */
package com.syvetor.drama.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RomUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PushEventTracker;
import unnamed.DramaItem;
import unnamed.BoolCallback;
import unnamed.AppActionUtils;
import unnamed.DramaRefreshCallback;
import unnamed.DimenUtil;
import unnamed.StringDecoder;
import unnamed.RoundedCornersTransformation;
import kotlin.Unit;

public class DramaNotificationRemoteViews extends IDramaNotificationRemoteViews {

    public static final String CLOSE_ACTION = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private final Context context;
    private final int coverWidth;
    private final int coverHeight;
    private final int cornerRadius;
    /**
     * Boxed so null means the ROM has not been checked yet; RomUtils is queried at most once per
     * instance.
     */
    private Boolean isXiaomi;

    public DramaNotificationRemoteViews(Context context) {
        super(context.getPackageName(), R.layout.gz_drama_notification_view);
        this.context = context;
        // Request code 0 with FLAG_UPDATE_CURRENT means every instance shares one broadcast
        // PendingIntent for this action, and its extras are replaced rather than a new one being
        // created.
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The tracking hooks wrap the real getBroadcast call, one before and one after, with
        // identical arguments so the tracker can match them.
        PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        setOnClickPendingIntent(R.id.close, pendingIntent);
        // Pixel sizes are resolved once here; the radius feeds the rounded-corner transform and
        // the width and height are the size requested from Glide.
        cornerRadius = DimenUtil.getDimenPixels(R.dimen.gz_dp_5);
        coverWidth = DimenUtil.getDimenPixels(R.dimen.gz_dp_55);
        coverHeight = DimenUtil.getDimenPixels(R.dimen.gz_dp_72);
    }

    @Override
    public void refreshDrama(BoolCallback callback) {
        // Precedence: the current item is bound with isQuitPlay true; otherwise the
        // getCurrentDrama2 item is bound with false; only when both are null is a list fetched
        // asynchronously.
        DataCenter cacheIns = DataCenter.COMPANION.getInstance();
        DramaItem item;
        item = cacheIns.getCurrentDramaItem();
        if (item == null) {
            item = cacheIns.getCurrentDrama2();
            if (item != null) {
                bindDramaItem(item, false, callback);
            } else {
                cacheIns.requestDramaList(new DramaRefreshCallback(this, callback));
            }
        } else {
            bindDramaItem(item, true, callback);
        }
    }

    /**
     * Returns null in the Kotlin Unit slot; binding and the callback result happen in
     * bindFirstItem.
     */
    public Unit onItemsLoaded(BoolCallback callback, List<DramaItem> dramaItems) {
        bindFirstItem(callback, dramaItems);
        return null;
    }

    private Unit bindFirstItem(BoolCallback callback, List<DramaItem> dramaItems) {
        // Only the first element is used; a null list, an empty list or a null first element all
        // report false.
        if (dramaItems != null && !dramaItems.isEmpty()) {
            DramaItem firstItem = dramaItems.get(0);
            if (firstItem != null) {
                bindDramaItem(firstItem, false, callback);
                return null;
            }
        }
        callback.onResult(false);
        return null;
    }

    private void bindDramaItem(DramaItem item, boolean isQuitPlay, BoolCallback callback) {
        // With an empty title the method returns before any view is touched and the callback is
        // not invoked at all.
        if (TextUtils.isEmpty(item.getTitle())) {
            return;
        }
        if (isXiaomi == null) {
            isXiaomi = RomUtils.isXiaomi();
        }
        if (isXiaomi) {
            // RemoteViews.setInt calls the view method named by the decoded string with the
            // argument 8 on both padding views, and only on the ROM that check matches.
            setInt(R.id.l_padding, StringDecoder.decode(new byte[]{},
                    new byte[]{}), 8);
            setInt(R.id.r_padding, StringDecoder.decode(new byte[]{},
                    new byte[]{}), 8);
        }
        title = item.getTitle();
        String displayName = title;
        // Titles over 8 UTF-16 chars are cut: a 12-char title keeps chars 0 to 7 and gets the
        // decoded suffix appended; an 8-char title is shown whole.
        if (title.length() > 8) {
            displayName = title.substring(0, 8) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        setTextViewText(R.id.title, displayName);
        // The cached current item gets one fixed text, while the fallback or freshly loaded item
        // shows its status between a decoded prefix and suffix.
        subTitle = isQuitPlay
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : StringDecoder.decode(new byte[]{}, new byte[]{}) + item.getStatus()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        setTextViewText(R.id.sub_title, subTitle);
        remark = item.remark;
        // Reported before the cover loads, so the caller can show the text-only notification right
        // away.
        callback.onResult(true);
        String dramaUrl = item.getImageUrl();
        // Any exception from clearing is swallowed so binding still goes on to the cover load.
        try {
            // clear the previous cover before the new one is loaded
            setImageViewBitmap(R.id.drama_cover, null);
        } catch (Exception ignored) {
        }
        // Uses the application context so the load is not tied to any screen's lifecycle; submit
        // returns a future that nothing waits on, so the result is delivered only through the
        // listener.
        Glide.with(AppActionUtils.getApplication())
                .asBitmap()
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                        // On failure the cover stays cleared and the callback is not called a
                        // second time; returning false lets Glide go on with its default handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        try {
                            setImageViewBitmap(R.id.drama_cover, resource);
                        } catch (Exception ignored) {
                        }
                        // Second true result, signalling that the views now also hold the cover
                        // bitmap.
                        callback.onResult(true);
                        return false;
                    }
                })
                .optionalTransform(new RoundedCornersTransformation(cornerRadius))
                .load(dramaUrl)
                .submit(coverWidth, coverHeight);


        // Runs right after the load is queued, not after it finishes, using the title, subtitle
        // and remark just stored.
        PushEventTracker.reportPushEvent(title, subTitle, remark);
    }

}
