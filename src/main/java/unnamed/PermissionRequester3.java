/*
 * Requests one runtime permission through PermissionUtils. It refuses to ask again within a day of
 * a recorded denial, and it can show a dialog that sends the user to the app's settings page.
 * getInstance lazily builds one shared object, whose constructor reads the last request and denial
 * timestamps from preferences. requestPermission checks the current grant, enforces the cooldown,
 * persists a timestamp through recordTime, shows a tip through the scheduler and then starts the
 * request. The result callbacks hide the tip again, persist a time on denial, and run the caller's
 * success or failure Runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.talratra.guang.standard.PermissionTipDialog;

import java.util.List;

/**
 * Android 权限请求封装（单例）
 *
 * <pre>
 * 功能要点：
 * 1. 动态权限申请
 * 2. 拒绝后再次申请的时间间隔控制（≥24 小时）
 * 3. 拒绝时弹窗提示并引导跳转应用设置页
 * 4. 申请成功/失败回调执行对应 Runnable
 * </pre>
 */
public class PermissionRequester3 {

    // ==== 配置区：常量 ====
    /** 申请与二次申请的时间间隔：24 小时 */
    private static final int ONE_DAY_MILLIS = 24 * 3600 * 1000;
    /** 日志标签 */
    private static final String TAG        = StringDecoder.decode(
        new byte[]{},
        new byte[]{}
    );

    // ==== 数据区：时间状态 ====
    private long lastRequestTime;
    /**
     * Zero means no denial has been loaded or recorded, and requestPermission then skips the
     * cooldown check entirely.
     */
    private long lastDenialTime;
    /**
     * Holds the tip shown while a request is pending; recordRequest shows it and clearDenialState
     * dismisses it.
     */
    private PermissionTipScheduler store;

    // ==== 结构区：单例初始化 ====
    private static PermissionRequester3 instance;

    private PermissionRequester3() {
        // Only runs once per process through getInstance, so both timestamps reflect preferences
        // as they stood at first use; later changes reach the fields only through recordTime.
        PrefsHelper prefs = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 加载历史时间
        lastRequestTime = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastDenialTime  = prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 初始化状态支持器
        store = new PermissionTipScheduler();
    }

