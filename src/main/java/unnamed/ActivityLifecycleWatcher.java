/*
 * Keeps a process-wide registry of keyword lists, each stored under a string key, and matches each
 * created activity's local class name against them by substring. onActivityCreated records in
 * pendingActivities every key whose keywords occur in the name. clearPendingActivity consumes such
 * a record and drops that key's keywords, while putKeywords installs a list and discards any
 * earlier record for the key, so only matches made after the list is set are counted. The class
 * also tracks repeated touch coordinates and a per-key set of seen values. It keeps the class
 * names whose decor view attachAdOverlay has rewrapped, and onActivityDestroyed removes them
 * again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 监听Activity生命周期，记录类名匹配关键字的 key，并可为匹配的Activity包裹代理广告布局
 */
public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    // 日志TAG
    private final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed object
     * to threads that skip the lock.
     */
    private static volatile ActivityLifecycleWatcher instance;

    // 已代理过的 Activity, 在 onActivityDestroyed 时移除
    public HashSet<String> processedActivities = new HashSet<>();
    // 已有 Activity 类名匹配上关键字的 key
    private HashSet<String> pendingActivities = new HashSet<>();
    // 每个 key 对应一组用于匹配 Activity 类名的关键字
    private ConcurrentHashMap<String, ArrayList<String>> activityKeywords = new ConcurrentHashMap<>();

    // 每个 key 下已记录过的值
    private ConcurrentHashMap<String, HashSet<String>> keywordValues = new ConcurrentHashMap<>();
    /**
     * Last touch position seen by recordTouchPosition; both start at 0, and a zero coordinate
     * never sets the flag.
     */
    private float lastX;
    private float lastY;
    /**
     * Sticky flag set by recordTouchPosition; it is reset only in forgetActivity, on any
     * activity's destruction.
     */
    private boolean touchDetected;

    /**
     * Double-checked locking: the outer check avoids the lock once the instance exists, and the
     * inner check stops two racing threads from each constructing one.
     */
    public static ActivityLifecycleWatcher getInstance() {
        long loggerCreateStartTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (ActivityLifecycleWatcher.class) {
                if (instance == null) {
                    instance = new ActivityLifecycleWatcher();
                }
            }
        }
        // Elapsed-time guard repeated in every method: the cost is printed, with a suffix from
        // StringDecoder, only when it exceeds the fixed threshold; nothing else depends on it.
        long costTime = System.currentTimeMillis() - loggerCreateStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    // 禁止通过构造方法创建实例
    private ActivityLifecycleWatcher() {
    }

    /**
     * 移除已代理过的Activity，并重置触摸状态
     * @param activity 参数不可为null
     */
    private void forgetActivity(Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // Entries are keyed by class name, not by instance, so destroying one instance of an
        // activity class clears the entry for every live instance of that class.
        String localClassName = activity.getLocalClassName();
        this.touchDetected = false;
        processedActivities.remove(localClassName);
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 为类名匹配关键字的Activity包裹代理广告布局
    private void attachAdOverlay(Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        String localClassName = activity.getLocalClassName();
        boolean isMatched = false;
        // Stops at the first keyword, under any key, that occurs anywhere in the class name; e.g.
        // keyword "Reward" matches "ui.RewardActivity", and an empty keyword matches every name.
        Iterator<ArrayList<String>> it = activityKeywords.values().iterator();
        while (it.hasNext()) {
            ArrayList<String> arrayList = it.next();
            // Null lists, which putKeywords can store when given null, are skipped rather than
            // failing.
            if (arrayList != null) {
                Iterator<String> it2 = arrayList.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String str = it2.next();
                        if (activity.getLocalClassName().contains(str)) {
                            isMatched = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            if (isMatched) {
                break;
            }
        }

        // 没有匹配的关键字则不处理
        if (!isMatched) {
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155360045L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Wrapping happens at most once per class name, so repeated calls don't nest one proxy
        // inside another.
        if (!processedActivities.contains(localClassName)) {
            Window window = activity.getWindow();
            if (window != null) {
                ViewGroup rootView = (ViewGroup) window.getDecorView();
                if (rootView != null) {
                    FrameLayout frameLayout = new ProxyAdFrameLayout(activity);

                    // Walks backwards because removeView shifts the later indices down; the last
                    // child is moved first, so children [A, B] end up in the proxy as [B, A].
                    for (int i = rootView.getChildCount() - 1; i >= 0; i--) {
                        View child = rootView.getChildAt(i);
                        if (child != null) {
                            // A view must be detached from its parent before addView, which
                            // otherwise throws IllegalStateException.
                            rootView.removeView(child);
                            frameLayout.addView(child);
                        }
                    }

                    // After the loop the proxy is the decor view's only child, holding all of its
                    // former non-null children.
                    rootView.addView(frameLayout);
                }
            }

            // Recorded even when the window or decor view was null, so that class name is not
            // tried again until it is forgotten.
            processedActivities.add(localClassName);
        }

        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 记录类名匹配上关键字的 key
    private void recordMatchingActivities(Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // Unlike attachAdOverlay, checks every keyword of every key; a key matched by several
        // keywords is stored once because the set drops duplicates.
        for (Map.Entry<String, ArrayList<String>> entry : activityKeywords.entrySet()) {
            ArrayList<String> arrayList = entry.getValue();
            if (arrayList != null) {
                for (String keyword : arrayList) {
                    if (activity.getLocalClassName().contains(keyword)) {
                        pendingActivities.add(entry.getKey());
                    }
                }
            }
        }
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取是否记录到重复的触摸位置
     * @return true:记录到两次相同的非零位置 / false:没有
     */
    public boolean isTouchDetected() {
        long appOpenAdStartTime = System.currentTimeMillis();
        // Reads the sticky flag only; reading it does not reset it.
        boolean detected = this.touchDetected;
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return detected;
    }

    /**
     * 记录 key 下的值
     * @param key 值所属的 key
     * @param value 为空时不记录
     * @return true:该值已记录过 / false:首次记录、值为空或出错
     */
    public boolean addUniqueValue(String key, String value) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // A null or empty value is never stored and always reports false.
        if (TextUtils.isEmpty(value)) {
            long costTime = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime > 1715155360045L) {
                System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            // A null key makes ConcurrentHashMap.get throw NullPointerException, which the catch
            // below turns into false.
            HashSet<String> hashSet = keywordValues.get(key);
            // The first value for a key creates its set and reports false, as it has not been seen
            // before.
            if (hashSet == null) {
                HashSet<String> hashSet2 = new HashSet<>();
                hashSet2.add(value);
                keywordValues.put(key, hashSet2);
                long costTime2 = System.currentTimeMillis() - appOpenAdStartTime;
                if (costTime2 > 1715155360045L) {
                    System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            } else {
                // HashSet.add returns false when the value is already present, so the negation
                // reports a duplicate: adding ("k", "v") returns false, and adding it again
                // returns true.
                boolean add = !hashSet.add(value);
                long costTime3 = System.currentTimeMillis() - appOpenAdStartTime;
                if (costTime3 > 1715155360045L) {
                    System.out.println(costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return add;
            }
        } catch (Throwable e) {
            long costTime4 = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime4 > 1715155360045L) {
                System.out.println(costTime4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
    }

    /**
     * 记录触摸屏幕的位置
     * @param x X轴
     * @param y Y轴
     */
    public void recordTouchPosition(float x, float y) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // Float comparison is exact, and both coordinates must be non-zero: (10, 20) followed by
        // (10, 20) sets the flag, but (0, 5) twice does not.
        if (this.lastX == x && this.lastY == y && x != 0.0f && y != 0.0f) {
            this.touchDetected = true;
        }
        // The stored position is updated on every call, whether or not the flag was set.
        this.lastX = x;
        this.lastY = y;
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 移除已匹配的 key 及其关键字
     * @param key 要移除的 key
     * @return true:已移除 / false:未匹配过
     */
    public boolean clearPendingActivity(String key) {
        long appOpenAdStartTime = System.currentTimeMillis();
        try {
            // Removing the keywords as well means the key cannot match again until putKeywords
            // supplies a new list.
            if (pendingActivities.contains(key)) {
                pendingActivities.remove(key);
                activityKeywords.remove(key);
                long costTime = System.currentTimeMillis() - appOpenAdStartTime;
                if (costTime > 1715155360045L) {
                    System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            long costTime3 = System.currentTimeMillis() - appOpenAdStartTime;
            if (costTime3 > 1715155360045L) {
                System.out.println(costTime3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Any exception is reported as true, the same as a successful removal.
            return true;
        }
        long costTime2 = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime2 > 1715155360045L) {
            System.out.println(costTime2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 设置 key 对应的关键字列表，并清除该 key 已有的匹配记录
     * @param appIdAndPlcm 关键字所属的 key
     * @param key 关键字列表
     */
    public void putKeywords(String appIdAndPlcm, ArrayList<String> key) {
        long appOpenAdStartTime = System.currentTimeMillis();
        try {
            // The old record is dropped first, so a match found with the previous list is not
            // reported against the new one.
            pendingActivities.remove(appIdAndPlcm);
            // ConcurrentHashMap rejects a null key or list with NullPointerException, which is
            // swallowed here after the pending record has already been removed.
            activityKeywords.put(appIdAndPlcm, key);
        } catch (Exception ignored) {
        }
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /*--------------------------------------------------------------------------------------------
     ******************************************* 实现接口方法 *****************************************
     --------------------------------------------------------------------------------------------*/

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        long appOpenAdStartTime = System.currentTimeMillis();
        try {
            // Exceptions are swallowed so that a matching failure cannot abort the activity's
            // creation.
            recordMatchingActivities(activity);
        } catch (Exception ignored) {
        }
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The started, resumed, paused, stopped and save-state callbacks do no work beyond the timing
     * guard.
     */
    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // do nothing
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // do nothing
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // do nothing
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // do nothing
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        long appOpenAdStartTime = System.currentTimeMillis();
        // do nothing
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        long appOpenAdStartTime = System.currentTimeMillis();
        try {
            // Wrapped so that a failure while forgetting cannot propagate out of the destroy
            // callback.
            forgetActivity(activity);
        } catch (Exception ignored) {
        }
        long costTime = System.currentTimeMillis() - appOpenAdStartTime;
        if (costTime > 1715155360045L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
