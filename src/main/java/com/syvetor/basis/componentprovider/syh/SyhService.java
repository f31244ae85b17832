/*
 * Implements the SDK service with in-memory state and one private preferences file. Start methods
 * record the Application, which prefs(), getChannel and the ANDROID_ID lookup need. init sets the
 * ready flag and posts any queued runAfterInit tasks to the main thread. Ads are new
 * AdSourceWrapper workers gated on privacy consent, and getValidCaches collects usable loaders
 * from the ad core's caches. Tasks given to runAfterPrivacyAgreed wait until PrivacyState reports
 * agreement, which is rechecked every time consent is read.
 */
package com.syvetor.basis.componentprovider.syh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.syvetor.basis.componentprovider.syh.bean.ValidCache;

import org.json.JSONObject;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import unnamed.AdCacheManager;
import unnamed.AdConfig2;
import unnamed.AdConfigManager;
import unnamed.BottomAdPoolManager;
import unnamed.HighEcpmAdPoolManager;
import unnamed.LoaderCache;
import unnamed.PrioritizedAdLoader;
import unnamed.AppConfig2;
import unnamed.ModuleRegistry;
import unnamed.AdListenerAdapter;
import unnamed.AdRequest;
import unnamed.AdRequest3;
import unnamed.AppBootstrap3;
import unnamed.SdkConfigManager;
import unnamed.AdSourceWrapper;
import unnamed.ChannelUtils;
import unnamed.MainThreadHelper;
import unnamed.NewsTabsRequest;
import unnamed.PrivacyState;
import unnamed.StringDecoder;

/**
 * The app's SDK service. Ads are the ad core's {@link AdSourceWrapper} workers; ids, switches and state are
 * kept in the SDK's preferences.
 */
public class SyhService implements ISyhService {

    /**
     * Ids, client id and counters share this one private file; prefs() returns null until an
     * Application is attached, and each reader then falls back to a default.
     */
    private static final String PREFS = "syh_sdk";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_DEBUG_DEVICE_ID = "debug_device_id";
    private static final String KEY_CLIENT_ID = "client_id";
    /**
     * Group counters are read under this prefix plus the group name, e.g. group "vip" reads key
     * "count_vip", and a null group reads "count_null".
     */
    private static final String KEY_COUNT_PREFIX = "count_";
    private static final String KEY_ACTIVATED = "activated";

    /**
     * Reported only while the ad SDK's AppConfig2 is not registered in ModuleRegistry.
     */
    private static final int SDK_VERSION_CODE = 1;
    private static final String SDK_VERSION_NAME = "1.0.0";
    /** Error code an ad load reports when the placement should fall back to the next one. */
    private static final int FALLBACK_ERROR_CODE = -100;

    private Application application;
    private boolean initialized;
    private boolean background;
    /**
     * Tasks queued before init; this list is also the lock that guards initialized.
     */
    private final List<Runnable> afterInit = new ArrayList<>();
    /**
     * Tasks waiting for privacy consent; runPrivacyWaiters runs them on the thread that found
     * consent given.
     */
    private final List<Runnable> afterPrivacy = new ArrayList<>();
    /**
     * Built lazily by getMdidInfo and cleared by refresh, so the next read fetches the OAID again.
     */
    private MdidInfoBean mdidInfo;

    /** The ad SDK's app config (SdkAdapter, registered in ModuleRegistry), null before the modules start. */
    private static AppConfig2 sdkConfig() {
        return ModuleRegistry.get(AppConfig2.class);
    }

