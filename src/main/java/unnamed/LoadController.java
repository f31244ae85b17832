/*
 * Drives an ad waterfall over a list of ordered candidates: it picks which order range to load
 * next, starts loaders through their channel, times them out, and detects when a winning result
 * ends the flow. A round begins with handleFailure (or triggerLoad), which lets only one round run
 * at a time through the loading flag and hands runLoad to ThreadUtils2.execute. runLoad asks
 * computeLoadRange for an inclusive order range, and loadRange queues a timeout message for each
 * fillable, unstarted candidate in it. Messages on the main-looper handler chain the rounds:
 * starting a load posts MSG_LOAD, which either ends the flow or posts MSG_FAIL to start the next
 * round, and an expired timeout runs completeLoader. notifyLoaded marks the flow finished once a
 * succeeded candidate is found ahead of any unresolved order group, then unlinks idle loaders from
 * the manager.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 加载控制器类，实现 LoadStrategy 接口，用于管理广告加载器的加载流程
 *
 * @item 处理广告加载、失败回调、加载完成等逻辑
 */
public class LoadController implements LoadStrategy {
    /**
     * Values for arg1 of an MSG_LOAD message. Only LOAD_TYPE_PRELOAD makes the handler forward the
     * loader priority carried in arg2 as the retry position.
     */
    private static final int LOAD_TYPE_NORMAL = 1; // 普通加载类型
    private static final int LOAD_TYPE_PRELOAD = 2; // 预加载类型
    /**
     * Set when handleFailure is called while a round is already running. runLoad clears it after
     * its round and, unless the flow finished meanwhile, posts one MSG_FAIL so the missed request
     * runs as a new round. Several requests during one round collapse into a single retry.
     */
    public final AtomicBoolean pendingRetry = new AtomicBoolean(false); // 是否有待重试的加载任务
    /**
     * MSG_DELAYED_LOAD carries the AdLoader as obj. cancelScheduledLoad removes it by that object
     * reference, so the same loader instance must be passed when cancelling.
     */
    private static final int MSG_DELAYED_LOAD = 4; // 延迟加载消息类型
    private static final int MSG_FAIL = 3; // 加载失败消息类型
    private static final int MSG_LOAD = 2; // 加载消息类型
    /**
     * Marks "no position" in message args and return values. Tests elsewhere use position > 0, so
     * a candidate order of 0 is handled the same as this value.
     */
    private static final int NO_POSITION = -1; // 无位置标记
    private final AdWaterfall manager; // 瀑布流管理器
    /**
     * Guards runLoad so only one round runs at a time. handleFailure sets it with
     * compareAndSet(false, true), and every exit path of runLoad, including a thrown exception,
     * sets it back.
     */
    private final AtomicBoolean loading; // 是否正在加载
    /**
     * Sticky flag for the whole flow. It is set by markFinished, or by notifyLoaded when a winner
     * is found. Nothing in this class clears it, not even reset.
     */
    private final AtomicBoolean finished; // 是否已完成所有加载
    /**
     * Unique keys of loaders already passed to startLoad. startLoad skips any loader whose key is
     * present, so each key is loaded at most once until reset or destroy clears the set.
     */
    public final Set<String> loadedIds; // 已加载的广告ID集合
    /**
     * Bound to the main looper, so handleMessage and everything it calls (handleFailure,
     * completeLoader, notifyAllLoaded) run on the main thread.
     */
    public final Handler handler; // 处理消息的Handler
    private final AdSourceSelector selector; // 广告源选择器
    /**
     * Scanned in list order. computeLoadRange treats the last element's order as the highest
     * order, so the list is expected to be sorted by ascending order, and several candidates may
     * share one order. It is null after destroy.
     */
    public List<AdCandidate> loaders; // 候选加载器列表
    /**
     * Only used in the log line that notifyLoaded writes when it finds a winner.
     */
    private String requestId; // 请求ID
    /**
     * Set through setLogInfo; until then, log lines are built with the text null in their place.
     */
    private String infoTag, debugTag, messagePrefix; // 日志标签

