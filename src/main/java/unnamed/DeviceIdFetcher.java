/*
 * Fetches the device's OAID once per process, hands it to the app through a callback, and reports
 * how the first request went. fetch picks one of three paths: a cached id is delivered at once, a
 * persisted retry flag skips straight to a background refresh, and otherwise a timed first request
 * runs. requestOaid chooses between the MiitHelper and OpenIdFetcher sources. Its non-forced
 * results go through reportResult and onOaidReady, while forced refreshes only update the cached
 * id. The start time, the reported flag and the retry flag link these paths, and the two flags
 * persist in PrefsHelper across launches.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talratra.guang.base.utils.MiitHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceIdFetcher {

  /**
   * Volatile so that the double-checked locking in getInstance never publishes a half-built
   * instance; only the first caller's Context is used.
   */
  private static volatile DeviceIdFetcher instance;

  // -1 while no request is in flight
  public static long requestStartTime = -1L;

  private PrefsHelper store;
  private String oaid;

  /**
   * Loaded from storage, so the report in reportResult is sent at most once across launches, not
   * once per process.
   */
  private boolean reported;
  private boolean started;
  /**
   * Set only after a code-500 failure while the network was up; later launches then skip the timed
   * request and go to state 4.
   */
  private boolean needRetry;

  public DeviceIdFetcher(Context context) {
    started = false;
    store = new PrefsHelper(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    oaid = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    reported = store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    needRetry = store.getBooleanWithDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
  }

  public static DeviceIdFetcher getInstance(Context context) {
    if (instance == null) {
      synchronized (DeviceIdFetcher.class) {
        if (instance == null) {
          instance = new DeviceIdFetcher(context);
        }
      }
    }
    return instance;
  }

  /**
   * With a cached id, the callback runs synchronously and a forced refresh still starts once via
   * initialize. A call made while a timed request is pending returns without running its callback.
   */
  public void fetch(Context context, Runnable onSuccess) {
    if (!TextUtils.isEmpty(oaid)) {
      AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
      onOaidReady(oaid, onSuccess);
      initialize(context);
      return;
    }
    if (needRetry) {
      AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
      LaunchTracker.getInstance().updateState(4);
      initialize(context);
      return;
    }

    // Guards against overlapping timed requests; reportResult puts the value back to -1 when a
    // result arrives.
    if (requestStartTime == -1L) {
      requestStartTime = SystemClock.elapsedRealtime();
      requestOaid(context, false, onSuccess);
    }
  }

  /**
   * The started flag limits the forced background refresh to one per instance.
   */
  private void initialize(Context context) {
    if (started) {
      return;
    }
    started = true;
    requestOaid(context, true, null);
  }

  private void requestOaid(final Context context, final boolean isForceUpdate, final Runnable onSuccess) {
    AdConfig6 remoteConfig = AppBootstrap3.getAppConfig();
    // isBlocked returns false, so this branch is taken only when the remote config or its
    // description is missing.
    if (isBlocked() || remoteConfig == null || TextUtils.isEmpty(remoteConfig.getDescription())) {

      String brand = Build.MANUFACTURER;
      if (brand == null) {
        brand = StringDecoder.decode(new byte[]{}, new byte[]{});
      } else {
        brand = brand.trim();
      }
      // On either matching manufacturer no id source is tried. Only a non-forced call records
      // this, as code 1008611, so fetch's caller does not wait unreported.
      if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand) ||
              StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(brand)
              ) {
        if (!isForceUpdate) {
          reportResult(context, 1008611, "");
          LaunchTracker.getInstance().updateState(4);
        }
        return;
      }

      MiitHelper helper = new MiitHelper(new MiitHelper.OaidListener() {
        @Override
        public void onOaidSuccess(@NonNull String oaid) {
          // A forced refresh updates the in-memory and stored id without reporting or running the
          // callback, since that already happened on the cached path.
          if (isForceUpdate) {
            AppBootstrap3.storeValue(oaid);
            setOaid(DeviceIdFetcher.this, oaid);
            getStore(DeviceIdFetcher.this).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
          } else {
            reportResult(context, 200, oaid);
            handleOaid(DeviceIdFetcher.this, oaid, onSuccess);
          }
        }

        @Override
        public void onOaidError(int code) {
          if (!isForceUpdate) {
            reportResult(context, code, "");
            LaunchTracker.getInstance().updateState(4);
          }
        }
      });

      helper.loadOaid(context);
      return;
    }

    // The config description is passed to OpenIdFetcher; the callbacks mirror the MiitHelper
    // branch.
    new OpenIdFetcher(new OpenIdFetcher.FetchCallback() {
      @Override
      public void onSuccess(@NonNull String oaid) {
        if (isForceUpdate) {
          AppBootstrap3.storeValue(oaid);
          setOaid(DeviceIdFetcher.this, oaid);
          getStore(DeviceIdFetcher.this).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
        } else {
          reportResult(context, 200, oaid);
          handleOaid(DeviceIdFetcher.this, oaid, onSuccess);
        }
      }

      @Override
      public void onError(int code) {
        if (!isForceUpdate) {
          reportResult(context, code, "");
          LaunchTracker.getInstance().updateState(4);
        }
      }
    }).fetchOpenId(context, remoteConfig.getDescription());
  }

  public static void handleOaid(DeviceIdFetcher fetcher, String oaid, Runnable onSuccess) {
    fetcher.onOaidReady(oaid, onSuccess);
  }

  private void reportResult(Context context, int code, String oaid) {
    // The cost is measured from fetch's start, for example started at 1000 ms and answered at 1350
    // ms gives 350.
    long oaidRequestCost = SystemClock.elapsedRealtime() - requestStartTime;
    AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + oaidRequestCost + StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + oaid);
    // Reset before the reported check, so a later fetch can start a new timed request even when no
    // report is sent.
    requestStartTime = -1L;
    if (reported) {
      return;
    }

    JSONObject params = new JSONObject();
    try {
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaidRequestCost);
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code == 200);

      if (code != 200) {
        String errorType = StringDecoder.decode(new byte[]{}, new byte[]{});

        // Codes not listed keep the default error type set above.
        switch (code) {
          case 500:
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;

          case 1008615:
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;

          case 1008611:
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;

          case 1008612:
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;

          case 1008613:
            errorType = StringDecoder.decode(new byte[]{}, new byte[]{});
            break;

          default:
            break;
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorType);
      } else {
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    EventCollector.getInstance().reportData(StringDecoder.decode(new byte[]{}, new byte[]{}), params);
    store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    reported = true;
    // A 500 counts as retryable only if the device was online; offline failures do not set the
    // flag.
    if (code == 500 && DeviceInfo.isNetworkConnected(context)) {
      needRetry = true;
      store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }
  }

  private void onOaidReady(String oaid, Runnable onSuccess) {
    AppBootstrap3.storeValue(oaid);
    // The callback runs after storeValue, so it can read the new id, and before the id is
    // persisted.
    if (onSuccess != null) {
      onSuccess.run();
    }
    store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);

    LaunchTracker.getInstance().updateState(3);
  }

  public static PrefsHelper getStore(DeviceIdFetcher fetcher) {
    return fetcher.store;
  }

  public static String setOaid(DeviceIdFetcher fetcher, String oaid) {
    fetcher.oaid = oaid;
    return oaid;
  }

  public static void reportResultOf(DeviceIdFetcher fetcher, Context context, int code, String oaid) {
    fetcher.reportResult(context, code, oaid);
  }

  private boolean isBlocked() {
    return false;
  }
}
