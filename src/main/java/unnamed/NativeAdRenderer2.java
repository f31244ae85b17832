/*
 * Abstract base for native ad renderers. It holds one ad network's data object, an optional
 * AdListener2 and a Handler on the main looper; subclasses supply the ad's text, links, images and
 * view through the abstract getters. Binding runs in two stages: attachAdView calls onAttachView
 * at once, then after a 200 ms delay attachViews calls prepareViews. prepareViews clears every
 * pending handler callback and forwards to onAttachViews only on the first call per instance. Ad
 * events go through the post* methods, which pass the private dispatch* methods to
 * ThreadUtils2.runOrPostOnMain.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告渲染器
 */
public abstract class NativeAdRenderer2<T> {

    /**
     * Decoded once, when the class is initialised.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Can be null; each dispatch method checks it before calling it.
     */
    public AdListener2 listener;
    public T source;
    /** The network's ad data (the source) under the name the network renderers read it. */
    public T mAdModel;
    /** The ad's image urls, collected on first use. */
    public List<String> imageFiles;
    /**
     * Bound to the main looper, so the delayed attach in attachAdView runs on the UI thread
     * whichever thread called it.
     */
    public Handler mainHandler;
    public List<String> labels;
    public AdView2 adInfo;
    /**
     * Set true by the first prepareViews and never reset, so onAttachViews runs at most once per
     * instance.
     */
    private boolean hasStarted;

    /**
     * Stores the same object in both source and mAdModel. The listener goes through setListener,
     * so a subclass override of it also runs here.
     */
    public NativeAdRenderer2(T source, @Nullable AdListener2 listener) {
        this.source = source;
        this.mAdModel = source;
        this.setListener(listener);
        mainHandler = new Handler(Looper.getMainLooper());
        hasStarted = false;
    }

