package unnamed;

import android.app.Activity;

import java.util.List;

/**
 * Parameters of a request to the third-party content / ad SDKs: the content position (id, name,
 * channels, session) for news and drama widgets, and the activity and source for an ad task.
 */
public class RequestParams {

    public List<String> channelIds;
    public String contentPosId;
    public String contentPosName;
    public String sessionId;
    private Activity activity;
    private String source;

    public RequestParams() {
    }

    public RequestParams(String contentPosId, String contentPosName) {
        this.contentPosId = contentPosId;
        this.contentPosName = contentPosName;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
