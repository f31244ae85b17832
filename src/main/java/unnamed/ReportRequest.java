/*
 * Builds JSON reports of device details and of clicks and sends them with NetRequest to a URL
 * signed from the channel, the function name and a path. reportDeviceInfo fills its payload right
 * away, then waits for the OpenIdLoader callback, which hands the payload to postReport to add the
 * loaded open id and the collected tags before sending. After each device report,
 * updateLastConfigTime compares the report's config timestamp with the one persisted in a
 * PreferenceStore, and when it differs it saves the new value and tracks a statistics event.
 * reportClick sends the clicked URL at once and tracks its own event.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends AdRequestBase {
    /**
     * Preference store that persists the last reported config timestamp across instances.
     */
    private PreferenceStore httpClient;
    /**
     * Loaded in the constructor, so a new instance does not re-track a timestamp that has not
     * changed.
     */
    private long lastTimestamp;

    public ReportRequest(Context context) {
        super(context);
        httpClient = new PreferenceStore(SdkEnvironment.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        lastTimestamp = httpClient.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void postReport(
            JSONObject reports,
            Set tagSet,
            String url,
            Callbacks.Listener successListener,
            Callbacks.ErrorListener errorListener,
            long lastConfigTs,
            String openId) {
        try {
            // The open id loaded by OpenIdLoader is added only when non-empty.
            if (!TextUtils.isEmpty(openId)) {
                reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
            }
            // Tags are copied by explicit index, in HashSet iteration order, so their order in the
            // array is not stable.
            JSONArray tagListJson = new JSONArray();
            int index = 0;
            // The set is filled by the requestTags callback in reportDeviceInfo; only tags added
            // by the time this runs are sent.
            Iterator it = tagSet.iterator();
            while (it.hasNext()) {
                tagListJson.put(index, (String) it.next());
                index++;
            }
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), tagListJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The payload is logged only in debug builds.
        if (SdkEnvironment.isDebug()) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + reports.toString());
        }
        ((NetRequest) NetRequest.requestBuilder(mContext)
                .url(url)
                .json(reports)
                .success(successListener)
                .fail(errorListener)
                .method(1)
                .build())
                .request();
        // Runs once request() returns and does not depend on the success or error listener, so the
        // stored timestamp advances even when the report fails.
        updateLastConfigTime(lastConfigTs);
    }

    /**
     * 时间戳变化时保存并上报
     */
    private void updateLastConfigTime(long lastConfigTs) {
        // For example, with 1000 stored, a report carrying 1000 does nothing, while one carrying
        // 2000 saves 2000 and tracks one event.
        if (lastConfigTs != lastTimestamp) {
            lastTimestamp = lastConfigTs;
            httpClient.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), lastConfigTs);
            JSONObject deviceIdEvent = new JSONObject();
            try {
                deviceIdEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkEnvironment.getProductId());
                deviceIdEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DateTimeUtils.format(lastTimestamp, null));
                StatisticsManager.getInstance()
                        .trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getFunName() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getUrl(String path) {
        String channelId = DeviceInfoHelper.getChannel();
        String funName = getFunName();
        // The final URL comes from buildSignature over the channel, this request's function name
        // and the given path.
        return DeviceInfoHelper.buildSignature(channelId, funName, path);
    }

    /**
     * 上报设备硬件&系统信息
     */
    public void reportDeviceInfo(
            Callbacks.Listener<JSONObject> successListener,
            Callbacks.ErrorListener errorListener) {
        // Computed outside the try, so a failure while building the URL is not caught here.
        String reportUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject reports = new JSONObject();
            // This value is both sent in the payload and passed on to postReport for the
            // persisted-timestamp check.
            long lastConfig = DeviceInfoUtils.getLastConfigTime(mContext);
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lastConfig);
            String userAgent = DeviceInfoUtils.getUserAgent();
            String defaultAgent = DeviceInfoUtils.getDefaultUserAgent();
            if (!TextUtils.isEmpty(userAgent)) {
                // Each user agent is URL-encoded before insertion and is skipped when empty.
                reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(userAgent));
            }
            if (!TextUtils.isEmpty(defaultAgent)) {
                reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), URLEncoder.encode(defaultAgent));
            }
            // Coordinates are added only when location is enabled in the params and a non-null
            // array comes back; index 0 and index 1 go under separate keys.
            if (SdkEnvironment.getParams().isLocationEnabled()) {
                double[] lls = DeviceInfoUtils.getLocation(mContext);
                if (lls != null) {
                    reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lls[0]);
                    reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), lls[1]);
                }
            }
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getScreenInfo(mContext));
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getNetworkInfo(mContext));
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppBootstrap3.getDeviceId());
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoUtils.getSystemInfo());
            // This open id, taken from UserTagManager, is sent as a one-element array, separately
            // from the one OpenIdLoader supplies later.
            String openId = UserTagManager.getInstance().getOpenId();
            if (!TextUtils.isEmpty(openId)) {
                JSONArray openIds = new JSONArray();
                openIds.put(openId);
                reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openIds);
            }
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
            // This set is shared with the requestTags callback and the later postReport call.
            Set tagSet = new HashSet();
            // The callback ignores its argument and copies the manager's current tags.
            UserTagManager.getInstance().requestTags(mContext, openidResult -> {
                tagSet.addAll(UserTagManager.getInstance().getTags());
            });
            // Sending waits for the open id to load; the lambda captures the finished payload and
            // the listeners.
            OpenIdLoader.load(openid -> {
                postReport(reports, tagSet, reportUrl, successListener, errorListener, lastConfig, openid);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void reportClick(String url) {
        String reportUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            JSONObject reports = new JSONObject();
            // The payload holds a true flag and the clicked URL.
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            reports.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
            // Unlike the device report, this log is not limited to debug builds.
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
            ((NetRequest) NetRequest.requestBuilder(mContext)
                    .url(reportUrl)
                    .json(reports)
                    .method(1)
                    .build())
                    .request();
            // The statistics event is tracked right after the request is started, whatever the
            // network result.
            JSONObject deviceIdEvent = new JSONObject();
            try {
                deviceIdEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SdkEnvironment.getProductId());
                deviceIdEvent.put(StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                StatisticsManager.getInstance()
                        .trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceIdEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
