/*
 * Sequences app startup as a single shared instance: preInit sets up storage, analytics pre-init,
 * the push listener and lifecycle tracking, and onMainCreate stores the launch config, then
 * configures and registers the SDK service. startApp does the main work: it tracks the launch,
 * initialises crash reporting, starts the service and sets the analytics identity and profile.
 * startApp can run from start() or from onMainCreate, and the static started flag is set on both
 * paths. onMainCreate must come before start(), because startApp reads launchConfig through
 * trackLaunch.
 */
package unnamed;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;
import android.widget.OverScroller;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.MainActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class AppBootstrap {

    /**
     * Captured once, when the singleton is built, so AppContextHolder must already hold the
     * Application by the first getInstance call.
     */
    private final Application application = AppContextHolder.getApplication();
    private AdRequest3 launchConfig;
    /**
     * Static and shared by both start paths, so a later start() call returns early once either
     * path has set it.
     */
    private static boolean started = false;

    public static class InstanceHolder {
        private static final AppBootstrap instance = new AppBootstrap();

        private InstanceHolder() {
        }

        public static AppBootstrap getInstance() {
            return instance;
        }
    }


    /**
     * Filled when AppBootstrap is initialised, which initialises InstanceHolder, so both fields
     * point to the same object.
     */
    private static final AppBootstrap instance = InstanceHolder.getInstance();

    private AppBootstrap() {
    }

    /**
     * Only pre-initialises the analytics SDK with the manifest meta-data key and channel; the full
     * UMConfigure.init call happens later in initUmengCrash.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(DebugConfig.isDebug());
        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[] {}));
        String channel = String.valueOf(ChannelUtils.getChannel(application));
        UMConfigure.preInit(application, umengKey, channel);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * Order matters: trackLaunch dereferences launchConfig and calls init on the service before
     * openApp and start are called here.
     */
    private void startApp() {
        trackLaunch();

        initUmengCrash();

        ComponentManager.Companion companion = ComponentManager.Companion;
        // Activation is reported only for a user with a non-empty token whose stored date has not
        // expired.
        if (!TextUtils.isEmpty(companion.getInstance().getAccountService().getToken()) && !SettingsStore.getInstance().isExpiredByDate()) {
            companion.getInstance().getSyhService().reportActivation();
        }
        companion.getInstance().getSyhService().openApp();
        companion.getInstance().getSyhService().start();

        String deviceId = DeviceInfoHelper2.getDeviceId(AppContextHolder.getApplication());
        // Same composition as in start(), so the identity is set twice to the same value when
        // start() runs.
        String distinctId = AppConstants2.defaultCursor + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId;
        SensorsDataAPI.sharedInstance().identify(distinctId);

        try {
            JSONObject propertyObj = new JSONObject();
            // Skipped for an empty device id, since charAt(length - 1) would throw on an empty
            // string.
            if (!TextUtils.isEmpty(deviceId)) {
                char lastChar = Character.toLowerCase(deviceId.charAt(deviceId.length() - 1));
                int num = CodeParser.charValueMod8(lastChar);
                int code = CodeParser.decodeCode(deviceId);
                propertyObj.put(StringDecoder.decode(new byte[]{}, new byte[] {}), lastChar);
                propertyObj.put(StringDecoder.decode(new byte[]{}, new byte[] {}), num);
                propertyObj.put(StringDecoder.decode(new byte[]{}, new byte[] {}), code);
            }
            propertyObj.put(StringDecoder.decode(new byte[]{}, new byte[] {}), Build.MANUFACTURER);
            // Any exception while building or sending the profile is swallowed, so startup
            // continues without it.
            AnalyticsHelper.setProfile(propertyObj, true);
        } catch (Exception e) {
        }

        ComponentManager.Companion.getInstance().getSyhService().attach(application);

        new OverScroller(AppContextHolder.getApplication());
    }

    /**
     * The push config has no retries and a timeout of 7, and the result callback ignores code and
     * message and returns only the debug flag.
     */
    private void initPush() {
        PushConfig config = PushConfig.builder()
                .setDebug(false)
                .setRetry(0)
                .setTimeout(7)
                .setSecret(StringDecoder.decode(new byte[]{}, new byte[] {}))
                .build();
        PushListenerRegistry.register(new PushResultCallback(config) {
            @Override
            public boolean onResult(int code, @Nullable String message) {
                return DebugConfig.isDebug();
            }
        });
    }

    /**
     * Called from onMainCreate after launchConfig is assigned; it configures the service with
     * true, unlike trackLaunch's false, then runs preInit before register.
     */
    private void setupMainActivity() {

        // Debug builds only: a non-empty stored value replaces the device id the service uses.
        if (DebugConfig.isDebug()) {
            String stored = DeviceInfoHelper2.getStoredValue();
            if (!TextUtils.isEmpty(stored)) {
                ComponentManager.Companion.getInstance().getSyhService().setDebugDeviceId(stored);
            }
        }

        ComponentManager.Companion companion = ComponentManager.Companion;

        companion.getInstance().getSyhService().configure(application, true);
        new FlagConfig().enableCoreOptions();

        launchConfig.targetClass = MainActivity.class;
        companion.getInstance().getSyhService().preInit(application, launchConfig);

        companion.getInstance().getSyhService().register(application);
    }

    private void trackLaunch() {
        String userId = ComponentManager.Companion.getInstance().getAccountService().getUserId();
        // Falls back to the channel when no user is logged in, so the launch event always carries
        // some id.
        if (TextUtils.isEmpty(userId)) {
            userId = ChannelUtils.getChannel(AppContextHolder.getApplication());
        }

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[] {}), userId);
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[] {}), properties);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ComponentManager.Companion companion = ComponentManager.Companion;

        companion.getInstance().getSyhService().configure(application, false);

        // Throws NullPointerException if start() runs before onMainCreate has assigned
        // launchConfig.
        launchConfig.targetClass = MainActivity.class;
        companion.getInstance().getSyhService().init(application, launchConfig);
        companion.getInstance().getSyhService().onLaunch(AppContextHolder.getApplication());

        refreshState();
    }

    private void preloadData() {
        ComponentManager.Companion.getInstance().getSyhService().preload();
    }

    public static AppBootstrap getInstance() {
        return instance;
    }

    private void initUmengCrash() {
        String channel = String.valueOf(ChannelUtils.getChannel(AppContextHolder.getApplication()));
        String vCode = Integer.toString(AppUtils3.getVersionCode(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName()));
        String vName = AppUtils3.getVersionName(AppContextHolder.getApplication(), AppContextHolder.getApplication().getPackageName());
        // Release builds always report AppConstants2.defaultCount; debug builds read the count
        // from settings.
        String debugNum = Integer.toString(DebugConfig.isDebug() ? SettingsStore.getInstance().getIntWithFallback() : AppConstants2.defaultCount);

        String umengKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[] {}));

        UMConfigure.init(AppContextHolder.getApplication(), umengKey, channel, 1, AppConstants2.defaultWeight);

        UMCrash.setAppVersion(vName, debugNum, vCode);
        // Every crash report gets the decoded text plus debugNum appended via this callback.
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return StringDecoder.decode(new byte[]{}, new byte[] {}) + debugNum;
            }
        });

        DebugLogWriter.getInstance().uploadReport(channel, vName, debugNum);
    }

    /**
     * Idempotent through the static flag: a second call, or a call after onMainCreate already ran
     * startApp, does nothing.
     */
    public void start() {
        if (started) {
            return;
        }

        started = true;

        SettingsStore.getInstance().setStoredTrue();

        startApp();

        // Data collection is enabled only after startApp, then the identity is set again.
        SensorsDataAPI.sharedInstance().enableDataCollect();
        String distinctId = AppConstants2.defaultCursor + StringDecoder.decode(new byte[]{}, new byte[] {}) + DeviceInfoHelper2.getDeviceId(AppContextHolder.getApplication());
        SensorsDataAPI.sharedInstance().identify(distinctId);
    }

    /**
     * Touches neither launchConfig nor started, so it can run before onMainCreate.
     */
    public void preInit() {

        MmkvProvider.getInstance().init();

        initUmeng();

        initPush();

        ActivityLifecycleTracker.getInstance().registerLifecycle(application);
    }

    public void refreshState() {
        ComponentManager.Companion.getInstance().getSyhService().refresh();
    }

    public void onMainCreate(AdRequest3 launchConfig) {
        // Must be set before setupMainActivity below and before any startApp run.
        this.launchConfig = launchConfig;

        ComponentManager.Companion companion = ComponentManager.Companion;
        companion.getInstance().getSyhService().openApp();

        DisplayHelper.ensureInit(application);
        AnalyticsHelper.initAnalytics(application);

        // The user-info load is posted from inside the executed block, and the stores are cleared
        // in that same block.
        MainThreadHelper.execute(() -> {
            MainThreadHelper.post(() -> {
                ComponentManager.Companion.getInstance().getAccountService().loadUserInfo();
            });

            PreferenceStore.clearStores();
        });

        setupMainActivity();

        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[] {}), companion.getInstance().getSyhService().getSDKVersionCode());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[] {}), companion.getInstance().getSyhService().getSDKVersionName());
            // Super properties attach the SDK version code and name to later events; a
            // JSONException just skips them.
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {

        }

        // When the stored flag is disabled, startup runs here instead of in start(), and setting
        // started makes a later start() return without enabling collection or setting the identity
        // again.
        if (SettingsStore.getInstance().isStoredFlagDisabled()) {
            started = true;

            startApp();
        }

        // Runs last, after any startApp triggered above.
        preloadData();
    }
}
