/*
 * Loads one Baidu feed ad into a given container and keeps track of the view it produces. The
 * constructor puts the container into a ViewConfig, creates an AdLoadController2 for the
 * container's Activity and starts it with a listener. On load, the listener asks the loader to
 * load for that Activity. On show, it records the container's last child as adView. On close, it
 * asks the removal listener to drop the item for textValue. Callers then use retryLoadOrShow to
 * reload until a view exists or to show it, and destroy to release the loader and references.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.talratra.guang.content.baidu.ContentBaiduInfoItemXmView;

/**
 * 描述：百度信息流广告控制器 —— 负责广告的加载、重试与销毁。
 */
public final class BaiduInfoAdController {

    /* ---------------------------------------------------------------------
     * 外部监听
     * ------------------------------------------------------------------- */
    private ContentBaiduInfoItemXmView.OnItemRemoveListener listener;

    /* ---------------------------------------------------------------------
     * 常量 / 成员
     * ------------------------------------------------------------------- */
    /** 最大重试次数 */
    private static final int MAX_RETRIES = 5;

    /**
     * Counts the reloads issued by retryLoadOrShow; it only grows, and once it is above
     * MAX_RETRIES no further reloads happen.
     */
    private int retryCount;
    /**
     * Set only in onAdShown and cleared in destroy; null means no ad has been shown yet or the
     * controller was destroyed.
     */
    private View adView;
    /**
     * Stays null when the container has no Activity, because the constructor returns before
     * creating it.
     */
    private AdLoadController2 adLoader;

    /* ---------------------------------------------------------------------
     * 构造方法
     * ------------------------------------------------------------------- */
    public BaiduInfoAdController(ViewGroup container,
                                 TextValue textValue) {
        // 1. 构造 ViewConfig
        ViewConfig viewConfig = new ViewConfig();
        viewConfig.setContainer(container);
        // 2. 获取容器所属的 Activity
        Activity activity = ActivityUtils.getActivityByContext(container.getContext());
        // Without an Activity no loader is created and no listener is registered, so this
        // controller never produces an ad view.
        if (activity == null) return;

        // 3. 创建 AdLoadController2
        adLoader = new AdLoadController2(
                activity,
                new StringHolder(textValue.getValue()),
                viewConfig
        );

        // 4. 启动广告加载
        adLoader.startLoader(new TimedAdListener() {
            @Override public void onAdLoaded() {
                long time = System.currentTimeMillis();
                adLoader.loadForActivity(activity);
                long timeCost = System.currentTimeMillis() - time;
                // Like every method in this class, this callback prints its elapsed milliseconds
                // only when they exceed the fixed threshold.
                if (timeCost > 1715155359819L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onAdShown() {
                long time = System.currentTimeMillis();
                // The field is copied to a local because destroy may already have set it to null;
                // in that case the callback does nothing.
                AdLoadController2 loader = adLoader;
                if (loader == null) {
                    long timeCost = System.currentTimeMillis() - time;
                    if (timeCost > 1715155359819L) {
                        System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                ViewConfig cfg = loader.getAdRequest();
                ViewGroup wrap = (cfg != null) ? cfg.getContainer() : null;
                if (wrap != null) {
                    // The newest child is taken as the ad the loader just added; with an empty
                    // container, getChildAt(-1) returns null, so adView stays null.
                    adView = wrap.getChildAt(wrap.getChildCount() - 1);
                }
                long timeCost = System.currentTimeMillis() - time;
                if (timeCost > 1715155359819L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override public void onAdClosed() {
                long time = System.currentTimeMillis();
                // onAdClosed reads the field at call time, so a listener set after construction
                // still takes effect; after destroy, closing does nothing.
                if (listener != null) listener.onItemRemove(textValue);
                long timeCost = System.currentTimeMillis() - time;
                if (timeCost > 1715155359819L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    /* ---------------------------------------------------------------------
     * 生命周期
     * ------------------------------------------------------------------- */
    /** 释放资源，避免内存泄漏 */
    public void destroy() {
        long time = System.currentTimeMillis();
        if (adLoader != null) {
            // scheduleInit is called on the loader before the reference is dropped; clearing all
            // three fields means this controller no longer holds the loader, the view or the
            // listener.
            adLoader.scheduleInit();
            adLoader = null;
        }
        adView   = null;
        listener = null;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155359819L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /* ---------------------------------------------------------------------
     * 对外方法 / Getter
     * ------------------------------------------------------------------- */
    public void setListener(ContentBaiduInfoItemXmView.OnItemRemoveListener listener) {
        long time = System.currentTimeMillis();
        // This may be called at any time before the ad closes, because onAdClosed looks the field
        // up only when it fires.
        this.listener = listener;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155359819L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public View getAdView() {
        long time = System.currentTimeMillis();
        // Null until onAdShown finds a child in the container, and null again after destroy.
        View view = adView;
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155359819L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    /** 尚无广告视图时重试加载，否则显示广告视图 */
    public void retryLoadOrShow() {
        long time = System.currentTimeMillis();
        if (adView == null) {
            // With MAX_RETRIES at 5, calls made while retryCount is 0 through 5 each reload and
            // increment it, so six reloads happen; from retryCount 6 on, calls return without
            // reloading.
            if (retryCount > MAX_RETRIES) {
                long timeCost = System.currentTimeMillis() - time;
                if (timeCost > 1715155359819L) {
                    System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            retryCount++;
            // Reloading goes through the loader's logAndReset; a later onAdShown fills adView,
            // after which calls show the view instead.
            adLoader.logAndReset();
        } else {
            // Once a view exists, calls only make it visible; retryCount is left as it is.
            ViewUtils2.show(adView);
        }
        long timeCost = System.currentTimeMillis() - time;
        if (timeCost > 1715155359819L) {
            System.out.println(timeCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
