/*
 * Sends report events through one lazily created instance per process. getInstance builds that
 * instance once, guarded by double-checked locking on a volatile field. report posts ReportEvent
 * code 1 on the default EventBus, then sends a JSON body holding the event id. It posts code 2
 * when a response arrives or code 3 on an error. EventBus subscribers can therefore follow each
 * request from start to outcome. reportWithData skips the events and passes the id and data to the
 * sender's reportEvent.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

  public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * The field is volatile so that a thread which sees a non-null instance also sees its fields
   * fully set.
   */
  private static volatile ReportManager instance;
  private Context appContext;
  private JsonRequestSender client;

  private ReportManager(Context context) {
    // Only the application context is kept, so the singleton does not hold on to an Activity
    // passed by the caller.
    appContext = context.getApplicationContext();
    client = new JsonRequestSender(context);
  }

  public static ReportManager getInstance(final Context context) {
long minLine = System.currentTimeMillis();
try {

    // Only the first call's context builds the instance. Later calls get the existing one whatever
    // context they pass.
    if (instance == null) {
      synchronized (ReportManager.class) {
        if (instance == null) {
          instance = new ReportManager(context);
        }
      }
    }
    return instance;
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359873L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

  public void report(final String eventId) {
long minLine = System.currentTimeMillis();
try {

    // Code 1 is posted before the JSON is built. If building fails, subscribers see code 1 but no
    // request is sent, so neither code 2 nor code 3 follows.
    EventBus.getDefault().post(new ReportEvent(1));
    try {
      JSONObject params = new JSONObject();
      params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId);

      client.postJson(params, new Callbacks.ResponseListener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
    long minLine = System.currentTimeMillis();
    try {

            EventBus.getDefault().post(new ReportEvent(2));
        } finally {
            long var = System.currentTimeMillis() - minLine;
            if (var > 1715155359873L) {
                System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        }
      }, new Callbacks.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
    long minLine = System.currentTimeMillis();
    try {

            EventBus.getDefault().post(new ReportEvent(3));
        } finally {
            long var = System.currentTimeMillis() - minLine;
            if (var > 1715155359873L) {
                System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        }
      });
    } catch (JSONException e) {
      // A failure while building the body is logged and printed but not rethrown, so report itself
      // returns normally.
      AppLog.logException(TAG, e);

      e.printStackTrace();
    }
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359874L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }

  public void reportWithData(final String eventId, JSONObject data) {
long minLine = System.currentTimeMillis();
try {

    // Unlike report, this posts no EventBus events, and the data object is passed on as given.
    client.reportEvent(eventId, data);
} finally {
    long var = System.currentTimeMillis() - minLine;
    if (var > 1715155359874L) {
        System.out.println(var + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
  }
}
