/*
 * Opens ARouter routes from URI strings and reports routes that cannot be found. openUri and
 * openUriWithTransition share one pattern: skip empty input, navigate with a NavCallback whose
 * onLost goes through reportLostRoute to trackLostRoute, and turn any exception into a toast
 * posted to the main thread. The toast shows the exception message in debug builds and fixed text
 * otherwise. navigate only supplies a fallback context for openUri, while createFragment and
 * navigateWithArgs navigate without a callback, so lost routes there are never reported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿里路由跳转
 */
public class RouterNavigator {

    /**
     * Builds from a path string rather than a Uri. A route that resolves to an object that is not
     * a Fragment throws ClassCastException at the cast.
     */
    public static Fragment createFragment(String fragmentUrl) {
        return (Fragment) ARouter.getInstance().
                build(fragmentUrl).navigation();
    }
    /**
     * 打开目标uri并进行跳转动画,此方法在页面提供了自定义的跳转动画
     */
    public static void openUriWithTransition(final String uri, final Activity context, int enterAnim, int exitAnim) {
        DebugConfig.isDebug();
        // Null or empty input returns before any navigation, so no lost-route report and no toast
        // happen.
        if (TextUtils.isEmpty(uri)) {
            return;
        }

        try {
            // The enter and exit animations are attached to the postcard and applied when
            // navigating with the given activity.
            ARouter.getInstance().build(Uri.parse(uri)).withTransition(enterAnim, exitAnim).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // The posted runnable captures the application context, not the activity, so the later
            // toast does not depend on the activity.
            final Context applicationContext = context.getApplicationContext();
            if (DebugConfig.isDebug()) {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToastAsync(applicationContext, e.getMessage());
                    }
                });
            } else {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToastAsync(applicationContext, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * Reports only in non-debug builds and only when the postcard has a URI. In debug builds, and
     * for postcards without a URI, nothing is sent. A JSON failure is printed and the event is
     * dropped.
     */
    private static void trackLostRoute(Postcard postcard) {
        Uri uri = postcard.getUri();
        boolean debug = DebugConfig.isDebug();
        if (!debug && uri != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uri.toString());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void navigateWithArgs(String type, String url) {
        // Opens one fixed route with the url, a true flag and the type as extras. No context or
        // callback is passed.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), url)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}), type)
                .navigation();
    }

    /**
     * 打开目标uri，路由丢失时上报，出错时给出提示
     */
    public static void openUri(final String uri, final Context context) {
        DebugConfig.isDebug();

        if (TextUtils.isEmpty(uri)) {
            return;
        }
        try {
            // Unlike the transition variant, a failure toast uses the given context as passed.
            ARouter.getInstance().build(Uri.parse(uri)).navigation(context, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }

                @Override
                public void onLost(Postcard postcard) {
                    super.onLost(postcard);
                    reportLostRoute(postcard);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToastAsync(context, e.getMessage());
                    }
                });
            } else {
                MainThreadHelper.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
            }
        }
    }

    /**
     * 打开路由uri；未给出context时用应用context
     */
    public static void navigate(String uri, Context context) {
        // A null context is replaced by the application context before openUri runs.
        openUri(uri, context != null ? context : AppActionUtils.getApplication());
    }

    public static void reportLostRoute(Postcard postcard) {
        // Shared entry point for both onLost callbacks.
        trackLostRoute(postcard);
    }
}