    /**
     * 构造方法，初始化广告加载控制器
     *
     * @item 初始化管理器、状态原子变量、已加载ID集合和消息处理Handler
     * @param manager 广告瀑布流管理器
     */
    public LoadController(AdWaterfall manager) {
        this.manager = manager; // 初始化广告瀑布流管理器
        loading = new AtomicBoolean(false); // 初始化加载状态为false
        finished = new AtomicBoolean(false); // 初始化完成状态为false
        loadedIds = new HashSet<>(); // 初始化已加载广告ID集合

        handler = new Handler(Looper.getMainLooper()) { // 创建主线程Handler
            @Override
            public void handleMessage(@NonNull Message msg) {
                long startTime = System.currentTimeMillis();
                // MSG_LOAD is posted by startLoad after a channel load begins. If the flow is
                // already finished, it only asks the manager whether a new load is needed.
                // Otherwise it re-posts itself as MSG_FAIL, with the source id as reason, so the
                // next waterfall round starts through handleFailure.
                if (msg.what == MSG_LOAD) { // 处理加载消息
                    boolean isPreload = (msg.arg1 == LOAD_TYPE_PRELOAD); // 判断是否为预加载
                    // arg2 holds loader.priority from startLoad and is used as the retry position
                    // only for preloads. For example, a preload with priority 5 yields MSG_FAIL
                    // with arg1 5, while a normal load yields arg1 -1.
                    int pos = isPreload ? msg.arg2 : NO_POSITION; // 获取加载位置
                    String logPrefix = (String) msg.obj; // 获取日志前缀
                    if (getFinished(LoadController.this).get()) { // 如果控制器已完成所有加载
                        AppLog.logInfo(getInfoTag(LoadController.this), getMessagePrefix(LoadController.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + (isPreload ? StringDecoder.decode(new byte[]{-44, -105, -102, -45, -73, -79, -46, -67, -93, -43, -69, -87}, new byte[]{}) : StringDecoder.decode(new byte[]{-44, -105, -102, -45, -73, -79, -47, -111, -126, -40, -123, -109}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录已完成广告流程的日志
                        notifyAllLoaded(); // 通知所有加载完成
                    } else { // 未完成加载
                        // Posted rather than handled inline, so the failure path runs as a
                        // separate main-thread message after this one returns.
                        Message retry = obtainMessage(MSG_FAIL, pos, 0, logPrefix); // 创建失败消息用于重试或回退
                        retry.sendToTarget(); // 发送失败消息
                    }
                } else if (msg.what == MSG_FAIL) { // 处理加载失败消息
                    // The reason is null for the MSG_FAIL posted by runLoad's pending retry.
                    // handleFailure then skips its log line but still starts a round.
                    String reason = (msg.obj == null) ? null : (String) msg.obj; // 获取失败原因
                    int pos = msg.arg1; // 获取加载位置
                    // Once the manager is destroyed, queued failure messages are dropped and no
                    // new round starts from them.
                    if (!manager.destroyed) { // 如果广告流程未销毁
                        handleFailure(reason, pos); // 处理加载失败
                    }
                } else if (msg.what == MSG_DELAYED_LOAD) { // 处理延迟加载消息
                    // This message fires only if onLoaderFinished did not remove it first, so it
                    // marks a loader that did not finish within manager.loadDelayMillis of being
                    // scheduled.
                    AdLoader mLoader = (AdLoader) msg.obj; // 获取延迟加载的广告加载器
                    dispatchComplete(LoadController.this, mLoader); // 分发加载完成事件
                }
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360020L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }; // 初始化Handler，包含完整的消息处理逻辑

        selector = new AdSourceSelector(); // 初始化广告源选择器
    }

    /**
     * 获取完成状态的原子引用
     *
     * @item 用于获取控制器的完成状态
     * @param controller 广告加载控制器
     * @return 完成状态的原子引用
     */
    public static AtomicBoolean getFinished(LoadController controller) {
        long startTime = System.currentTimeMillis();
        // Static accessor used by the anonymous handler to read the private flag. It returns the
        // live AtomicBoolean held by the field, so a caller could also change it.
        AtomicBoolean result = controller.finished; // 返回完成状态的原子引用
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 调度延迟加载任务
     *
     * @item 使用Handler调度延迟加载，延迟时间由manager决定
     * @param loader 需要延迟加载的广告加载器
     */
    private void scheduleLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Posts the loader itself as obj so cancelScheduledLoad can later remove exactly this
        // message. When the delay elapses, the handler routes it through dispatchComplete to
        // completeLoader.
        Handler h = getHandler(); // 获取Handler
        Message msg = h.obtainMessage(MSG_DELAYED_LOAD, loader); // 创建延迟加载消息
        h.sendMessageDelayed(msg, manager.loadDelayMillis); // 发送延迟加载消息
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找需要重试的位置
     *
     * @item 遍历候选加载器列表，找到第一个已完成、加载成功且未过期的加载器的位置
     * @return 该加载器的位置，或NO_POSITION
     */
    private int findRetryPosition() {
        long startTime = System.currentTimeMillis();
        // Returns the order of the first candidate, in list order, whose loader finished
        // successfully and has not expired, or NO_POSITION if none does. When the result is above
        // 0, computeLoadRange uses it as the upper bound of the next range.
        for (AdCandidate candidate : loaders) { // 遍历候选加载器列表
            AdLoader child = candidate.loader; // 获取候选加载器
            if (child.loadFinished && child.loadSucceeded && !child.isExpired()) { // 如果加载器已完成、加载成功且未过期
                AppLog.logDebug(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.order + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录日志
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360021L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate.order; // 返回该广告加载器的位置
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return NO_POSITION; // 未找到可重试位置
    }

    /**
     * 处理延迟加载超时的广告
     *
     * @item 记录日志，通知加载器超时，结束其加载并处理回退逻辑
     * @param loader 延迟时间已到的广告加载器
     */
    private void completeLoader(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Runs when a scheduled timeout fires. The steps keep this order: onTimeout on the loader;
        // then startLoad, which does nothing if the key is already in loadedIds and otherwise
        // posts MSG_LOAD to chain the next round; then notifyLoaded over the candidates; and
        // manager.handleFallback last.
        AppLog.logWarn(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录日志
        loader.onTimeout(); // 通知加载器超时
        startLoad(loader, false); // 启动加载器（非预加载）
        notifyLoaded(loader); // 通知加载完成回调
        AppLog.logDebug(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
        manager.handleFallback(loader); // 处理回退逻辑
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360020L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 分发加载完成事件
     *
     * @item 调用控制器的completeLoader方法处理加载完成逻辑
     * @param controller 广告加载控制器
     * @param loader 当前加载完成的广告加载器
     */
    public static void dispatchComplete(LoadController controller, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Static bridge that lets the anonymous handler reach the private completeLoader.
        controller.completeLoader(loader); // 调用控制器的completeLoader方法
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消已调度的延迟加载任务
     *
     * @item 移除指定加载器的延迟加载消息
     * @param loader 需要取消的延迟加载任务
     */
    private void cancelScheduledLoad(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Removes only MSG_DELAYED_LOAD messages whose obj is this loader instance, so other
        // loaders' timeouts stay queued. Removing nothing is harmless when the timeout has already
        // fired.
        getHandler().removeMessages(MSG_DELAYED_LOAD, loader); // 移除指定加载器的延迟加载消息
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 执行加载任务
     *
     * @item 检查是否已完成所有加载，如果未完成则执行加载范围内的加载器
     * @param prevRetry 之前的重试标识
     * @param position 当前加载位置
     */
    private void runLoad(String prevRetry, int position) {
        long startTime = System.currentTimeMillis();
        // Runs one waterfall round on whatever ThreadUtils2.execute provides; handleFailure set
        // loading to true before handing it over. Each exit path sets loading back to false so a
        // later handleFailure can start a new round.
        try {
            if (finished.get()) { // 如果已完成所有加载
                if (AppLog.isEnabled()) { // 如果日志已启用
                    String skipReason = StringDecoder.decode(new byte[]{}, new byte[]{}) + prevRetry + StringDecoder.decode(new byte[]{}, new byte[]{}) + ((position > 0) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})); // 构建跳过原因
                    AppLog.logInfo(infoTag, messagePrefix + skipReason + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                loading.compareAndSet(true, false); // 将加载状态重置为false
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360021L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return; // 直接返回
            } else { // 未完成加载
                // A null range means no candidate is left to load. The round then ends without
                // starting anything and without checking pendingRetry.
                int[] range = computeLoadRange(); // 计算加载范围
                if (range != null) { // 如果加载范围有效
                    loadRange(range[0], range[1]); // 加载指定范围内的广告
                    AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prevRetry + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 加载范围无效
                    loading.compareAndSet(true, false); // 将加载状态重置为false
                    long endTime = System.currentTimeMillis();
                    long duration = endTime - startTime;
                    if (duration > 1715155360021L) {
                        System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return; // 直接返回
                }
            }
        } catch (Throwable e) { // 出现异常时重置加载状态后继续抛出
            loading.compareAndSet(true, false);
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360021L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw e;
        }
        // Reached only after loadRange ran. loading is cleared before pendingRetry is checked, so
        // a handleFailure arriving between the two steps wins the compareAndSet and starts its own
        // round instead of being lost.
        loading.compareAndSet(true, false); // 将加载状态重置为false
        if (pendingRetry.compareAndSet(true, false)) { // 如果有待重试的任务
            if (finished.get()) { // 如果已完成所有加载
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360021L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return; // 直接返回
            }
            AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录待重试的日志
            // The retry goes through the main-thread handler with a null reason and NO_POSITION,
            // so it is dropped if the manager is destroyed before the message runs.
            handler.obtainMessage(MSG_FAIL, NO_POSITION, 0, null).sendToTarget(); // 发送失败消息用于重试
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断日志是否启用
     *
     * @item 返回AppLog的启用状态
     * @return 日志是否启用的布尔值
     */
    private boolean isLogEnabled() {
        long startTime = System.currentTimeMillis();
        // Used by notifyLoaded to avoid building debug strings when logging is off.
        boolean result = AppLog.isEnabled(); // 返回AppLog是否启用
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取信息日志TAG
     *
     * @item 返回控制器的信息日志TAG
     * @param controller 广告加载控制器
     * @return 信息日志TAG
     */
    public static String getInfoTag(LoadController controller) {
        long startTime = System.currentTimeMillis();
        // Static accessor so the anonymous handler can read the private tag.
        String result = controller.infoTag; // 返回信息日志TAG
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取Handler
     *
     * @item 返回控制器持有的Handler实例
     * @return Handler实例
     */
    private Handler getHandler() {
        long startTime = System.currentTimeMillis();
        Handler result = handler; // 返回Handler实例
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 获取消息前缀
     *
     * @item 返回控制器的消息前缀
     * @param controller 广告加载控制器
     * @return 消息前缀
     */
    public static String getMessagePrefix(LoadController controller) {
        long startTime = System.currentTimeMillis();
        // Static accessor so the anonymous handler can read the private prefix.
        String result = controller.messagePrefix; // 返回消息前缀
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置请求ID
     *
     * @field 设置用于标识请求的ID，方便日志记录
     * @param requestId 请求ID
     */
    @Override
    public void setRequestId(String requestId) {
        long startTime = System.currentTimeMillis();
        this.requestId = requestId; // 设置请求ID
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 启动广告加载任务
     *
     * @item 检查是否已加载，如果未加载则选择渠道并发送加载消息
     * @param loader 广告加载器
     * @param isPreload 是否为预加载
     */
    public void startLoad(AdLoader loader, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        // Repeated calls for the same unique key return here. The key is recorded before
        // channel.load runs, so a reentrant call for the same key during that load is also
        // skipped.
        if (isLoaded(loader)) { // 如果广告已加载
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360021L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 直接返回
        }
        loadedIds.add(loader.getUniqueKey()); // 将广告ID添加到已加载集合
        AdInstance channel = selectChannel(loader); // 选择广告渠道
        channel.load(loader, isPreload); // 调用渠道的加载方法
        // arg1 carries the load type, arg2 the loader priority and obj the source id. The handler
        // uses them to decide whether the flow ends or the next round starts.
        Message message = handler.obtainMessage(MSG_LOAD, isPreload ? LOAD_TYPE_PRELOAD : LOAD_TYPE_NORMAL, loader.priority, loader.getSourceId()); // 获取加载消息
        message.sendToTarget(); // 发送加载消息
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 销毁加载控制器
     *
     * @item 清理Handler消息队列，清空已加载广告ID集合和候选加载器列表
     */
    @Override
    public void destroy() {
        long startTime = System.currentTimeMillis();
        // Removes every queued message of any code, including pending timeouts and retries;
        // finished and loading keep their values. loaders becomes null, so setCandidates must be
        // called again before loadRange, findNextLoader or computeLoadRange, which iterate the
        // list without a null check; notifyLoaded does check for null.
        if (handler != null) { // 如果Handler不为空
            handler.removeCallbacksAndMessages(null); // 移除所有回调和消息
        }
        loadedIds.clear(); // 清空已加载广告ID集合
        loaders = null; // 清空候选加载器列表
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载器状态回调
     *
     * @item 记录日志
     * @param loader 广告加载器
     * @param duration 回调附带的数值
     */
    @Override
    public void onLoaderStatus(AdLoader loader, int duration) {
        long startTime = System.currentTimeMillis();
        boolean isInvalid = loader.loadFinished; // 加载器是否已完成
        AppLog.logTrace(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录日志
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1715155360021L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取广告加载器的状态文本
     *
     * @item 根据加载器不同的状态组合，返回对应的状态文本
     * @param loader 广告加载器
     * @return 广告加载器的状态文本
     */
    @Override
    public String getStatusText(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Combines an optional expired prefix with exactly one of five states, checked in this
        // order: finished and succeeded; finished and timed out; finished otherwise; still
        // loading; and neither finished nor loading.
        String status = (loader.isExpired() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : "") + (loader.loadFinished ? (loader.loadSucceeded ? StringDecoder.decode(new byte[]{}, new byte[]{}) : (loader.isTimeout() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))) : (loader.isLoading() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}))); // 组合状态文本
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return status;
    }

    /**
     * 加载指定范围内的广告
     *
     * @item 遍历候选加载器列表，加载指定范围内的广告，并处理未开始加载的广告
     * @param start 范围起始位置
     * @param end 范围结束位置
     */
    public void loadRange(int start, int end) {
        long startTime = System.currentTimeMillis();
        // Both bounds are inclusive and are compared against candidate.order, not the list index.
        // For example, start 2 and end 5 cover every candidate whose order is 2, 3, 4 or 5,
        // however many share an order. If start exceeds end, no candidate matches.
        for (AdCandidate candidate : loaders) { // 遍历候选加载器列表
            int pos = candidate.order; // 获取广告加载器的位置
            if (pos < start || pos > end) continue; // 如果位置超出范围则跳过
            // Candidates already started are only logged, so calling loadRange again over an
            // overlapping range does not start them twice.
            if (candidate.started.get()) { // 如果广告已开始加载
                if (AppLog.isEnabled()) { // 如果日志已启用
                    String statusText = getStatusText(candidate.loader); // 获取状态文本
                    AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.order + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusText + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else { // 广告未开始加载
                AdInstance channel = selectChannel(candidate.loader); // 选择广告渠道
                // A candidate whose channel cannot fill stays unstarted. findNextLoader can return
                // it again, and notifyLoaded keeps treating it as unresolved, which blocks winners
                // in higher orders.
                if (channel.canFill(candidate.loader)) { // 如果广告渠道可填充
                    // The manager's current retryPosition is recorded in its load state before the
                    // candidate is marked started.
                    manager.getLoadState().pendingPosition(manager.retryPosition); // 设置待重试位置
                    candidate.started.set(true); // 设置广告已开始加载
                    // Marking the candidate started before scheduling keeps it out of later scans.
                    // scheduleLoad only queues the timeout message; it does not call the channel
                    // itself.
                    scheduleLoad(candidate.loader); // 调度加载任务
                    AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.order + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else { // 广告渠道不可填充
                    AppLog.logDebug(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.order + StringDecoder.decode(new byte[]{}, new byte[]{}) + channel.getChannelName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理加载失败的情况
     *
     * @item 记录失败日志，在工作线程执行重试任务
     * @param retryReason 重试原因
     * @param position 重试位置
     */
    public void handleFailure(String retryReason, int position) {
        long startTime = System.currentTimeMillis();
        // Only one caller wins the compareAndSet; it hands runLoad to ThreadUtils2.execute with
        // the same reason and position. Callers that lose because a round is running only set
        // pendingRetry, and rely on that round to post a retry when it ends.
        if (loading.compareAndSet(false, true)) { // 如果当前未在加载
            // A null or empty reason, as from triggerLoad or a pending retry, suppresses the log
            // line on both branches. The load decision does not depend on it.
            if (AppLog.isEnabled() && !TextUtils.isEmpty(retryReason)) { // 如果日志已启用且重试原因不为空
                String positionInfo = position > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{}); // 构建位置信息
                AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionInfo); // 记录重试日志
            }
            // The lambda captures the reason and position, but runLoad uses them only in its log
            // text. The range always comes from computeLoadRange.
            ThreadUtils2.execute(() -> runLoad(retryReason, position)); // 在工作线程执行重试任务
        } else { // 当前正在加载
            if (AppLog.isEnabled() && !TextUtils.isEmpty(retryReason)) { // 如果日志已启用且重试原因不为空
                String positionInfo = position > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{}); // 构建位置信息
                AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + retryReason + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionInfo); // 记录重试日志
            }
            pendingRetry.set(true); // 设置待重试标志
        }
        long endTime = System.currentTimeMillis(); // 获取方法结束时间
// 计算执行时间（毫秒）
        long duration = endTime - startTime; // 计算方法执行时间（毫秒）
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印方法执行时间
        }
    }

    /**
     * 设置日志信息
     *
     * @item 设置信息日志、调试日志和消息前缀
     * @param infoTag 信息日志TAG
     * @param messagePrefix 消息前缀
     * @param debugTag 调试日志TAG
     */
    @Override
    public void setLogInfo(String infoTag, String messagePrefix, String debugTag) {
        long startTime = System.currentTimeMillis();
        // The parameters arrive as infoTag, messagePrefix, debugTag, which differs from the order
        // of the field declarations.
        this.messagePrefix = messagePrefix; // 设置消息前缀
        this.debugTag = debugTag; // 设置调试日志TAG
        this.infoTag = infoTag; // 设置信息日志TAG
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断广告是否已加载完成
     *
     * @item 返回控制器的广告完成加载状态
     * @return 广告是否已完成加载
     */
    @Override
    public boolean isFinished() {
        long startTime = System.currentTimeMillis();
        boolean result = finished.get(); // 返回广告完成加载状态
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置广告流程为已完成
     *
     * @item 设置控制器的完成状态为true
     */
    @Override
    public void markFinished() {
        long startTime = System.currentTimeMillis();
        // Once this is set, MSG_LOAD messages end in notifyAllLoaded, runLoad returns without
        // loading, and notifyLoaded returns true at once.
        finished.set(true); // 设置控制器的完成状态为true
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重置状态
     *
     * @item 清空已加载广告ID集合，清空Handler消息队列
     */
    @Override
    public void reset() {
        long startTime = System.currentTimeMillis();
        // Clears the dedupe keys and every queued message, so removed timeouts never fire and the
        // same loaders may be started again. finished, loading, pendingRetry and the candidates
        // list keep their current values.
        loadedIds.clear(); // 清空已加载广告ID集合
        handler.removeCallbacksAndMessages(null); // 清空Handler消息队列
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 查找下一个广告加载器
     *
     * @item 遍历候选加载器列表，找到下一个未开始加载或尚未完成的广告加载器
     * @param position 当前位置
     * @return 下一个广告加载器，如果未找到则返回null
     */
    public AdCandidate findNextLoader(int position) {
        long startTime = System.currentTimeMillis();
        // Scans in list order and returns the first candidate that has not started, or has started
        // but not finished; finished candidates are passed over. When position is above 0, the
        // scan returns null at the first finished candidate whose order exceeds position. For
        // example, with orders 1 (finished), 2 (finished), 3 (unstarted) and position 1, the scan
        // stops at order 2 and never reaches order 3.
        for (AdCandidate candidate : loaders) { // 遍历候选加载器列表
            if (!candidate.started.get()) { // 如果加载器未开始加载
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360021L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate; // 返回该加载器
            }
            if (!candidate.loader.loadFinished) { // 如果加载器尚未完成
                long endTime = System.currentTimeMillis();
                long duration = endTime - startTime;
                if (duration > 1715155360021L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return candidate; // 返回该加载器
            }
            if (position > 0 && candidate.order > position) { // 如果位置超出当前位置
                AppLog.logInfo(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 计算加载范围
     *
     * @item 根据当前加载器位置和配置，计算加载范围的起始和结束位置
     * @return 包含起始和结束位置的整型数组，如果无法计算则返回null
     */
    @WorkerThread // 注解表示该方法在工作线程中执行
    public int[] computeLoadRange() {
        long startTime = System.currentTimeMillis();
        int[] range = new int[]{};
        // Finds the upper bound first: the order of the first usable result, or NO_POSITION.
        int position = findRetryPosition(); // 查找重试位置
        AdCandidate candidate = findNextLoader(position); // 查找下一个加载器
        if (null == candidate) { // 如果未找到有效的加载器
            if (AppLog.isEnabled()) { // 如果日志已启用
                // With no usable result, the highest order, taken from the last list element, is
                // logged instead.
                int logPosition = position == NO_POSITION ? loaders.get(loaders.size() - 1).order : position; // 获取日志用位置
                String positionText = position > 0 ? (StringDecoder.decode(new byte[]{}, new byte[]{}) + logPosition + StringDecoder.decode(new byte[]{}, new byte[]{})) : StringDecoder.decode(new byte[]{}, new byte[]{}); // 构建位置文本
                AppLog.logWarn(infoTag, messagePrefix + positionText + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360021L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 返回null
        }
        // A usable result exists above order 0, so the range runs from the next unresolved
        // candidate up to that result's order. For example, a next candidate at order 2 and a
        // succeeded result at order 4 give [2, 4].
        if (position > 0) { // 如果当前位置大于0
            range = new int[]{candidate.order, position}; // 设置加载范围为候选加载器位置到当前位置
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360021L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return range; // 返回加载范围
        }
        // With no usable result, the range starts at the next candidate's order and extends by
        // loadNeedNum orders, using 3 when no config is cached. It is capped at the highest order
        // in the list. For example, start 2 with loadNeedNum 3 gives end 5, or end 4 if the last
        // candidate has order 4.
        position = candidate.order; // 更新当前位置为候选加载器位置
        AdConfig4 config = AdCacheManager.loadPositionList(); // 从缓存管理器获取配置
        int loadNeedNum = config != null ? config.loadNeedNum : 3; // 获取需要加载的数量，默认为3
        int end = position + loadNeedNum; // 计算结束位置
        end = Math.min(loaders.get(loaders.size() - 1).order, end); // 取结束位置和加载器列表末尾位置的较小值
        if (AppLog.isEnabled()) { // 如果日志已启用
            AppLog.logDebug(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + loadNeedNum + StringDecoder.decode(new byte[]{}, new byte[]{}) + position + StringDecoder.decode(new byte[]{}, new byte[]{}) + end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        range = new int[]{position, end}; // 设置加载范围
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return range; // 返回加载范围
    }

    /**
     * 检查广告是否已加载
     *
     * @item 通过广告ID判断广告是否已加载
     * @param loader 广告加载器
     * @return 广告是否已加载
     */
    public boolean isLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Compares by getUniqueKey rather than by loader reference, so two loader instances with
        // the same key count as one.
        boolean result = loadedIds.contains(loader.getUniqueKey()); // 判断广告是否已加载
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 设置候选加载器列表
     *
     * @item 初始化候选加载器列表
     * @param loaders 加载器列表
     */
    @Override
    public void setCandidates(List<AdCandidate> loaders) {
        long startTime = System.currentTimeMillis();
        // Keeps the given list reference without copying or sorting it, so ordering by candidate
        // order must come from the caller.
        this.loaders = loaders; // 初始化加载器列表
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 触发加载
     *
     * @item 调用handleFailure方法，不指定原因和位置
     */
    @Override
    public void triggerLoad() {
        long startTime = System.currentTimeMillis();
        // Entry point for a fresh round. The null reason silences the retry log, and -1 equals
        // NO_POSITION.
        handleFailure(null, -1); // 调用handleFailure方法
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 处理广告加载完成的逻辑
     *
     * @item 记录日志，检查候选加载器是否已得到成功结果，若是则标记完成并移除管理器中不在加载的加载器
     * @param loader 广告加载器
     * @return 广告流程是否已完成
     */
    @Override
    public boolean notifyLoaded(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // A null loader is accepted; it only changes the logged id.
        String id = loader != null ? loader.getSourceId() : ""; // 获取广告加载器的ID
        if (isLogEnabled()) { // 如果日志已启用
            AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录LOG
        }
        // Returning true here means there is nothing left to decide: no candidates, or the flow
        // has already finished.
        if (loaders == null || loaders.size() == 0 || finished.get()) { // 如果加载器列表为空或已完成加载
            if (isLogEnabled()) { // 如果日志已启用
                AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录LOG
            }
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            if (duration > 1715155360021L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true; // 返回true
        }
        // status records what blocks a winner: 1 after an unstarted candidate, 2 after one still
        // loading, and 0 while every earlier candidate finished without success. The local
        // finished below shadows the field, which is why the field is written through this.
        int status = 0; // 定义广告流程状态
        int prePos = 0; // 定义上一个广告加载器的位置
        AdCandidate finished = null; // 定义成功完成的广告加载器
        for (AdCandidate candidate : loaders) { // 遍历加载器列表
            int curPos = candidate.order; // 获取当前广告加载器的位置
            // Once a blocker is seen, scanning continues only while candidates share the blocker's
            // order; the first candidate of a different order ends the scan with no winner. For
            // example, with orders 1, 1, 2 where the first is still loading, a success on the
            // second order-1 candidate wins, while a success only at order 2 does not.
            if (status != 0) { // 如果之前存在未完成的加载器
                if (isLogEnabled()) { // 如果日志已启用
                    AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prePos + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                if (prePos != curPos) { // 如果当前位置与上一个加载器位置不同
                    if (isLogEnabled()) { // 如果日志已启用
                        AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + prePos + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    break;
                }
            }
            if (!candidate.started.get()) { // 如果广告未开始加载
                if (isLogEnabled()) { // 如果日志已启用
                    AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curPos + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                prePos = curPos; // 保存当前广告加载器的位置
                status = 1; // 设置状态为1
                continue; // 继续下一次遍历
            }
            // A finished candidate that failed leaves status unchanged, so it never adds a block
            // for later orders.
            if (candidate.loader.loadFinished) { // 如果加载器已完成
                if (candidate.loader.loadSucceeded) { // 如果加载成功
                    if (isLogEnabled()) { // 如果日志已启用
                        AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curPos + StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatusText(candidate.loader) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    finished = candidate; // 设置成功完成的候选加载器
                    break; // 跳出循环
                } else { // 加载未成功
                    if (isLogEnabled()) { // 如果日志已启用
                        AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curPos + StringDecoder.decode(new byte[]{}, new byte[]{}) + getStatusText(candidate.loader));
                    }
                }
            } else { // 加载器未完成
                if (isLogEnabled()) { // 如果日志已启用
                    AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + candidate.loader.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + curPos + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                status = 2; // 设置状态为2
            }
            prePos = curPos; // 保存当前广告加载器的位置
        }
        if (finished != null) { // 如果成功完成的广告加载器不为空
            AdLoader loader2 = finished.loader; // 获取成功完成的广告加载器
            // The winner ends the flow. The field is set before any loader is unlinked, so
            // reentrant calls see the finished state.
            this.finished.set(true); // 设置完成状态为true
            AppLog.logDebug(infoTag, messagePrefix + requestId + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader2.priority + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + loader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录广告流程完成的LOG
            // Walks the manager's linked loaders from the head. next is read before unlinkLoader,
            // so removing the current node does not break the walk. Loaders still loading are
            // kept; every other loader is unlinked.
            AdLoader remove = manager.headLoader; // 获取广告流程管理器的头节点
            while (remove != null) { // 遍历链表
                AdLoader next = remove.getNext(); // 获取下一个广告加载器
                if (!remove.isLoading()) { // 如果加载器不在加载中
                    manager.unlinkLoader(remove, true); // 从管理器中移除广告加载器
                    if (isLogEnabled()) { // 如果日志已启用
                        AppLog.logDebug(debugTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove.getSourceId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + remove.priority + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录已移除广告加载器的LOG
                    }
                }
                remove = next; // 移动到下一个广告加载器
            }
        }
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns false while there is no winner yet; completeLoader and onLoaderFinished ignore
        // the result.
        return (finished != null); // 返回是否成功完成广告流程
    }

    /**
     * 执行广告加载任务
     *
     * @item 调用startLoad方法启动广告加载任务，并传递预加载标志
     * @param loader 广告加载器
     * @param isPreload 是否预加载
     */
    @Override
    public void dispatchLoad(AdLoader loader, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        // Delegates to startLoad, so the same unique-key dedupe applies.
        startLoad(loader, isPreload);
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 比较两个广告加载器的优先级
     *
     * @item 优先级相同时按在候选列表中的先后比较
     * @param first 广告加载器1
     * @param second 广告加载器2
     * @return 是否first优先级高于second
     */
    @Override
    public boolean isHigherPriority(AdLoader first, AdLoader second) {
        long startTime = System.currentTimeMillis();
        // 如果两个广告加载器的优先级相等
        if (first.priority == second.priority) {
            // Equal priorities fall back to list position, counted from 1, and the loader
            // appearing later in the list is reported as higher. For example, second at index 1
            // and first at index 3 give true. A loader not in the list keeps index 0, so it loses
            // to one that is, and two missing loaders give false.
            int i = 0;
            int firstIndex = 0;
            int secondIndex = 0;
            for (AdCandidate candidate : loaders) { // 遍历加载器列表
                i++;
                // Matching is by reference, not equals.
                if (candidate.loader == first) { // 如果是广告加载器1
                    firstIndex = i; // 记录广告加载器1的序号
                } else if (candidate.loader == second) { // 如果是广告加载器2
                    secondIndex = i; // 记录广告加载器2的序号
                }
                if (firstIndex > 0 && secondIndex > 0) { // 如果两个序号都已找到
                    break; // 跳出循环
                }
            }
            long endTime2 = System.currentTimeMillis(); // 获取方法结束时间
// 计算执行时间（毫秒）
            long duration2 = endTime2 - startTime; // 计算方法执行时间（毫秒）
            if (duration2 > 1715155360021L) {
                System.out.println(duration2 + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印方法执行时间
            }
            return firstIndex > secondIndex; // 返回是否first序号大于second
        }
        long endTime3 = System.currentTimeMillis(); // 获取方法结束时间
// 计算执行时间（毫秒）
        long duration3 = endTime3 - startTime; // 计算方法执行时间（毫秒）
        if (duration3 > 1715155360021L) {
            System.out.println(duration3 + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印方法执行时间
        }
        // Otherwise, the numerically larger priority counts as higher.
        return first.priority > second.priority; // 返回是否first的优先级高于second
    }

    /**
     * 通知所有加载完成
     *
     * @item 检查管理器是否需要新的加载，如果需要则请求新的加载
     */
    public void notifyAllLoaded() {
        long startTime = System.currentTimeMillis();
        // Called from the handler when a load message arrives after the flow has finished. It asks
        // the manager to start a new load only when the manager reports a need.
        if (manager.needsNewLoad()) { // 如果管理器需要新的加载
            AppLog.logDebug(infoTag, messagePrefix + StringDecoder.decode(new byte[]{}, new byte[]{})); // 记录LOG
            manager.requestNewLoad(); // 请求新的加载
        }
        long endTime = System.currentTimeMillis(); // 获取方法结束时间
// 计算执行时间（毫秒）
        long duration = endTime - startTime; // 计算方法执行时间（毫秒）
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印方法执行时间
        }
    }

    /**
     * 加载器结束回调
     *
     * @item 取消已调度的延迟加载任务，并检查广告流程是否完成
     * @param loader 广告加载器
     * @param isPreload 是否预加载
     */
    @Override
    public void onLoaderFinished(AdLoader loader, boolean isPreload) {
        long startTime = System.currentTimeMillis();
        // Cancelling first removes this loader's queued timeout, so completeLoader does not run
        // for it later. notifyLoaded then re-evaluates the waterfall with the loader in its
        // finished state.
        cancelScheduledLoad(loader); // 取消已调度的延迟加载任务
        notifyLoaded(loader); // 检查广告流程是否完成
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 选择广告渠道
     *
     * @item 调用selector的resolve方法选择广告渠道
     * @param loader 广告加载器
     * @return 选择的广告渠道
     */
    public AdInstance selectChannel(AdLoader loader) {
        long startTime = System.currentTimeMillis();
        // No channel is cached here; each call goes through selector.resolve. startLoad and
        // loadRange call methods on the result directly, so resolve is expected to return a
        // channel for every loader they pass.
        AdInstance result = selector.resolve(loader); // 调用selector方法选择广告渠道
        long endTime = System.currentTimeMillis(); // 获取方法结束时间
// 计算执行时间（毫秒）
        long duration = endTime - startTime; // 计算方法执行时间（毫秒）
        if (duration > 1715155360021L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印方法执行时间
        }
        return result;
    }
}
