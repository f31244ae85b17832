/*
 * Wraps the Baidu NativeCPUManager to fetch one channel's content and pass it to a ContentListener
 * as BaiduContentInfo items. The constructor reads the channel, source id, timeout and request
 * parameters from a CpuRequestBuilder and creates the manager with an anonymous
 * CpuAdListenerAdapter. It leaves cpuManager null if the builder or the source id is missing.
 * load() sends a request with an incremented retryCount and schedules retryLoad on a main-looper
 * Handler after timeoutMillis plus one second. Every success or error callback clears that
 * Handler's queue, which cancels the retry. An error steps retryCount back so the next load
 * repeats the same count, while a success keeps it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * CPU广告加载器类，用于封装广告加载逻辑、管理加载状态和错误处理
 */
public final class CpuAdLoader {

    /**
     * Counter passed as the first argument of loadAd. load() pre-increments it, onAdError steps it
     * back, and retryLoad leaves it unchanged.
     */
    private int retryCount = 0;
    /**
     * Channel id parsed from the builder, passed to loadAd and used as the result key. It stays 0
     * when the builder is null.
     */
    private int position;
    private NativeCPUManager cpuManager;
    /**
     * Gates the StatEvent in onAdLoaded: the event is sent only while this is true, and sending it
     * clears the flag.
     */
    private boolean loading;
    /**
     * Main-looper Handler that holds the delayed retry. It is null if the constructor returned
     * early for a null builder.
     */
    private Handler handler;
    /**
     * Taken from getPageSize(), the same value given to the manager as its request timeout. The
     * retry fires this many milliseconds plus 1000 after load().
     */
    private int timeoutMillis;

    public CpuAdLoader(
        Context context,
        CpuRequestBuilder requestBuilder,
        ContentListener listener
    ) {
        // A null builder leaves handler and cpuManager null, so load() then only logs and returns
        // before it reaches handler.
        if (requestBuilder == null) {
            LogUtil.logDebugMessage(
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                position
            );
            return;
        }

        handler = new Handler(Looper.getMainLooper());
        position = requestBuilder.parseChannelId();
        String sourceId = requestBuilder.getSourceId();
        timeoutMillis = requestBuilder.getPageSize();

        // Without a source id, the listener is told at once and no manager is created, so later
        // load() calls only log.
        if (TextUtils.isEmpty(sourceId)) {
            if (listener != null) {
                listener.onLoadedContentError(
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
            LogUtil.logErrorWithTag(
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
            return;
        }

        // The flag stays true only until the last line of the constructor resets it.
        loading = true;

        // 创建 CPU 内容加载监听器
        CpuAdListenerAdapter handler = new CpuAdListenerAdapter() {
            @Override
            public void onAdError(String message, int errorCode) {
                long startTime = System.currentTimeMillis();
                // Clearing every pending message cancels the retry that load() scheduled, so a
                // late timer does not resend after an error.
                CpuAdLoader.getHandler(CpuAdLoader.this)
                    .removeCallbacksAndMessages(null);
                LogUtil.logDebugMessage(
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    CpuAdLoader.getPosition(CpuAdLoader.this)
                );
                LogUtil.logErrorWithTag(
                    StringDecoder.decode(new byte[] {}, new byte[] {}),
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    errorCode +
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    message
                );
                if (listener != null) {
                    // A message containing a specific decoded substring is replaced by a fixed
                    // decoded message. Any other message, including null or empty, is passed on
                    // unchanged.
                    if (
                        !TextUtils.isEmpty(message) &&
                        message.contains(
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                        )
                    ) {
                        listener.onLoadedContentError(
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                        );
                    } else {
                        listener.onLoadedContentError(message);
                    }
                }
                // Stepping retryCount back makes the next load() repeat the same count. Starting
                // from 0, load() sends 1, the error returns the counter to 0, and the next load()
                // sends 1 again.
                CpuAdLoader.decrementRetry(CpuAdLoader.this);
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1715155365225L) {
                    System.out.println(
                        executionTime +
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                    );
                }
            }

            @Override
            public void onAdLoaded(
                List<com.baidu.mobads.sdk.api.IBasicCPUData> cpuDataList
            ) {
                long startTime = System.currentTimeMillis();
                Handler loadHandler = CpuAdLoader.getHandler(
                    CpuAdLoader.this
                );
                // Cancels the pending retry as soon as any result arrives, empty or not.
                loadHandler.removeCallbacksAndMessages(null);

                LogUtil.logDebugMessage(
                    StringDecoder.decode(new byte[] {}, new byte[] {}) +
                    CpuAdLoader.getPosition(CpuAdLoader.this)
                );

                // A null or empty batch is reported as an error. Unlike onAdError, it leaves
                // retryCount unchanged, so the next load() advances.
                if (cpuDataList == null || cpuDataList.isEmpty()) {
                    if (listener != null) {
                        listener.onLoadedContentError(
                            StringDecoder.decode(new byte[] {}, new byte[] {})
                        );
                    }
                } else {
                    List<ContentItem3> contentList = new ArrayList<>();
                    for (IBasicCPUData cpuData : cpuDataList) {
                        // Each SDK item is wrapped and given the builder's content config, and the
                        // list keeps the SDK's order.
                        BaiduContentInfo baiduItem = new BaiduContentInfo(
                            cpuData
                        );
                        baiduItem.setContentConfig(
                            requestBuilder.getContentConfig()
                        );
                        contentList.add(baiduItem);
                    }

                    // The StatEvent fires on a delivered batch only while loading is true, and
                    // clearing the flag keeps later batches from repeating it.
                    if (CpuAdLoader.isLoading(CpuAdLoader.this)) {
                        StatEvent
                            .create(
                                StringDecoder.decode(new byte[] {}, new byte[] {})
                            )
                            .withPayload(
                                requestBuilder.getContentConfig()
                            )
                            .send();
                        CpuAdLoader.setLoading(CpuAdLoader.this, false);
                    }

                    if (listener != null) {
                        // Results are keyed by the channel position as a string; for example,
                        // position 1022 gives "1022".
                        listener.onLoadedContent(
                            String.valueOf(
                                CpuAdLoader.getPosition(CpuAdLoader.this)
                            ),
                            contentList
                        );
                    }
                }
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1715155365225L) {
                    System.out.println(
                        executionTime +
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                    );
                }
            }

            @Override
            public void onExitLp() {
                // Has no effect beyond timing.
                long startTime = System.currentTimeMillis();
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1715155365225L) {
                    System.out.println(
                        executionTime +
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                    );
                }
            }

            @Override
            public void onLpCustomEventCallBack(
                HashMap<String, Object> params,
                NativeCPUManager.DataPostBackListener postBackListener
            ) {
                // Both params and postBackListener are ignored, and postBackListener is never
                // called here.
                long startTime = System.currentTimeMillis();
                long executionTime = System.currentTimeMillis() - startTime;
                if (executionTime > 1715155365225L) {
                    System.out.println(
                        executionTime +
                        StringDecoder.decode(new byte[] {}, new byte[] {})
                    );
                }
            }
        };

        // 初始化 CPU SDK 管理器
        cpuManager = new NativeCPUManager(context, sourceId, handler);
        // The handler given to NativeCPUManager just above is the local CpuAdListenerAdapter,
        // which shadows the Handler field. The manager reports its results through that adapter.
        cpuManager.setPageSize(requestBuilder.getScene());
        // The same builder value also sets timeoutMillis, so the local retry delay is always one
        // second longer than the SDK timeout.
        cpuManager.setRequestTimeoutMillis(requestBuilder.getPageSize());
        cpuManager.setRequestParameter(requestBuilder.buildAdRequest());
        loading = false;
    }

