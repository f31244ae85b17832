/*
 * Exposes native operations to JavaScript running in a dsbridge DWebView, so a page can ask the
 * app to change screen state or fetch data. onCreate must run first: it stores the web view and
 * the injected container, and the mask and touch-area methods read them. The UI methods tint the
 * navigation bar, post EventBus events, update the shared DramaCommonWebView instance or forward
 * touch areas, moving to the UI thread where needed. The data methods ask the DataCenter singleton
 * for drama lists or membership flags and answer through the CompletionHandler as fastjson
 * strings. The static on...Loaded helpers take the same n and handler the request methods pass
 * into their callback objects, trim lists to n and complete the handler.
 */
package com.syvetor.drama.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;
import com.syvetor.drama.datacenter.DataCenter;
import com.syvetor.drama.play.DramaPlayActivity;
import com.syvetor.drama.util.DramaUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.WebInterfacePlugin;
import unnamed.DisableTouchAreaReceiver;
import unnamed.DramaItem;
import unnamed.DramaItem2;
import unnamed.DramaEvent;
import unnamed.Invokable;
import unnamed.BalanceEvent;
import unnamed.DramaHistoryCallback;
import unnamed.ActivityEvent;
import unnamed.InjectJsContainer;
import unnamed.FirstHeatTypeDramaListCallback;
import unnamed.AdEvent;
import unnamed.StringDecoder;
import unnamed.HeatTypeDramaListCallback;
import kotlin.Unit;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

@Keep
public class DramaWebInterface implements WebInterfacePlugin {
    /**
     * Set only in onCreate; controlMainTabMask returns early while it is still null.
     */
    private DWebView dWebView;
    /**
     * Set in onCreate; touch areas are forwarded only when this object also implements
     * DisableTouchAreaReceiver.
     */
    private InjectJsContainer injectJSContainer;