    private SharedPreferences prefs() {
        return application == null ? null : application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- start ----

    @Override
    public void attach(Application application) {
        this.application = application;
    }

    @Override
    public void configure(Application application, boolean preInit) {
        attach(application);
    }

    @Override
    public void preInit(Application application, AdRequest3 launchConfig) {
        attach(application);
        // Starts the ad SDK with the config that SdkConfigManager derives from the launch config.
        AppBootstrap3.init(application, SdkConfigManager.getInstance().getSdkConfig(launchConfig));
    }

    @Override
    public void init(Application application, AdRequest3 launchConfig) {
        attach(application);
        List<Runnable> toRun;
        // Setting the flag and snapshotting the queue under the lock runAfterInit uses means every
        // task is either in this snapshot or posted directly afterwards, never dropped.
        synchronized (afterInit) {
            initialized = true;
            toRun = new ArrayList<>(afterInit);
            afterInit.clear();
        }
        // Queued tasks are posted in the order they were added, after the lock is released.
        for (Runnable r : toRun) {
            MainThreadHelper.post(r);
        }
    }

    @Override
    public void register(Application application) {
        attach(application);
    }

    @Override
    public void onLaunch(Application application) {
        attach(application);
    }

    @Override
    public void openApp() {
        background = false;
    }

    @Override
    public void reportActivation() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(KEY_ACTIVATED, true).apply();
        }
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void preload() {
    }

    @Override
    public void refresh() {
        // Dropping the cached ids is all a refresh does; start and onRefresh both come here.
        mdidInfo = null;
    }

    @Override
    public boolean isReady() {
        synchronized (afterInit) {
            return initialized;
        }
    }

    @Override
    public void runAfterInit(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        synchronized (afterInit) {
            // Before init the task is only queued; after init it is posted rather than run inline,
            // so callers never run it synchronously.
            if (!initialized) {
                afterInit.add(runnable);
                return;
            }
        }
        MainThreadHelper.post(runnable);
    }

    @Override
    public int getSDKVersionCode() {
        AppConfig2 config = sdkConfig();
        // Prefers the ad SDK's own version code and falls back to the local constant.
        return config != null ? config.getSDKVersionCode() : SDK_VERSION_CODE;
    }

    @Override
    public String getSDKVersionName() {
        return SDK_VERSION_NAME;
    }

    // ---- ads ----

    @Override
    public AdConfig2 createLoader(AdRequest request) {
        return new AdSourceWrapper(request);
    }

    @Override
    public AdConfig2 createAdLoader(AdRequest request, AdListenerAdapter listener) {
        // Each call builds a new wrapper, so listeners are never shared between loaders.
        AdConfig2 ad = createLoader(request);
        ad.setAdListener(listener);
        return ad;
    }

    @Override
    public AdConfig2 createSizedAd(Activity activity, JSONObject adContent, AdListenerAdapter listener) {
        AdRequest request = new AdRequest();
        request.setContext(activity);
        // A new FrameLayout, attached to no view, gives the wrapper a container to render into.
        request.setContainer(new FrameLayout(activity));
        return createAdLoader(request, listener);
    }

    @Override
    public void showStyledAd(Activity activity, JSONObject adContent, AdConfig2 ad) {
        // Nothing is shown for a null ad or an activity that is finishing.
        if (ad != null && activity != null && !activity.isFinishing()) {
            ad.show(activity);
        }
    }

    @Override
    public boolean isAvailable(String adSource) {
        // Both checks reduce to privacy consent, and reading it may also flush waiting privacy
        // tasks.
        return !TextUtils.isEmpty(adSource) && isEnabled();
    }

    @Override
    public boolean isAdDisabled(String placementId) {
        return !isEnabled();
    }

    @Override
    public boolean isEnabled() {
        return isPrivacyAgreed();
    }

    @Override
    public int getFallbackErrorCode() {
        return FALLBACK_ERROR_CODE;
    }

