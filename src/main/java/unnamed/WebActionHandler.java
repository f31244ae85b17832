package unnamed;

import android.app.Activity;

import org.json.JSONObject;

/**
 * The floating web window over the app's pages (FloatWindow2): shown on the pages it belongs to,
 * it remembers the activities it visited and passes messages and events to its web page.
 */
public interface WebActionHandler {

    void show(Activity activity);

    void hide();

    boolean goBack();

    void refreshPage();

    void onPageShow(Activity activity);

    void onPageChange(Activity activity, String pageName);

    void rememberActivity(Activity activity);

    boolean hasVisited(Activity activity);

    void onPlayStatusChanged(String status);

    void sendEvent(int actionType, int dataType, String value);

    void sendMessage(String message);

    void sendToPage(Activity activity, JSONObject data);

    /** Whether the window shows on the activity: on the activities it has been on. */
    default boolean shouldShow(Activity activity) {
        return hasVisited(activity);
    }
}
