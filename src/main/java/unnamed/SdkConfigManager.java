/*
 * Builds one SDK configuration for the app and caches it in a singleton. getSdkConfig fills an
 * AdConfig6 builder from its request, build-time constants, package and whitelist checks, and log
 * categories chosen by buildLogConfigs from the request's flags. Once a build succeeds, every
 * later call returns that cached object, so later requests do not change it.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.syhsdk.R;
import com.talratra.guang.base.log.LogConfigE;

import java.util.ArrayList;
import java.util.List;

/**
 * SdkConfig 统一管理
 */
public class SdkConfigManager {

    /**
     * This field and the holder's field refer to the same instance, created when SingletonHolder
     * is first initialized.
     */
    private static final SdkConfigManager INSTANCE = SingletonHolder.getInstance();

    public static SdkConfigManager getInstance() {
        return INSTANCE;
    }

    private SdkConfigManager() {}

    public static class SingletonHolder {
        private static final SdkConfigManager INSTANCE = new SdkConfigManager();

        private SingletonHolder() {}

        public static SdkConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Null until the first successful build; afterwards reused by every call.
     */
    private AdConfig6 sdkConfig;

    public AdConfig6 getSdkConfig(@NonNull  AdRequest3 adRequest) {
        if (sdkConfig == null){
            // netMode is 0 for the test server, 2 for the pre server and 1 otherwise; the test
            // check runs first, so it wins if both report true.
            AdConfig6.Builder builder = AdConfig6.builder()
                    .application(adRequest.application)
                    .netMode(DeviceInfoHelper2.isTestServer() ? 0 : (DeviceInfoHelper2.isPreServer() ? 2 : 1))
                    .versionName(AppConstants2.VERSION_NAME)
                    .versionCode(AppConstants2.VERSION_CODE);
            String channel = AppConstants2.CHANNEL;

            // The same channel value fills channel and activityChannel, while installChannel is
            // read separately from the application. packageState is 1 only when PackageCheckUtils
            // allows the package, and launchMode is fixed at 0.
            builder = builder.channel(channel)
                    .activityChannel(channel)
                    .buildType(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .productId(AppConstants2.PRODUCT_ID)
                    .installChannel(ChannelUtils.getChannel(AppActionUtils.getApplication()))
                    .appKey(AppConstants2.APP_KEY)
                    .platformId(AppConstants2.PLATFORM_ID)
                    .appFlavor(AppConstants2.APP_FLAVOR)
                    .appName(AppActionUtils.getApplication().getResources().getString(R.string.app_name))
                    .userIdProvider(() -> {
                        // The lambda body reads the account service each time it is invoked, not
                        // when the config is built.
                        ComponentManager componentManager = ComponentManager.Companion.getInstance();
                        return componentManager.getAccountService().getUserId();
                    })
                    .sourceAppId(AppConstants2.SOURCE_APP_ID)
                    .sourceAppKey(AppConstants2.SOURCE_APP_KEY)
                    .mediaId(AppConstants2.MEDIA_ID)
                    .mediaKey(AppConstants2.MEDIA_KEY)
                    .placementId(AppConstants2.PLACEMENT_ID)
                    .accountId(AppConstants2.ACCOUNT_ID)
                    .accessKey(AppConstants2.ACCESS_KEY)
                    .tenantId(AppConstants2.TENANT_ID)
                    .metaChannel(MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{})))
                    .reportKey(AppConstants2.REPORT_KEY)
                    .configName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .initOptions(adRequest.initOptions)
                    .debug(DebugConfig.isDebug())
                    .autoInit(true)
                    .reporterClass(EventReporter.class)
                    .packageInfo(PackageCheckUtils.getPackageInfo())
                    .packageState(PackageCheckUtils.isAllowedPackage() ? 1 : 0)
                    .launchMode(0)
                    .packageSignature(PackageCheckUtils.getPackageSignature())
                    .statusChecker(new StatusChecker())
                    .callback(adRequest.callback)
                    .whitelisted(WhitelistChecker.isInKnownList(AppActionUtils.getApplication()))
                    .whitelist(WhitelistChecker.getKnownPackages())
                    .logConfigs(buildLogConfigs(adRequest.logFlags));

            // Any Throwable from setting meteorAppId is dropped, so the configuration is still
            // built without that value.
            try {
                builder.meteorAppId(AppConstants2.METEOR_APP_ID);
            } catch (Throwable ignored) {}
            // If build throws, sdkConfig stays null and the next call tries again with that call's
            // request.
            sdkConfig = builder.build();

        }
        return sdkConfig;
    }

    /**
     * Null flags give the default pair AD_LOAD and AD_SOURCE. Otherwise each true option appends
     * one category in fixed option order, so having only options five and eleven set yields that
     * same pair, and all false yields an empty array.
     */
    private LogConfigE[] buildLogConfigs(FlagConfig flags) {
        if (flags == null) {
            return new LogConfigE[]{LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE};
        }

        List<LogConfigE> list = new ArrayList<>();
        if (flags.getOptionOne()) {
            list.add(LogConfigE.USER_TAG);
        }
        if (flags.getOptionTwo()) {
            list.add(LogConfigE.AD_STAT_UPLOAD_TAG);
        }
        if (flags.getOptionThree()) {
            list.add(LogConfigE.AD_STATIST_LOG);
        }
        if (flags.getOptionFour()) {
            list.add(LogConfigE.RECORD_AD_SHOW_COUNT);
        }
        if (flags.getOptionFive()) {
            list.add(LogConfigE.AD_LOAD);
        }
        if (flags.getOptionSix()) {
            list.add(LogConfigE.HIGH_ECPM);
        }
        if (flags.getOptionSeven()) {
            list.add(LogConfigE.NET_REQUEST);
        }
        if (flags.getOptionEight()) {
            list.add(LogConfigE.INNER_SENSORS_DATA);
        }
        if (flags.getOptionNine()) {
            list.add(LogConfigE.WIND_CONTROL);
        }
        if (flags.getOptionTen()) {
            list.add(LogConfigE.BEHAVIOR);
        }
        if (flags.getOptionEleven()) {
            list.add(LogConfigE.AD_SOURCE);
        }
        if (flags.getOptionTwelve()) {
            list.add(LogConfigE.PUSH);
        }
        if (flags.getOptionThirteen()) {
            list.add(LogConfigE.AD_LOADER_INTERCEPT);
        }
        return list.toArray(new LogConfigE[0]);
    }

}
