/*
 * Forwards analytics events to the Syh service's track method, but only those on a fixed allow
 * list. Before forwarding, it may add a numeric marker to the event properties. Whether to add it
 * depends on whether a field exists on StateCodes, which is checked once by reflection and then
 * cached.
 */
package unnamed;

import android.content.Context;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter implements AdSplashActivityHolder {

    /**
     * Fixed at class load; any event name not in this list is dropped before any other work.
     */
    private static final List<String> ALLOWED_EVENTS = Arrays.asList(new String[]{});

    /**
     * Null means the check has not run yet; the Boolean wrapper gives it a third state besides
     * true and false.
     */
    private Boolean markerCache = null;

    // 检查标志字段是否存在，结果会被缓存
    private boolean hasMarkerField() {
        if (markerCache != null) return markerCache;

        try {
            // Only the field's existence matters, and its value is never read; any Throwable, not
            // just NoSuchFieldException, results in false.
            EncryptedStringConstants.StateCodes.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            markerCache = true;
        } catch (Throwable th) {
            markerCache = false;
        }

        return markerCache;
    }

    @Override
    public void onEvent(Context context, String eventName, JSONObject properties) {
        if (!ALLOWED_EVENTS.contains(eventName)) {
            return;
        }

        // Failures while adding the marker are swallowed, so tracking still happens.
        try {
            if (hasMarkerField() && properties != null) {
                // 只有标志存在且properties不为空时才添加标记
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            }
        }catch (Throwable th){

        }
        // Properties are passed on as given, so they can be null here.
        ComponentManager.Companion.getInstance().getSyhService().track(eventName, properties);

    }
}
