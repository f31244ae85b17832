package com.syvetor.basis.componentprovider.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.talratra.guang.debugtools.model.DebugModel;

import org.json.JSONObject;

import unnamed.ActionCallback;
import unnamed.AdBehavior;
import unnamed.AdConfig2;
import unnamed.BoolCallback;
import unnamed.BusinessCallback;
import unnamed.LinkEntity;

/**
 * What the app's business adds to the main screen: the main fragment, the hooks of the main
 * activity's life, and the switches the start reads. The app's one is
 * com.syvetor.drama.router.DramaMainBusinessService.
 */
public interface IMainBusinessService extends IProvider {

    /** Hands the main fragment over once it is made. */
    interface FragmentCallback {
        void onFragmentReady(LayoutBaseFragment fragment);
    }

    void init(Context context);

    void initSdk();

    void initPlayer();

    /** Makes the main screen's fragment for the link and hands it to {@code fragmentListener}. */
    void createMainFragment(Activity activity, LinkEntity linkEntity, FragmentCallback fragmentListener);

    LayoutBaseFragment createFragment(LinkEntity linkEntity);

    void onMainActivityCreated(Activity activity, Bundle savedInstanceState);

    void onMainReady(Activity activity);

    void onMainResume(Activity activity);

    void onMainNewIntent(Activity activity, Intent intent);

    void onMainActivityResult(int requestCode, int resultCode, Intent data);

    void onLaunchActivityResult(int requestCode, int resultCode, Intent data);

    void onMainDestroy(Activity activity);

    void showTransparentStatusBar(Activity activity);

    void setupMainBars(Activity activity);

    /** True when the business takes the back key on the main screen. */
    boolean interceptExit();

    ActionCallback getInterceptCallback();

    BoolCallback<Boolean> getExitCallback();

    void onAppExit();

    void onAppForeground();

    void onAppBackground();

    void onActiveChanged(boolean activeState);

    void onAdRequest(AdConfig2 adRequest);

    void onAdShow(AdConfig2 adRequest);

    void checkPermission(BusinessCallback callback);

    Boolean getPermissionResult();

    void requestAuthorization(Activity activity, Runnable allowed, Runnable denied);

    void checkAndRun(Activity activity, Runnable runnable);

    void parseGroupTestParams(JSONObject params);

    void parseUserGroupConfig(JSONObject config);

    void onRemoteConfigLoaded(JSONObject jsonObject);

    void setBusinessCallback(BusinessCallback callback);

    AdBehavior getAdBehavior();

    DebugModel getDebugModel();

    String getChannelFlag();

    Boolean isWhitelistMatched();

    boolean isWhitelistChannel();

    boolean isSpecialChannel();

    boolean isMainBusinessEnabled();

    boolean isWallpaperEnabled();

    boolean isWidgetEnabled();

    boolean isNewsEnabled();

    boolean isLockScreenEnabled();

    boolean isTeenMode();

    boolean needShowGuide();

    boolean canShow(String origin);
}