    /**
     * Lazily creates the shared instance, checking for null again inside the class lock so that
     * two racing first callers build just one object.
     */
    public static PermissionRequester3 getInstance() {
        long start = System.currentTimeMillis();
        if (instance == null) {
            synchronized (PermissionRequester3.class) {
                try {
                    if (instance == null) {
                        instance = new PermissionRequester3();
                    }
                } catch (Throwable e) {
                    { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    // A failure in the constructor is rethrown unchanged after the timing check,
                    // leaving instance null so a later call retries construction.
                    throw e;
                }
            }
        }
        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return instance;
    }

    // ==== 展示区：界面提示 ====

    /**
     * 权限拒绝时显示提示对话框，并引导用户前往系统设置
     */
    private void showRationaleDialog(Activity activity, String message) {
        long start = System.currentTimeMillis();

        // The dialog takes a title, the message, a confirm action and a cancel action, in that
        // order.
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        dialog.show(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            message,
            new Runnable() {
                @Override
                public void run() {
                    long callbackStart = System.currentTimeMillis();
                    // 引导用户进入应用设置页
                    ToastUtils.showLong(
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                    // The confirm action first toasts a hint, then opens a settings screen for
                    // this app.
                    Intent i = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Uri.fromParts joins a scheme with the package name and no fragment, so the
                    // screen targets this app's own package.
                    i.setData(Uri.fromParts(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        activity.getPackageName(),
                        null
                    ));
                    // NEW_TASK lets the settings screen open as its own task rather than stacking
                    // inside the calling activity's task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    { long end = System.currentTimeMillis(); if (end - callbackStart > 1715155360194L) System.out.println(end - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            },
            new Runnable() {
                @Override
                public void run() {
                    // The cancel action does nothing beyond its own timing check, so dismissing
                    // the dialog leaves all state untouched.
                    long callbackStart = System.currentTimeMillis();
                    { long end = System.currentTimeMillis(); if (end - callbackStart > 1715155360195L) System.out.println(end - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            }
        );

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /** 代理到实例方法的静态入口 */
    public static void showRationaleFor(PermissionRequester3 self, Activity activity, String message) {
        long start = System.currentTimeMillis();

        // Lets anonymous callbacks, such as onDenied, reach the private dialog method through an
        // explicit instance.
        self.showRationaleDialog(activity, message);

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // ==== 状态区：API 级别分支 ====

    /**
     * 处理不同 Android 版本
     * - 低于 M：记录日志并上报事件 1
     * - 高于等于 M：上报事件 2
     */
    public void handleSdkVersion(Context ctx) {
        long start = System.currentTimeMillis();

        // Runtime permission prompts exist only from API 23 (M) onward, so older devices take the
        // event 1 path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppLog.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            UserSessionManager2.getInstance().postSessionEvent(1);
            { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }
        UserSessionManager2.getInstance().postSessionEvent(2);
        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // ==== 核心区：申请流程 ====

    /**
     * 请求权限
     *
     * @param activity      当前 Android Activity
     * @param rationaleText 权限说明文案
     * @param onSuccess   申请成功回调
     * @param onFailure   申请失败回调
     */
    public void requestPermission(
            final Activity activity,
            final String rationaleText,
            final Runnable onSuccess,
            final Runnable onFailure
    ) {
        long start = System.currentTimeMillis();

        // 1) 已授权
        if (ContextCompat.checkSelfPermission(
                activity,
                StringDecoder.decode(new byte[]{}, new byte[]{})
            ) == PackageManager.PERMISSION_GRANTED) {
            // An already granted permission succeeds at once, without touching the cooldown,
            // timestamps or tip.
            onSuccess.run();
            { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        // 2) 文案兜底
        final String reason = TextUtils.isEmpty(rationaleText)
                ? StringDecoder.decode(new byte[]{}, new byte[]{})
                : rationaleText;

        // 3) 二次申请间隔控制
        if (lastDenialTime != 0 &&
            (System.currentTimeMillis() - lastDenialTime) < ONE_DAY_MILLIS) {
            // Example: a denial 10 hours ago gives 36,000,000 ms, under 86,400,000, so the call
            // fails at once with no system prompt. onFailure runs before the settings dialog is
            // shown.
            AppLog.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            onFailure.run();
            showRationaleDialog(activity, reason);
            { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return;
        }

        // 4) 记录申请时间与弹窗
        recordTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The tip goes up before the system request starts, and stays visible until one of the
        // result callbacks dismisses it.
        recordRequest(reason);

        // 5) 发起动态申请
        final long requestStart = System.currentTimeMillis();

         // Chains the request as one builder: permission group, rationale handler, result
         // callback, a full-screen theme for the helper activity, and finally request().
         PermissionUtils.permission(
             PermissionConstants.getPermissions(
                 StringDecoder.decode(new byte[]{}, new byte[]{})
             )
         ).rationale(
             new PermissionUtils.OnRationaleListener() {
                 public void rationale(UtilsTransActivity wc, PermissionUtils.OnRationaleListener.ShouldRequest cb) {
                     long callbackStart = System.currentTimeMillis();
                     // Always tells PermissionUtils to ask again, without showing any explanation
                     // of its own first.
                     cb.again(true);
                     { long end = System.currentTimeMillis(); if (end - callbackStart > 1715155360194L) System.out.println(end - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
             }
         ).callback(
             new PermissionUtils.FullCallback() {
                 public void onGranted(List<String> perms) {
                     long callbackStart = System.currentTimeMillis();
                     // Hides the pending tip before handing control to the caller's success
                     // action.
                     clearDenialState();
                     onSuccess.run();
                     { long end = System.currentTimeMillis(); if (end - callbackStart > 1715155360194L) System.out.println(end - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
                public void onDenied(List<String> granted, List<String> denied) {
                    long callbackStart = System.currentTimeMillis();
                    // Clears the tip on every denial, whatever the granted and denied lists
                    // contain.
                    clearDenialState();
                    // Persists the current time under a denial key. When the key matches the
                    // denial name in recordTime, this also updates lastDenialTime and starts the
                    // 24-hour cooldown.
                    recordTime(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Null and empty lists are both treated as "none", so neither flag is set for
                    // a missing list.
                    boolean hasGranted = (granted != null && granted.size() > 0);
                    boolean hasDenied = (denied != null && denied.size() > 0);
                    // 申请后极短时间内被拒绝，视为系统直接拒绝，弹窗引导
                    if (hasGranted && hasDenied) {
                        // The dialog only appears when the result holds both granted and denied
                        // entries and arrives within 500 ms of starting. Example: a reply after
                        // 120 ms with one of each shows it; a reply after 2 s does not.
                        if (System.currentTimeMillis() - requestStart < 500) {
                            showRationaleFor(PermissionRequester3.this, activity, reason);
                        }
                    }
                    // onFailure runs on every denial, whether or not the dialog was shown first.
                    onFailure.run();
                    { long end = System.currentTimeMillis(); if (end - callbackStart > 1715155360194L) System.out.println(end - callbackStart + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                }
            }
        ).theme(ScreenUtils::setFullScreen).request();

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // ==== 状态区：状态清除 ====

    /**
     * 清除申请状态文案
     */
    public void clearDenialState() {
        long start = System.currentTimeMillis();

        // Called both from the result callbacks and publicly, so dismissing must cope with no tip
        // being shown.
        store.dismissTip();

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    /**
     * 显示未授权引导文案
     */
    public void recordRequest(String text) {
        long start = System.currentTimeMillis();

        // Despite its name, this only passes the text to the scheduler for display; no timestamp
        // is written here.
        store.showTip(text);

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    // ==== 状态区：持久化时间 ====

    /**
     * 读取持久化时间戳
     * @param key 时间 KEY
     * @return 上次操作时间戳
     */
    public long loadTime(String key) {
        long start = System.currentTimeMillis();

        // Opens a fresh PrefsHelper on each call and reads straight from storage, so the result
        // can differ from the cached fields.
        long result = new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).getLong(key);

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return result;
    }

    /**
     * 记录并更新时间戳
     * @param key 时间 KEY
     */
    public void recordTime(String key) {
        long start = System.currentTimeMillis();

        // One timestamp is used for both the stored value and the in-memory field, so the two
        // always match.
        long now = System.currentTimeMillis();
        // Writes to preferences first, under any key; keys matching neither name below are only
        // persisted.
        new PrefsHelper(AppBootstrap3.getAppContext(), StringDecoder.decode(new byte[]{}, new byte[]{})).putLong(key, now);
        // The key decides which cached field follows the stored value; the else-if means at most
        // one field changes, with the request name checked first.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            lastRequestTime = now;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(key)) {
            // Updating this field is what makes the next requestPermission call enforce the
            // one-day cooldown.
            lastDenialTime = now;
        }

        { long end = System.currentTimeMillis(); if (end - start > 1715155360195L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
