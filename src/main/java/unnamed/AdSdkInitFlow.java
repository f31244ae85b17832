/*
 * Sets up the GDTAdSdk ad library as one BaseAdController. doLoad picks an app id from the slot,
 * getShowClose first and otherwise the first getTagsFor entry, and stops with an error log if
 * neither gives one. Otherwise it turns off install-status collection, initialises GDTAdSdk,
 * enables multi-process mode and calls doOnClicked. On each activity resume on API 23 and up, it
 * requests any of three runtime permissions not yet granted.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 初始化广点通
 */
public class AdSdkInitFlow extends BaseAdController {
    private String appId;

    /**
     * Adds a permission only when checkSelfPermission reports it as not granted, so granted ones
     * are not asked for again; if all three are granted, no request is made at all. Results come
     * back to the activity's onRequestPermissionsResult with request code 1024.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRequiredPermissions(Activity activity) {
        List<String> permissions = new ArrayList<>();
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (activity.checkSelfPermission(StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        if (permissions.size() > 0) {
            String[] requestPermissions = new String[permissions.size()];
            permissions.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Passes the user's privacy consent to GlobalSetting and logs the value under this
     * controller's tag.
     */
    @Override
    public void reportState(boolean agree) {
        GlobalSetting.setAgreePrivacyStrategy(agree);
        AppLog.logWarn(null, getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + agree);
    }

    @Override
    public void onActivityResume(final Activity activity) {
        super.onActivityResume(activity);
        // The version check guards the checkSelfPermission and requestPermissions calls, which
        // need API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestRequiredPermissions(activity);
        }
    }

    /**
     * Returns null until doLoad has run; after a doLoad that stopped early, it returns the null or
     * empty id that doLoad read.
     */
    public String getAppId() {
        AppLog.logInfo(null, getTag() + StringDecoder.decode(new byte[]{}, new byte[]{}) + appId);
        return appId;
    }

    @Override
    public String getAdUnitId() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void doLoad(Context context, AdConfig6 adSlot) {
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The slot's getShowClose value wins. The tag list is read only when that value is null or
        // empty, and only its first entry is used.
        appId = adSlot.getShowClose();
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
        // Install-status collection is turned off before GDTAdSdk.init and the multi-process flag
        // is set after it. doOnClicked is reached only after init.
        GlobalSetting.setEnableCollectAppInstallStatus(false);
        GDTAdSdk.init(context, appId);
        MultiProcessFlag.setMultiProcess(true);
        doOnClicked();
    }

    /**
     * Accepts types 6 and 12, while isAvailable reports only type 6.
     */
    @Override
    public boolean canShow(int type) {
        return type == 6 || type == 12;
    }

    @Override
    public int getPriority() {
        return 30002;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean isAvailable(int type) {
        return type == 6;
    }
}
