/*
 * Fetches ad strategy data through AdStrategyRequester and turns the responses into a Catalog,
 * whose entries hold report items first and then the configs the shared StrategyCacheManager
 * resolves. Results reach the caller through callbacks, and only once the store's asynchronous
 * parsing step has finished. The store is given this manager as its requester, and the
 * AsyncFileDownloader uses the same store. loadStrategy records the outcome of the first load in
 * loadState. Callbacks added before that outcome wait in pendingCallbacks until
 * notifyPendingCallbacks posts them to the main thread.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class AdStrategyManager2 {

	public static final int STATE_NONE = 0;
	public static final int STATE_FAILED = 2;
	public static final int STATE_SUCCESS = 1;
	/**
	 * Leaves STATE_NONE when the first load result arrives. A success always sets STATE_SUCCESS,
	 * but a failure only sets STATE_FAILED while the state is still STATE_NONE, so a later failure
	 * never hides an earlier success.
	 */
	private int loadState = STATE_NONE;
	private final StrategyCacheManager store;
	public static final boolean DEBUG = false;
	private final AdStrategyRequester strategyFetcher;
	private final AsyncFileDownloader downloader;
	// Callbacks waiting for the first strategy load to finish
	private final List<ResultCallback5<Boolean>> pendingCallbacks = new ArrayList<>();
	private static final String decodedTag;

	public AdStrategyManager2() {
		this.strategyFetcher = new AdStrategyRequester(AppBootstrap3.getAppContext());
		this.store = StrategyCacheManager.getInstance();
		// The store gets its back-reference to this manager before the downloader is built around
		// the same store.
		this.store.setRequester(this);
		this.downloader = new AsyncFileDownloader(this.store);
	}

	static {
		decodedTag = StringDecoder.decode(new byte[]{}, new byte[]{});
	}

	public static AdStrategyManager2 getInstance() {
		return AdStrategyManager2.Holder.getInstance();
	}

	public static StrategyCacheManager getStore(AdStrategyManager2 manager) {
		return manager.store;
	}

	/**
	 * The Catalog's entries list is the same list filled below, so report items land first and
	 * parsed strategy configs are appended later. success fires only from the parseStrategies
	 * callback and is skipped when null.
	 */
	public void requestStrategy(Callbacks.ResponseListener<Catalog> success, Callbacks.ErrorListener failure) {
		this.strategyFetcher.requestStrategyJson(
				response -> {
					Catalog catalog = new Catalog();
					final ArrayList entries = new ArrayList<>();
					catalog.setEntries(entries);

					JSONArray req = response.optJSONArray(
							StringDecoder.decode(new byte[]{}, new byte[]{})
					);
					// The org.json array is turned back into text so fastjson can bind it to
					// Report objects.
					List<Catalog.Report> requirements = JSON.parseArray(
							req.toString(),
							Catalog.Report.class
					);
					entries.addAll(requirements);

					JSONArray strategyArray = response.optJSONArray(
							StringDecoder.decode(new byte[]{}, new byte[]{})
					);
					this.store.parseStrategies(
							strategyArray,
							configs -> {
								entries.addAll(configs);
								if (success != null) {
									success.onResponse(catalog);
								}
							});
				},
				failure
		);
	}

	public void loadStrategy(ResultCallback6<Catalog> callback) {
		this.strategyFetcher.requestAutoStrategy(response -> {
			this.loadState = STATE_SUCCESS;
			// The caller's callback runs before the queued listeners are notified.
			callback.onSuccess(StrategyConverter.parseResponse(response));
			this.notifyPendingCallbacks(true);
		}, err -> {
			callback.onError(err.getMessage());
			if (this.loadState == STATE_NONE) {
				this.loadState = STATE_FAILED;
			}
			this.notifyPendingCallbacks(false);
		});
	}

	/**
	 * Extras are saved to the store one by one, and then the catalog's entries are replaced by
	 * extras followed by resolved configs. For example, 2 extras and 3 configs give 5 entries,
	 * with the extras first.
	 */
	public void requestStrategyFile(Callbacks.ResponseListener<Catalog> success, Callbacks.ErrorListener failure) {
		this.strategyFetcher.requestAutoStrategyFile(response -> {
			Catalog catalog = AdStrategyParser.parseResponse(response);
			ArrayList entries = new ArrayList<>();
			List<Catalog.Report> reports = catalog.getExtras();
			entries.addAll(reports);

			for (Catalog.Report report : reports) {
				this.store.saveItem(report);
			}

			this.store.resolveStrategies(catalog.getEntries(), configs -> {
				entries.addAll(configs);
				catalog.setEntries(entries);
				if (success != null) {
					success.onResponse(catalog);
				}
			});
		}, failure);
	}

	public void requestRemote(String path, String fileName, ResultCallback6<String> callback) {
		this.downloader.loadFile(path, fileName, callback);
	}

	public void saveRecord(String folder, String fileName) {
		this.downloader.startDownload(folder, fileName);
	}

	/**
	 * When the file loads successfully, the store applies the strategy for the same path and
	 * fileName. Load errors are ignored.
	 */
	public void cacheResult(String path, String fileName) {
		long _cbtime = System.currentTimeMillis();
		this.downloader.loadFile(path, fileName, new ResultCallback6<String>() {
			@Override
			public void onSuccess(String result) {
				saveResult(result);
			}

			public void saveResult(String result) {
				AdStrategyManager2.getStore(AdStrategyManager2.this).applyStrategy(path, fileName);
			}

			@Override
			public void onError(String errorMsg) {
			}
		});
	}

	public boolean isLoaded() {
		long _cbtime = System.currentTimeMillis();
		// Returns true after either outcome, so a failed load also counts as loaded.
		return this.loadState != STATE_NONE;
	}

	/**
	 * Once the load has ended, cb runs at once on the calling thread with the stored result.
	 * Otherwise it is queued for notifyPendingCallbacks.
	 */
	public void addCallback(ResultCallback5<Boolean> cb) {
		long _cbtime = System.currentTimeMillis();
		int state = this.loadState;
		if (state == STATE_NONE) {
			synchronized (this.pendingCallbacks) {
				AppLog.logWarn(
						null,
						StringDecoder.decode(new byte[]{}, new byte[]{})
				);

				this.pendingCallbacks.add(cb);
			}
		} else {
			cb.onResult(state == STATE_SUCCESS);
		}

	}

	public void removeCallback(ResultCallback5<Boolean> cb) {
		synchronized (this.pendingCallbacks) {
			this.pendingCallbacks.remove(cb);
		}
	}

	/**
	 * Each queued callback is posted to the main thread and the list is then cleared, so a queued
	 * callback fires at most once. This uses the same lock as addCallback and removeCallback.
	 */
	private void notifyPendingCallbacks(final boolean isSuccess) {
		long _cbtime = System.currentTimeMillis();
		synchronized (this.pendingCallbacks) {
			if (this.pendingCallbacks.size() > 0) {
				AppLog.logWarn(
						null,
						StringDecoder.decode(new byte[]{}, new byte[]{})
				);
			}
			for (final ResultCallback5<Boolean> cb : this.pendingCallbacks) {
				ThreadUtils2.runOnMain(() -> cb.onResult(isSuccess));
			}
			this.pendingCallbacks.clear();
		}

	}

	/**
	 * INSTANCE is built when Holder is first loaded, which happens on the first getInstance call.
	 */
	public static final class Holder {
		private static final AdStrategyManager2 INSTANCE = new AdStrategyManager2();

		private Holder() {
		}

		public static AdStrategyManager2 getInstance() {
			long _cbtime = System.currentTimeMillis();
			return INSTANCE;
		}
	}
}
