package unnamed;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.Map;

/** Hears the ads inside the CSJ draw (vertical video) feed and logs them. */
public class DrawAdListener extends IDPAdListener {

    private static final String TAG = "DrawAdListener";

    @Override
    public void onDPAdRequestFail(int code, String message, Map<String, Object> map) {
        AppLog.logWarn(TAG, "ad request failed " + code + " " + message);
    }

    @Override
    public void onDPAdShow(Map<String, Object> map) {
        AppLog.logDebug(TAG, "ad shown " + map);
    }

    @Override
    public void onDPAdClicked(Map<String, Object> map) {
        AppLog.logDebug(TAG, "ad clicked " + map);
    }
}
