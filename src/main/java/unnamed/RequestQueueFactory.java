/*
 * Lazily builds and caches Volley RequestQueues that send HTTP through OkHttp via OkHttpStack.
 * Each queue has a disk cache under the app cache dir and hands responses to
 * AsyncTask.SERIAL_EXECUTOR. The two cached getters differ only in context and thread count.
 */
package unnamed;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.ExecutorDelivery;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.RequestQueue;

import java.io.File;

import okhttp3.OkHttpClient;

public class RequestQueueFactory {

    private static RequestQueue contextQueue;
    private static RequestQueue applicationQueue;
    private static RequestQueue sharedQueue;

    private RequestQueueFactory() {
    }

    public static synchronized RequestQueue getApplicationQueue() {
        // Uses one fewer network thread than there are cores, between 1 and 4: 8 cores gives 4, 2
        // cores gives 1.
        int core = Runtime.getRuntime().availableProcessors();
        if (applicationQueue == null) {
            applicationQueue = createQueue(AppActionUtils.getApplication(),
                    Math.min(4, Math.max(1, core - 1)));
        }
        return applicationQueue;
    }

    public static synchronized RequestQueue getContextQueue(Context context) {
        // Uses at least 6 threads: 8 cores gives 7 and 4 cores gives 6. Only the first call's
        // context is used, and later calls return the same queue.
        int core = Runtime.getRuntime().availableProcessors() - 1;
        if (contextQueue == null) {
            contextQueue = createQueue(context, Math.max(6, core));
        }
        return contextQueue;
    }


    /**
     * Each call builds a new client and a new started queue that is not cached; maxConcurrent sets
     * the network thread pool size.
     */
    public static RequestQueue createQueue(Context context, int maxConcurrent) {
        File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        //创建okhttp
        final OkHttpClient okHttpClient = new OkHttpClient
                .Builder()
                .build();
        OkHttpStack stack = new OkHttpStack(okHttpClient);
        BasicNetwork network = new BasicNetwork(stack);
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir),
                network,
                maxConcurrent,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // Requests are not dispatched until the queue is started.
        queue.start();
        return queue;
    }
}