    @JavascriptInterface
    public void controlMainTabMask(JSONObject data) {
        if (data == null) {
            return;
        }
        if (dWebView == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());

        // The WebView and window calls below are moved to the main thread, because JavaScript
        // interface methods are not called on it and WebView methods must run there.
        ThreadUtils.runOnUiThread(()->{
            final String originalUrl = dWebView.getOriginalUrl();
            final String action = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final String maskValue = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The delay defaults to 0 ms, so the action runs on the next main-thread pass when the
            // page sends none; ctn defaults to 250 and is passed unchanged into DramaEvent.
            final long dly = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            final long ctn = data.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 250);
            // Either hand the mask over as an event or tint the navigation bar directly
            if (ComponentManager.Companion.getInstance().getSyhService().useTabMaskEvent()) {
                // Event mode: the first matching action posts a DramaEvent with true and the
                // second with false, both carrying the mask value and the URL read above; any
                // other action posts nothing.
                ThreadUtils.runOnUiThreadDelayed(()->{
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        EventBus.getDefault().post(new DramaEvent(true, maskValue, ctn, originalUrl));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        EventBus.getDefault().post(new DramaEvent(false, maskValue, ctn, originalUrl));
                    }
                }, dly);
            } else {
                ThreadUtils.runOnUiThreadDelayed(()->{
                    final Activity topActivity = ActivityUtils.getTopActivity();
                    // Nothing to tint when no activity is in front.
                    if (null == topActivity) return;
                    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_000000));
                    } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                        BarUtils.setNavBarColor(topActivity, ContextCompat.getColor(topActivity, R.color.color_ffffff));
                    }
                }, dly);
            }
        });
    }

    @JavascriptInterface
    public void dramaHistory(JSONObject data, final CompletionHandler completionHandler) {
        // Defaults are n = 10 and refresh = true; refresh turns into Long.MAX_VALUE and otherwise
        // 30000 is passed as the first argument to fetchDramaItems.
        int n = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean refresh = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.DataCenterInstanceHolder.getInstance().fetchDramaItems(refresh?Long.MAX_VALUE:30000, new DramaHistoryCallback(n, completionHandler));

    }

    /**
     * Builds a new list of at most n items, so the caller's list is not resized. With 25 items and
     * n = 10, items 0–9 are sent; with 4 items all 4 are sent; with n = 0 the page gets "[]".
     */
    public static Unit onDramaHistoryLoaded(int n, CompletionHandler completionHandler, List<? extends DramaItem> dramaItems) {
        // Only the first n entries are passed back to the page
        List<DramaItem> subList = new ArrayList<>();
        if (dramaItems.size() > n) {
            List<? extends DramaItem> subList1 = dramaItems.subList(0, n);
            subList.addAll(subList1);
        } else {
            subList.addAll(dramaItems);
        }

        // Items whose id passes startsWithTag get gzdpDrama filled from zpDrama.toCompactConfig()
        // before serialization; the items themselves are changed, not copies.
        for (DramaItem dramaItem : subList) {
            if (DramaUtil.INSTANCE.startsWithTag(dramaItem.getDramaId())) {
                dramaItem.gzdpDrama = dramaItem.zpDrama.toCompactConfig();
            }
        }
        completionHandler.complete(JSON.toJSONString(subList));
        return null;
    }

    @JavascriptInterface
    public void floatWindowStateChange(JSONObject data) {
        if (data == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());
        // An empty or missing state is ignored entirely: no state update and no events.
        final String state = data.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(state)) {
            final DramaCommonWebView.Companion companion = DramaCommonWebView.Companion;
            companion.getInstance().updateState(state);
            // Either of two states posts a BalanceEvent. The checks are separate ifs, so one state
            // could also match the later ones.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new BalanceEvent());
            }

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)) {
                EventBus.getDefault().post(new AdEvent());
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(state)){
                EventBus.getDefault().post(new ActivityEvent());
                // Besides the ActivityEvent, this state closes the play screen, matched by the
                // simple class name of DramaPlayActivity.
                companion.getInstance().finishActivity(DramaPlayActivity.class.getSimpleName());
            }
        }
    }

    @JavascriptInterface
    public void isMemberUser(JSONObject data, final CompletionHandler handler) {
        DataCenter.DataCenterInstanceHolder.getInstance().isMemberUser(new Invokable<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                // The Boolean is serialized by fastjson, so the page gets "true" or "false".
                handler.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }

    @JavascriptInterface
    public void memberUserWhetherItWorks(JSONObject data, final CompletionHandler handler) {
        // Same reply shape as isMemberUser, but the answer comes from checkMembership instead of
        // isMemberUser.
        DataCenter.DataCenterInstanceHolder.getInstance().checkMembership(new Invokable<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                handler.complete(JSON.toJSONString(aBoolean));
                return null;
            }
        });
    }

    @Override
    public void onCreate(DWebView dWebView, InjectJsContainer injectJSContainer) {
        this.dWebView = dWebView;
        this.injectJSContainer = injectJSContainer;
    }

    @Override
    public void onDestroy(DWebView dWebView) {

    }

    /**
     * Only groups holding more than n dramas are trimmed, and only those get the compact config.
     * With n = 10, a group of 15 keeps its first 10 and a group of 8 is left as it is. The whole
     * list is then serialized and sent.
     */
    public static Unit onFirstHeatTypeListLoaded(int n, CompletionHandler completionHandler, List<? extends DramaItem2> result) {

        for (DramaItem2 dramaItem2 : result) {
            if (dramaItem2.dramaList.size() > n){
                List<? extends DramaItem> dramaList = dramaItem2.dramaList.subList(0, n);
                for (DramaItem dramaItem : dramaList) {
                    if (DramaUtil.INSTANCE.startsWithTag(dramaItem.getDramaId())) {
                        dramaItem.gzdpDrama = dramaItem.zpDrama.toCompactConfig();
                    }
                }
                // The group's list is replaced by a subList view of its old list, not a copy.
                dramaItem2.dramaList = dramaList;
            }
        }
        completionHandler.complete(JSON.toJSONString(result));
        return null;
    }

    @JavascriptInterface
    public void requestAllDramaListByFirstHeatType(JSONObject data, final CompletionHandler completionHandler) {

        // Same defaults and refresh mapping as dramaHistory, but the data comes from
        // fetchDramaList2.
        int n = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean refresh = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.DataCenterInstanceHolder.getInstance().fetchDramaList2(refresh?Long.MAX_VALUE:30000, new FirstHeatTypeDramaListCallback(n, completionHandler));
    }

    /**
     * Same trim rule as onFirstHeatTypeListLoaded: a group is cut to its first n dramas only when
     * it holds more than n, and only those kept dramas get the compact config.
     */
    public static Unit onHeatTypeListLoaded(int n, CompletionHandler completionHandler, List<? extends DramaItem2> result) {
        for (DramaItem2 dramaItem2 : result) {
            if (dramaItem2.dramaList.size() > n){
                List<? extends DramaItem> dramaList = dramaItem2.dramaList.subList(0, n);
                for (DramaItem dramaItem : dramaList) {
                    if (DramaUtil.INSTANCE.startsWithTag(dramaItem.getDramaId())) {
                        dramaItem.gzdpDrama = dramaItem.zpDrama.toCompactConfig();
                    }
                }
                dramaItem2.dramaList = dramaList;
            }
        }
        completionHandler.complete(JSON.toJSONString(result));
        return null;
    }

    @JavascriptInterface
    public void requestAllDramaListByHeatType(JSONObject data, final CompletionHandler completionHandler) {

        // Defaults n = 10 and refresh = true; refresh maps to Long.MAX_VALUE and otherwise to
        // 30000 for DataCenter.
        int n = data.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 10);
        boolean refresh = data.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        DataCenter.DataCenterInstanceHolder.getInstance().requestAllDramaListByHeatType(refresh?Long.MAX_VALUE:30000, new HeatTypeDramaListCallback(n, completionHandler));
    }

    @JavascriptInterface
    public void videoDisableTouchArea(JSONObject data) {
        if (data == null) {
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String msg = StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonUtils.formatJson(data.toString());
        // The value is read as a JSON array string and parsed into beans on the calling thread,
        // before the switch to the main thread.
        List<DisableTouchAreaBean> disableTouchAreaBeans = JSON.parseArray(data.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), DisableTouchAreaBean.class);
        ThreadUtils.runOnUiThread(()->{
            // When the container does not implement DisableTouchAreaReceiver, the parsed areas are
            // dropped.
            if (injectJSContainer instanceof DisableTouchAreaReceiver) {
                DisableTouchAreaReceiver disableTouchAreaReceiver = (DisableTouchAreaReceiver) injectJSContainer;
                disableTouchAreaReceiver.disableTouchArea(disableTouchAreaBeans);
            }
        });
    }

}
