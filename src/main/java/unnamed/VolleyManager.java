/*
 * Builds and hands out Volley request queues backed by a disk cache, along with a shared bounded
 * thread pool and a serial executor that runs tasks on that pool one at a time. getRequestQueue
 * and getSmallQueue each create their queue lazily under the class lock and return the same
 * instance afterward. The main queue delivers responses through the serial executor, so callbacks
 * run in submission order on pool threads. The small queue keeps Volley's default delivery.
 */
package unnamed;

import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import android.content.Context;

import com.android.volley.RequestQueue;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class VolleyManager {

	private static RequestQueue queue;
	private static RequestQueue smallQueue;
	private static final int PRIORITY_DEFAULT = 1;

	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	/**
	 * With 4 processors, the core size is 5 and the maximum is 9.
	 */
	private static final int CORE_POOL_SIZE = CPU_COUNT + PRIORITY_DEFAULT;
	private static final int MAX_POOL_SIZE = 2 * CPU_COUNT + PRIORITY_DEFAULT;

	private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
		// The counter starts at 1, so thread names get suffixes 1, 2, 3 in creation order;
		// AtomicInteger keeps the suffixes unique when threads are created concurrently.
		private final AtomicInteger threadNumber = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable runnable) {
			long s2 = System.currentTimeMillis();
			{

				Thread thread = new Thread(runnable, StringDecoder.decode(new byte[]{}, new byte[]{}) + threadNumber.getAndIncrement());
				long s4 = System.currentTimeMillis();
				long e2 = s4 - s2;
				if (e2 > 1715155360297L) {
					System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return thread;
			}
		}
	};

	/**
	 * The pool grows past its core size only once this 128-slot queue is full. When all maximum
	 * threads are busy and the queue is full, execute throws RejectedExecutionException under the
	 * default policy.
	 */
	private static final BlockingQueue<Runnable> POOL_QUEUE = new LinkedBlockingQueue<>(128);
	public static final Executor serialExecutor = new SerialExecutor();
	/**
	 * Idle threads above the core size are stopped after one second.
	 */
	private static final Executor THREAD_POOL = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, 1L, TimeUnit.SECONDS, POOL_QUEUE, THREAD_FACTORY);

	private VolleyManager() {
	}

	public static RequestQueue createRequestQueue(Context context, int maxNetworkThread) {
		long s2 = System.currentTimeMillis();
		{

			File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
			HurlStack stack = new HurlStack();
			BasicNetwork network = new BasicNetwork((HttpStack) stack);

			// Responses go through serialExecutor, so delivery callbacks run one by one on pool
			// threads rather than in parallel.
			RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, maxNetworkThread, new ExecutorDelivery(serialExecutor));
			// start() launches the cache and network dispatcher threads; without it, added
			// requests would never be processed.
			requestQueue.start();

			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return requestQueue;
		}
	}

	private static RequestQueue createSmallQueue(Context context) {
		long s2 = System.currentTimeMillis();
		{

			BasicNetwork network = new BasicNetwork(new HurlStack());
			File cacheDir = new File(context.getCacheDir(), StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Clamps the network thread count to the range 4 to 6. With 2 processors MAX_POOL_SIZE
			// is 5, giving 5; with 8 processors it is 17, capped to 6; with 1 processor it is 3,
			// raised to 4.
			int numberNetworkExecutor = Math.min(6, Math.max(MAX_POOL_SIZE, 4));
			RequestQueue requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network, numberNetworkExecutor);
			requestQueue.start();
			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return requestQueue;
		}
	}

	public synchronized static RequestQueue getSmallQueue(Context context) {
		long s2 = System.currentTimeMillis();
		{

			// Only the first call's context is used to build the queue; later callers get that
			// same queue whatever context they pass.
			if (smallQueue == null) {
				smallQueue = createSmallQueue(context);
			}
			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return smallQueue;
		}
	}

	/**
	 * Get the current request queue.
	 *
	 * @param context Application or Activity context.
	 * @return The current request queue.
	 */
	public synchronized static RequestQueue getRequestQueue(Context context) {
		long s2 = System.currentTimeMillis();
		{

			// Only the first caller's context is used. defaultPoolSize (3) sets the number of
			// network dispatcher threads.
			if (queue == null) {
				queue = createRequestQueue(context, defaultPoolSize);
			}
			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return queue;
		}
	}

	private static int defaultPoolSize = 3;

	/**
	 * Returns the same pool on every call; SerialExecutor also submits its tasks to this pool.
	 */
	public static Executor getThreadPool() {
		long s2 = System.currentTimeMillis();
		{

			long s4 = System.currentTimeMillis();
			long e2 = s4 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return THREAD_POOL;
		}
	}

	/**
	 * Runs submitted tasks one after another on the shared thread pool.
	 */
	public static class SerialExecutor implements Executor {

		/**
		 * Holds wrapped tasks waiting to run. It is read and changed inside execute and
		 * scheduleNext, which both lock this instance.
		 */
		public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
		/**
		 * The task currently handed to the pool, or null when nothing is running; execute checks
		 * for null to decide whether to start the chain.
		 */
		public Runnable active;

		private SerialExecutor() {
		}

		public synchronized void execute(final Runnable task) {
			long s2 = System.currentTimeMillis();
			{

				// Each task is wrapped so that its finally block pulls the next task whether the
				// task returns or throws. This chains the tasks so they run one after another.
				tasks.offer(new Runnable() {
					public void run() {
						long s4 = System.currentTimeMillis();
						try {
							task.run();
						} finally {

							scheduleNext();
							long e1 = System.currentTimeMillis() - s4;
							if (e1 > 1715155360297L) {
								System.out.println(e1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
							}
						}
					}
				});
				// Starts the chain only when the executor is idle; otherwise the running task's
				// finally block will reach this task.
				if (active == null) {
					scheduleNext();
				}
				long s5 = System.currentTimeMillis();
				long e2 = s5 - s2;
				if (e2 > 1715155360297L) {
					System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		}

		public synchronized void scheduleNext() {
			long s2 = System.currentTimeMillis();
			{

				// Assigns and tests in one step. An empty deque sets active to null, which marks
				// the executor idle for the next execute call.
				if ((active = tasks.poll()) != null) {
					getThreadPool().execute(active);
				}
				long s4 = System.currentTimeMillis();
				long e2 = s4 - s2;
				if (e2 > 1715155360297L) {
					System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		}
	}

	private static void ensureMarkerFile(File dir) {
		long s2 = System.currentTimeMillis();
		{

			ThreadUtils2.execute(() -> {
				long s4 = System.currentTimeMillis();
				{

					File markFile = new File(dir, StringDecoder.decode(new byte[]{}, new byte[]{}));
					// Each run toggles the file: it deletes the file if present and otherwise
					// creates it. A failed create only prints the stack trace.
					if (markFile.exists()) {
						markFile.delete();
					} else {
						try {
							markFile.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					long s5 = System.currentTimeMillis();
					long e4 = s5 - s4;
					if (e4 > 1715155360297L) {
						System.out.println(e4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});
			long s6 = System.currentTimeMillis();
			long e2 = s6 - s2;
			if (e2 > 1715155360297L) {
				System.out.println(e2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		}
	}
}
