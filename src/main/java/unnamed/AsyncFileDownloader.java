/*
 * Downloads files over OkHttp into cache files supplied by StrategyCacheManager and keeps at most
 * one in-flight download per cache key through the shared pendingUrls set. startDownload is a
 * forced refresh: it is throttled per key, deletes any cached copy, and downloads with no caller
 * callback. loadFile serves a readable cached file at once and otherwise downloads and forwards
 * the result to its caller. Both hand off to enqueueDownload, whose OkHttp callback writes the
 * body to the target file and reports the path or error, and the wrapping callbacks are where the
 * key is cleared from pendingUrls.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

/**
 * 异步文件下载器
 * 负责管理文件下载，并确保同一缓存键不会被并发下载
 * 通过结果回调机制通知下载完成状态
 */
public class AsyncFileDownloader {
    
    // 待下载的缓存键集合，用于防止并发下载同一文件
    private final Set<String> pendingUrls;
    // 文件缓存管理器
    private final StrategyCacheManager cache;
    // 最小请求间隔时间（毫秒）
    public static final int MIN_REQUEST_INTERVAL_MS = 5 * 60 * 1000;
    // 记录每个缓存键的最后请求时间
    private final Map<String, Long> lastRequestTimes;

    /**
     * 构造函数
     * @param cache 文件缓存管理器
     */
    public AsyncFileDownloader(StrategyCacheManager cache) {
        this.cache = cache;
        // Synchronized because keys are added on the calling thread and removed from OkHttp
        // callback threads.
        this.pendingUrls = Collections.synchronizedSet(new HashSet<String>());
        // Nothing in this class removes entries, so each key's last request time is kept for the
        // downloader's lifetime.
        this.lastRequestTimes = new HashMap<>();
    }

    /**
     * 开始下载文件
     * @param key 文件缓存键
     * @param url 文件下载URL
     * @param callback 下载结果回调
     */
    private void enqueueDownload(final String key, String url, final ResultCallback6<String> callback) {

        // Request.Builder.url throws on a malformed URL, so that failure surfaces on the caller's
        // thread before anything is enqueued.
        Request request = new Request.Builder()
                .url(url)
                .build();

        // enqueue returns immediately, and both callback methods run later on an OkHttp dispatcher
        // thread.
        HttpRequestHelper.getHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败时通知回调
                if (callback != null) {
                    callback.onFailure(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 获取缓存文件，用于存储下载内容
                File target = cache.getCacheFile(key);
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{})
                        + target.getAbsolutePath());
                BufferedSink sink = null;
                String errorMessage = null;
                boolean result = true;
                try {
                    // 将网络响应内容写入缓存文件
                    sink = Okio.buffer(Okio.sink(target));
                    // writeAll drains the body source into the cache file for this key, streaming
                    // rather than holding it in memory.
                    sink.writeAll(response.body().source());
                    // Closing flushes the buffer, so the file is complete before success is
                    // reported below.
                    sink.close();
                } catch (Exception e) {
                    // 写入过程中发生异常
                    result = false;
                    // The message is kept so the failure callback can carry it after the stream is
                    // closed.
                    errorMessage = e.getMessage();
                    e.printStackTrace();
                    if (sink != null) {
                        sink.close();
                    }
                } catch (Throwable t) {
                    // 其他错误：关闭输出后继续抛出
                    if (sink != null) {
                        sink.close();
                    }
                    // Errors that are not Exceptions close the sink and propagate without
                    // notifying the callback.
                    throw t;
                }
                
                // 根据下载结果通知回调
                if (callback != null) {
                    // result stays true only if both the write and the close finished without an
                    // Exception.
                    if (result) {
                        callback.onSuccess(target.getAbsolutePath());
                    } else {
                        callback.onFailure(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage);
                    }
                }
            }
        });

    }

    /**
     * 开始下载文件，并管理下载状态
     * @param key 文件缓存键
     * @param url 文件下载URL
     */
    public void startDownload(final String key, String url) {
        // 检查是否已在下载队列中
        if (pendingUrls.contains(key)) {
            // A repeat call while this key is pending is dropped with no notice.
            return;
        }
        
        // 检查请求频率
        Long lastRequestTime = lastRequestTimes.get(key);
        if (lastRequestTime == null) {
            // A missing time counts as 0, so the first request for a key always passes the
            // interval check.
            lastRequestTime = 0L;
        }

        // 如果请求过于频繁，直接返回
        if (System.currentTimeMillis() - lastRequestTime < MIN_REQUEST_INTERVAL_MS) {
            // Example: last request at 1,000,000 ms and now 1,200,000 ms gives 200,000 < 300,000,
            // so no download starts.
            return;
        }

        // 更新最后请求时间
        lastRequestTimes.put(key, System.currentTimeMillis());
        // 添加到待下载集合
        pendingUrls.add(key);

        // 如果存在旧文件，先删除
        File existedFile = this.cache.getReadableFile(key);
        if (existedFile != null) {
            // The old copy is removed before downloading, so startDownload always refetches
            // instead of reusing the cache.
            this.cache.deleteFile(existedFile);
        }

        // 开始下载
        enqueueDownload(key, url, new ResultCallback6<String>() {
            // The downloaded path is not passed on; this callback only releases the key.
            @Override
            public void onSuccess(String localPath) {
                // 下载成功，从待下载集合中移除
                pendingUrls.remove(key);
            }

            @Override
            public void onError(String errorMessage) {
                // 下载失败，从待下载集合中移除
                pendingUrls.remove(key);
            }
        });
    }

    /**
     * 加载文件（如果不存在则下载）
     * @param key 文件缓存键
     * @param url 文件下载URL
     * @param callback 下载结果回调（可为null）
     */
    public void loadFile(final String key, String url, final ResultCallback6<String> callback) {
        // 首先尝试从缓存获取文件
        File local = this.cache.getReadableFile(key);
        // Cache hits return synchronously on the caller's thread, with no network call and no
        // throttle check.
        if (local != null) {
            // 文件已存在，直接返回
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (callback != null) {
                callback.onSuccess(local.getAbsolutePath());
            }
            return;
        }
        
        // 检查是否已在下载队列中
        if (pendingUrls.contains(key)) {
            // 已在下载中，只记录日志后返回
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + key
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A caller arriving while a download is pending gets no callback at all; only the
            // first caller's callback is notified.
            return;
        }
        
        // 添加到待下载集合
        pendingUrls.add(key);
        
        // 开始下载
        enqueueDownload(key, url, new ResultCallback6<String>() {
            @Override
            public void onSuccess(String localPath) {
                // The key is released before forwarding, so the caller's callback can start
                // another load for the same key.
                pendingUrls.remove(key);
                if (callback != null) {
                    callback.onSuccess(localPath);
                }
            }
            
            @Override
            public void onError(String errorMessage) {
                pendingUrls.remove(key);
                if (callback != null) {
                    callback.onFailure(errorMessage);
                }
            }
        });
        
    }
}
