package com.syvetor.basis.componentprovider.syh;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.json.JSONObject;

import java.util.List;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.AdConfig2;
import unnamed.AdListenerAdapter;
import unnamed.AdRequest;
import unnamed.AdRequest3;
import unnamed.NewsTabsRequest;

/**
 * The app's SDK ("syh") service: the start of the SDK, ads, device ids, remote switches, the app's
 * life in the background / foreground, privacy and statistics.
 */
public interface ISyhService {

    // ---- start ----
    void attach(Application application);

    void configure(Application application, boolean preInit);

    void preInit(Application application, AdRequest3 launchConfig);

    void init(Application application, AdRequest3 launchConfig);

    void register(Application application);

    void onLaunch(Application application);

    void openApp();

    void reportActivation();

    void start();

    void preload();

    /** Re-reads the SDK state (device ids, config). */
    void refresh();

    boolean isReady();

    void runAfterInit(Runnable runnable);

    int getSDKVersionCode();

    String getSDKVersionName();

    // ---- ads ----
    AdConfig2 createLoader(AdRequest request);

    AdConfig2 createAdLoader(AdRequest request, AdListenerAdapter listener);

    AdConfig2 createSizedAd(Activity activity, JSONObject adContent, AdListenerAdapter listener);

    void showStyledAd(Activity activity, JSONObject adContent, AdConfig2 ad);

    boolean isAvailable(String adSource);

    boolean isAdDisabled(String placementId);

    boolean isEnabled();

    int getFallbackErrorCode();

    /** The loaded ads still valid for a placement, best first. */
    List<ValidCache> getValidCaches(String unitId, int count);

    void onRewardResult(boolean callbackSuccess, boolean postSuccess);

    void onTimeout();

    void onStatusChanged();

    // ---- device ----
    MdidInfoBean getMdidInfo();

    String encodeDeviceId(String deviceId);

    String getDeviceIdentifier();

    String getDeviceName();

    void setDeviceId(String deviceId);

    void setDebugDeviceId(String deviceId);

    void updateClientId(int clientId, String name, Runnable done);

    // ---- config ----
    String getChannel();

    String getAppType();

    String getShortcutComponentName();

    boolean isSwitchOn(String key);

    boolean isCaseNumberEnabled();

    String getLaunchActivityName();

    Boolean getChannelBlockedOverride();

    Boolean getRemoteFlag();

    boolean isOverrideDisabled();

    boolean useTabMaskEvent();

    void requestConfig(Runnable done);

    int getCount(String userGroup);

    // ---- app life ----
    boolean isRouteBlocked();

    void onForeground();

    void onBackground();

    void onRefresh();

    void onSync();

    // ---- news (Baidu content feed) ----

    /** Loads the news channels of a content position: each item is "title + separator + channel". */
    void loadNewsTabs(Context context, NewsTabsRequest request, Function1<List<String>, Unit> callback);

    /** Makes the feed fragment of one channel and hands it over with a runnable that refreshes it. */
    void loadNewsContent(Context context, String contentPosId, String channel, boolean needRefresh, int style,
                         Function2<Fragment, Runnable, Unit> callback);

    // ---- privacy, statistics ----
    boolean isPrivacyAgreed();

    void runAfterPrivacyAgreed(Context context, Runnable runnable);

    void track(String eventName, JSONObject properties);
}
