package unnamed;

import com.bytedance.sdk.dp.IDPNewsListener;

import java.util.Map;

/** Hears the CSJ news feed (one channel or the channel tabs) and logs its refreshes and clicks. */
public class SingleTabNewsListener extends IDPNewsListener {

    private static final String TAG = "NewsListener";

    @Override
    public void onDPRefreshFinish() {
        AppLog.logDebug(TAG, "news refreshed");
    }

    @Override
    public void onDPNewsItemClick(Map<String, Object> map) {
        AppLog.logDebug(TAG, "news clicked " + map);
    }

    @Override
    public void onDPNewsDetailEnter(Map<String, Object> map) {
        AppLog.logDebug(TAG, "news detail " + map);
    }
}