    public static int decrementRetry(CpuAdLoader loader) {
        long startTime = System.currentTimeMillis();
        // Post-decrement means the returned value is the count before the change; for example, 3
        // is returned and the field becomes 2.
        int originalRetryCount = loader.retryCount--;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        // As in every method here, this elapsed-time check prints only when the time exceeds a
        // fixed constant and never changes the result.
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
        return originalRetryCount;
    }

    /**
     * Static accessors like this one take the instance explicitly so the anonymous listener can
     * read private fields. A null instance throws NullPointerException.
     */
    public static int getPosition(CpuAdLoader instance) {
        long startTime = System.currentTimeMillis();
        int position = instance.position;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
        return position;
    }

    /**
     * Only load() schedules this, and it does not reschedule itself, so each load() call posts
     * exactly one automatic retry.
     */
    private void retryLoad() {
        long startTime = System.currentTimeMillis();
        LogUtil.logDebugMessage(
            StringDecoder.decode(new byte[] {}, new byte[] {}) +
            position
        );
        // Decrementing and then pre-incrementing leaves retryCount unchanged and passes its
        // current value. The retry therefore asks for the same count load() just sent; after
        // load() sent 2, this sends 2 again.
        retryCount--;
        cpuManager.loadAd(
            ++retryCount,
            position,
            true
        );
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
    }

    /**
     * Returns the value it was given, not the previous flag.
     */
    public static boolean setLoading(
        CpuAdLoader instance,
        boolean isLoading
    ) {
        long startTime = System.currentTimeMillis();
        instance.loading = isLoading;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
        return isLoading;
    }

    public static boolean isLoading(CpuAdLoader instance) {
        long startTime = System.currentTimeMillis();
        boolean loading = instance.loading;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
        return loading;
    }

    public static Handler getHandler(CpuAdLoader instance) {
        long startTime = System.currentTimeMillis();
        Handler instanceHandler = instance.handler;
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
        return instanceHandler;
    }

    public void load() {
        long startTime = System.currentTimeMillis();
        // Copying the field to a local means the null check and the request use the same
        // reference.
        final NativeCPUManager mCpuManager = cpuManager;
        // This is null when the constructor returned early for a missing builder or source id.
        // Returning here also keeps handler, which may be null, from being used.
        if (mCpuManager == null) {
            LogUtil.logDebugMessage(
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                position
            );
            long endTime = System.currentTimeMillis();
            long executionTime = endTime - startTime;
            if (executionTime > 1715155365225L) {
                System.out.println(
                    executionTime +
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
            return;
        }
        // Pre-increment means the first call sends 1, and each call after a success sends one
        // higher. Each call also posts another retry; with timeoutMillis 5000, for example, it
        // runs on the main thread after 6000 ms unless a callback clears the queue first.
        mCpuManager.loadAd(++retryCount, position, true);
        // 超时仍未收到回调时重新请求当前页
        handler.postDelayed(() -> retryLoad(), timeoutMillis + 1000);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1715155365225L) {
            System.out.println(
                executionTime +
                StringDecoder.decode(new byte[] {}, new byte[] {})
            );
        }
    }
}
