/*
 * Handles a route passed as a JSON string. The route counts as handled only when its target field
 * equals one fixed decoded value. In that case it starts the activity class from the app config,
 * if one is set, and returns true. An empty or different target, malformed JSON, or any exception
 * thrown on the way makes it return false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class JumpActivityHandler extends BaseChainLink {
    @Override
    public boolean isAllowedLocally(Context context, String routeUrl) {
        long startTime = System.currentTimeMillis();
        boolean isAllowed = false;
        try {
            // Invalid JSON throws JSONException here; the catch below turns that into a false
            // result.
            JSONObject jsonObject = new JSONObject(routeUrl);
            String target = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // An absent field gives optString's empty default, so it is rejected the same way as a
            // wrong value.
            if (TextUtils.isEmpty(target) || !target.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1715155360089L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // If the config or its activity class is missing, nothing is started but the route
            // still counts as handled and true is returned.
            if (AppBootstrap3.getAppConfig() != null && AppBootstrap3.getAppConfig().getActivityClass() != null) {
                Intent intent = new Intent(context, AppBootstrap3.getAppConfig().getActivityClass());
                // A context that is not an Activity needs this flag. Without it, startActivity
                // throws, and the catch would then report false.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            isAllowed = true;
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155360089L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isAllowed;
        } catch (Exception ignored) {
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360089L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
