/*
 * Initialises KsAdSDK as a BaseAdController. doLoad reads the app id, app key and web key from the
 * slot, falls back to the first getTagsFor entry when the id is missing, and logs an error and
 * returns if there is still none. A custom controller refuses phone-state, OAID and
 * installed-package access, but still supplies IMEI, OAID and Android id values from DeviceInfo
 * and the preference store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import java.util.List;

/**
 * 初始化快手
 */
public class KsAdSdkInit extends BaseAdController {

    @Override
    public void reportState(boolean agree) {
        // The base class handles consent first; the same flag then switches personalised
        // recommendations.
        super.reportState(agree);
        KsAdSDK.setPersonalRecommend(agree);
    }

    @Override
    public void doLoad(final Context context, AdConfig6 adSlot) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        String appId = adSlot.getActivityClassRef();
        String appKey = adSlot.getNativeKey();
        String appWebKey = adSlot.getBidKey();
        // Only the id has a tag-list fallback; the key and web key have none.
        if (TextUtils.isEmpty(appId)) {
            List<String> appIds = adSlot.getTagsFor(tag);
            if (appIds != null && appIds.size() > 0) {
                appId = appIds.get(0);
            }
        }
        if (TextUtils.isEmpty(appId)) {
            AppLog.logError(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Null keys are replaced with "" before they reach the builder. Debug mode follows the
        // slot's isAutoClose value.
        KsAdSDK.init(context, new SdkConfig.Builder().appId(appId).appName(adSlot.getSdkName()).showNotification(true).debug(adSlot.isAutoClose()).appKey(appKey == null ? "" : appKey).appWebKey(appWebKey == null ? "" : appWebKey).customController(new KsCustomController() {
            // Each can* method returns false, while the matching getter still returns a value from
            // the app's own sources.
            @Override
            public boolean canUsePhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return DeviceInfo.getImei(context);
            }

            @Override
            public boolean canUseOaid() {
                return false;
            }

            @Override
            public String getOaid() {
                return AppBootstrap3.getPreferenceStore().getOaid();
            }

            @Override
            public String getAndroidId() {
                return DeviceInfo.getUniqueId(context);
            }

            @Override
            public boolean canReadInstalledPackages() {
                return false;
            }

        }).build());
        // Runs only after KsAdSDK.init returns.
        doOnClicked();
    }

    /**
     * Accepts types 1 and 2, yet isAvailable returns false for every type.
     */
    @Override
    public boolean canShow(int type) {
        return type == 1 || type == 2;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isAvailable(int type) {
        return false;
    }

}