    /**
     * The loaded, unexpired, unshown ads the ad core holds for a position, highest eCPM first: the caches that
     * AdLoaderSelector.collectAdSources reads for it (the position's own cache under its vAdPosId, and the pools
     * keyed by the ad type). The amount is what one showing earns (eCPM is per thousand showings).
     */
    @Override
    public List<ValidCache> getValidCaches(String unitId, int adType) {
        List<ValidCache> caches = new ArrayList<>();
        if (unitId == null) {
            return caches;
        }
        PositionConfigBean position = AdCacheManager.getPositionConfig(unitId);
        // Falls back to the unit id itself when the position has no config or an empty vAdPosId.
        String posId = position == null || TextUtils.isEmpty(position.getVAdPosId()) ? unitId : position.getVAdPosId();
        String typeKey = String.valueOf(adType);
        List<Set<PrioritizedAdLoader>> sets = new ArrayList<>();
        // The position's own cache is always read; the high-eCPM and bottom pools only when their
        // managers allow this unit, and the general cache only when enabled.
        sets.add(LoaderCache.getDefaultConfig().collectLoaders(posId, true));
        if (HighEcpmAdPoolManager.getInstance().checkPositionAllowed(unitId, position)) {
            sets.add(LoaderCache.getAdConfigImpl().collectLoaders(typeKey, true));
        }
        if (BottomAdPoolManager.getInstance().isAdAllowed(unitId, position)) {
            sets.add(LoaderCache.getLoaderFactory().collectLoaders(typeKey, true));
        }
        if (AdConfigManager.isCacheEnabled()) {
            sets.add(LoaderCache.getCacheFactory().collectLoaders(typeKey, true));
        }
        // Identity-based, so a loader held in several pools is listed once.
        Set<AdLoader> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Set<PrioritizedAdLoader> set : sets) {
            for (PrioritizedAdLoader entry : set == null ? Collections.<PrioritizedAdLoader>emptySet() : set) {
                AdLoader loader = entry.loader;
                // Only loaded, unconsumed, unexpired loaders count; e.g. an eCPM of 2500 gives an
                // amount of 2.5.
                if (loader.isLoaded() && !loader.isConsumed() && !entry.isExpired() && seen.add(loader)) {
                    caches.add(new ValidCache(loader.getSessionId(), loader.getCodeId(), loader.getEcpm(),
                            loader.getEcpm() / 1000d));
                }
            }
        }
        // Sorted by ValidCache.compareTo: highest eCPM first, ties ordered by key.
        Collections.sort(caches);
        return caches;
    }

    @Override
    public void onRewardResult(boolean callbackSuccess, boolean postSuccess) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onStatusChanged() {
    }

    // ---- device ----

    @Override
    public MdidInfoBean getMdidInfo() {
        // The cached bean is returned until refresh; only the OAID is filled, and only when
        // AppConfig2 is registered.
        if (mdidInfo == null) {
            MdidInfoBean info = new MdidInfoBean();
            mdidInfo = info; // set first: reading the SDK's OAID may come back here
            AppConfig2 config = sdkConfig();
            if (config != null) {
                info.setOaid(config.getOaid());
            }
        }
        return mdidInfo;
    }

    @Override
    public String encodeDeviceId(String deviceId) {
        // Null or empty ids hash to "" rather than to the digest of an empty input.
        if (TextUtils.isEmpty(deviceId)) {
            return "";
        }
        try {
            // MD5 over the UTF-8 bytes, each of the 16 bytes printed as two lowercase hex digits,
            // giving 32 characters; a byte of -1 prints as "ff".
            byte[] digest = MessageDigest.getInstance("MD5").digest(deviceId.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            // If hashing throws, the id is returned unhashed.
            return deviceId;
        }
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceIdentifier() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return "";
        }
        // A non-empty debug id overrides both the stored id and ANDROID_ID.
        String debugId = prefs.getString(KEY_DEBUG_DEVICE_ID, "");
        if (!TextUtils.isEmpty(debugId)) {
            return debugId;
        }
        String id = prefs.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            // ANDROID_ID is not written back, so it is read again on every call until an id is
            // stored.
            id = Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null) {
                id = "";
            }
        }
        return id;
    }

    @Override
    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public void setDeviceId(String deviceId) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Null is stored as "", which getDeviceIdentifier treats as absent, so it falls back
            // to ANDROID_ID.
            prefs.edit().putString(KEY_DEVICE_ID, deviceId == null ? "" : deviceId).apply();
        }
    }

    @Override
    public void setDebugDeviceId(String deviceId) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Clearing with null or "" lets the stored id, or ANDROID_ID, show through again.
            prefs.edit().putString(KEY_DEBUG_DEVICE_ID, deviceId == null ? "" : deviceId).apply();
        }
    }

    @Override
    public void updateClientId(int clientId, String name, Runnable done) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(KEY_CLIENT_ID, clientId).apply();
        }
        if (done != null) {
            // done is posted even when no preferences are available to store the id.
            MainThreadHelper.post(done);
        }
    }

    // ---- config ----

    @Override
    public String getChannel() {
        // Returns "" until an Application is attached.
        return application == null ? "" : ChannelUtils.getChannel(application);
    }

    @Override
    public String getAppType() {
        return "";
    }

    @Override
    public String getShortcutComponentName() {
        return "";
    }

    @Override
    public boolean isSwitchOn(String key) {
        return false;
    }

    @Override
    public boolean isCaseNumberEnabled() {
        return false;
    }

    @Override
    public String getLaunchActivityName() {
        return "";
    }

    @Override
    public Boolean getChannelBlockedOverride() {
        return null;
    }

    @Override
    public Boolean getRemoteFlag() {
        return null;
    }

    @Override
    public boolean isOverrideDisabled() {
        return false;
    }

    @Override
    public boolean useTabMaskEvent() {
        return true;
    }

    @Override
    public void requestConfig(Runnable done) {
        // No request is made; done just runs once the SDK is initialized.
        runAfterInit(done);
    }

    @Override
    public int getCount(String userGroup) {
        SharedPreferences prefs = prefs();
        return prefs == null ? 0 : prefs.getInt(KEY_COUNT_PREFIX + userGroup, 0);
    }

    // ---- app life ----

    @Override
    public boolean isRouteBlocked() {
        return false;
    }

    @Override
    public void onForeground() {
        background = false;
        // Reading consent here runs any waiting privacy tasks if the user agreed while the app was
        // away.
        isPrivacyAgreed();
    }

    @Override
    public void onBackground() {
        background = true;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onSync() {
    }

    // ---- news (Baidu content feed) ----

    @Override
    public void loadNewsTabs(Context context, NewsTabsRequest request, Function1<List<String>, Unit> callback) {
        if (context == null || callback == null) {
            return;
        }
        ContentNetworkController controller = new ContentNetworkController(context);
        // A null request passes a null content position to the controller.
        controller.getContentConfig(request == null ? null : request.contentPos)
                .setSuccessCallback(config -> {
                    // A missing config or channel list, like a failed request, gives an empty
                    // list, so the callback always gets a non-null list.
                    List<String> channels = config == null || config.channelIds == null
                            ? new ArrayList<>() : config.channelIds;
                    callback.invoke(channels);
                })
                .setErrorCallback(error -> callback.invoke(new ArrayList<>()))
                .fetchData();
    }

    @Override
    public void loadNewsContent(Context context, String contentPosId, String channel, boolean needRefresh, int style,
                                Function2<Fragment, Runnable, Unit> callback) {
        if (callback == null) {
            return;
        }
        // Builds a config for a single channel, with the style passed as its decimal string.
        ContentConfig config = new ContentConfig();
        config.contentPosId = contentPosId;
        config.channelIds = new ArrayList<>();
        config.channelIds.add(channel);
        config.style = String.valueOf(style);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
        ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
        fragment.setArguments(args);
        // The refresh runnable reloads the fragment's data and is null unless needRefresh was
        // asked for.
        Runnable refresh = needRefresh ? fragment::initData : null;
        callback.invoke(fragment, refresh);
    }

    // ---- privacy, statistics ----

    @Override
    public boolean isPrivacyAgreed() {
        boolean agreed = PrivacyState.getInstance().isAgreed();
        // Waiters run only once consent is given, and every read of consent retries.
        if (agreed && !afterPrivacy.isEmpty()) {
            runPrivacyWaiters();
        }
        return agreed;
    }

    @Override
    public void runAfterPrivacyAgreed(Context context, Runnable runnable) {
        if (runnable == null) {
            return;
        }
        synchronized (afterPrivacy) {
            afterPrivacy.add(runnable);
        }
        // If consent was already given, the task runs right away on this thread.
        isPrivacyAgreed();
    }

    /** Runs what waited for the privacy consent (checked whenever the consent is read or the app returns). */
    private void runPrivacyWaiters() {
        List<Runnable> toRun;
        synchronized (afterPrivacy) {
            // The tasks run outside the lock, so a waiter can queue another task, which its own
            // consent check then runs.
            toRun = new ArrayList<>(afterPrivacy);
            afterPrivacy.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    @Override
    public void track(String eventName, JSONObject properties) {
        // Events with no name are dropped before they reach the Sensors analytics SDK.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(eventName, properties);
    }
}