    /**
     * Clears every pending callback on mainHandler, including delayed attach posts that have not
     * run yet. Only the first call reaches onAttachViews; later calls only log a warning.
     */
    public void prepareViews(@NonNull ViewGroup adView, @NonNull List<View> clickableViews) {
        long stamp = System.currentTimeMillis();
        mainHandler.removeCallbacksAndMessages(null);
        if (!hasStarted) {//首次开始执行
            hasStarted = true;
            onAttachViews(adView, clickableViews);
        } else
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setListener(AdListener2 listener) {
        long stamp = System.currentTimeMillis();
        this.listener = listener;
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Nullable
    public AdListener2 getListener() {
        long stamp = System.currentTimeMillis();
        AdListener2 app = listener;
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return app;
    }

    public void setAdInfo(AdView2 adInfo) {
        long stamp = System.currentTimeMillis();
        this.adInfo = adInfo;
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Wraps the single clickable view in a one-element list so it can use the list-based
     * prepareViews, then logs a warning after preparing.
     */
    private void attachViews(View clickableView, ViewGroup adView) {
        long stamp = System.currentTimeMillis();

        List<View> views = new ArrayList<>();
        views.add(clickableView);

        prepareViews(adView, views);

        AppLog.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));

        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public abstract void release();

    /**
     * An AdListener gets the VersionInfo through onAdLoaded(source); any other AdListener2 gets
     * the no-argument onAdLoaded. The parameter hides the source field, so the ad data is not what
     * is passed.
     */
    private void dispatchAdLoaded(VersionInfo source) {
        long stamp = System.currentTimeMillis();
        if (listener != null) {
            if (listener instanceof AdListener) {
                ((AdListener) listener).onAdLoaded(source);
            } else {
                listener.onAdLoaded();
            }
        }
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Nothing happens when no listener is set, and the same holds for the closed and clicked
     * dispatchers.
     */
    private void dispatchRefresh() {
        long stamp = System.currentTimeMillis();
        if (listener != null)
            listener.onAdRefresh();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatchAdClosed() {
        long stamp = System.currentTimeMillis();
        if (listener != null)
            listener.onAdClosed();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void dispatchAdClicked() {
        long stamp = System.currentTimeMillis();
        if (listener != null) listener.onAdClicked();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The lambda reads the listener field only when dispatchAdLoaded runs. If setListener is
     * called between posting and running, the new listener receives the event.
     */
    public void postAdLoaded(VersionInfo source) {
        long stamp = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(() -> dispatchAdLoaded(source), false);
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same route as postAdLoaded, but the call carries no data.
     */
    public void postRefresh() {
        long stamp = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(this::dispatchRefresh, false);
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postAdClosed() {
        long stamp = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(this::dispatchAdClosed, false);
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void postAdClicked() {
        long stamp = System.currentTimeMillis();
        ThreadUtils2.runOrPostOnMain(this::dispatchAdClicked, false);
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Builds a JSON object from the five content getters under keys produced by StringDecoder. A
     * JSONException ends filling early and leaves a partly filled object, which is still returned.
     * A getter that returns null leaves its key out, because org.json's put removes a mapping when
     * the value is null.
     */
    public JSONObject toJson() {
        long stamp = System.currentTimeMillis();
        JSONObject result = new JSONObject();
        try {
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdHeadline());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdBody());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getIconUrl());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getImageUrls());
            result.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getAdLink());

        } catch (JSONException ignore) {
        }

        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    /**
     * 广告的唯一标记，默认返回 null
     *
     * @return String
     */
    public String getAdId() {
        // Default for networks that expose no ad id; subclasses override it to return one.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 广告副标题
     *
     * @return String
     */
    public abstract String getAdBody();

    /**
     * 广告主题
     *
     * @return String
     */
    public abstract String getAdHeadline();

    /**
     * 广告的跳转链接
     *
     * @return String
     */
    public abstract String getAdLink();

    /**
     * 广告主标识的图片链接
     *
     * @return String
     */
    public abstract String getIconUrl();

    /**
     * 广告主题图片链接
     *
     * @return List<String>
     */
    public abstract List<String> getImageUrls();

    /**
     * 广告主的名字、店铺等
     */
    public String getAdvertiserName() {
        // Default null; override it when the network provides an advertiser name.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Default null; subclasses override it.
     */
    public String getAdTitle() {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * Default null; subclasses override it.
     */
    public String getAdUnitId() {
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    /**
     * 下载类：立即下载、立即安装等
     */
    public abstract String getAdCallToAction();

    /**
     * 创建广告视图
     */
    public abstract View createAdView();

    /**
     * 广告是否有效
     *
     * @return boolean
     */
    public abstract boolean isAdValid();

    /**
     * Must return a drawable resource id, as the annotation requires.
     */
    @DrawableRes
    public abstract int getPlaceholderRes();

    public abstract String getButtonText();

    /**
     * 获取广告容器，默认返回 null
     *
     * @return ViewGroup 广告的容器
     */
    public ViewGroup findContainer(ViewGroup holderView) {
        // Default null, which means no container; subclasses override it to locate one inside
        // holderView.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return null;
    }

    public int getRenderTagId() {
        long stamp = System.currentTimeMillis();
        // Returns the same resource id for every renderer unless a subclass overrides this.
        int renderTagId = R.id.tag_native_render;
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return renderTagId;
    }

    /**
     * 首次准备视图时调用
     * 用于子类实现
     *
     * @param clickableViews 广告容器下的可点击view
     */
    public void onAttachViews(@NonNull ViewGroup adView, @NonNull List<View> clickableViews) {
        // Called at most once per instance, from the first prepareViews. The adView and list are
        // those that prepareViews received.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 绑定广告视图时调用
     * 用于子类实现
     *
     * @param clickableView 广告容器下的可点击view
     */
    public void onAttachView(@NonNull ViewGroup adView, @NonNull View clickableView) {
        // Called synchronously on every attachAdView call, before the delayed prepare runs.
        long stamp = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Example: two calls at t=0 and t=50 ms each call onAttachView at once and each post an
     * attach. At 200 ms the first post runs; its prepareViews clears the second post (due at 250
     * ms), so attachViews runs only once.
     */
    public void attachAdView(@NonNull ViewGroup adView, @NonNull View clickableView) {
        long stamp = System.currentTimeMillis();
        onAttachView(adView, clickableView);

        // 延迟 200ms 后准备视图
        mainHandler.postDelayed(() -> {
            // Runs on the main thread through mainHandler, and any later prepareViews can cancel
            // it before it runs.
            attachViews(clickableView, adView);
        }, 200);

        long elapsed = System.currentTimeMillis() - stamp; if (elapsed > 1715155359977L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
