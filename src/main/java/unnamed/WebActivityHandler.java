/*
 * Handles a route given as a JSON string. When the route's type field matches an expected value
 * and it carries a data object, it copies many fields of that object into an Intent and starts
 * YGSdkWebActivity with it. isAllowedLocally returns true only after startActivity returns without
 * throwing. A non-matching or empty type, a missing data object, a JSON parse failure or any
 * exception during launch all yield false. Both exits run the same clock-difference check before
 * returning.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

public class WebActivityHandler extends BaseChainLink {

    @Override
    public boolean isAllowedLocally(Context context, String routeData) {
        // The start time is taken before parsing, and both the success and failure exits subtract
        // it from a fresh clock read.
        long timeSnapshot1715155360088L = System.currentTimeMillis();

        // The labeled block lets every rejection path break out to the shared false exit below,
        // while the success path returns true from inside it.
        route:
        {
            try {
                // 解析JSON路由数据
                JSONObject jsonObj = new JSONObject(routeData);
                // optString returns an empty string when the key is absent, and optJSONObject
                // returns null when the value is missing or not an object. Malformed fields
                // therefore reach the check below rather than the catch.
                String actionType = jsonObj.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                JSONObject actionData = jsonObj.optJSONObject(StringDecoder.decode(new byte[]{},new byte[]{}));

                // All three conditions must hold; for example, a route whose type matches but
                // whose data value is a string rather than an object still breaks out with false.
                if (TextUtils.isEmpty(actionType) || !actionType.equals(StringDecoder.decode(new byte[]{},new byte[]{})) || actionData == null) {
                    break route;
                }

                // optInt yields 0 when the key is missing or not convertible to a number, so the
                // activity then receives page type 0.
                int pageType = actionData.optInt(StringDecoder.decode(new byte[]{},new byte[]{}));

                // 准备Intent参数
                Intent intent = new Intent();
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), pageType);
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString((StringDecoder.decode(new byte[]{},new byte[]{}))));
                // This value is read once into a local because it goes into the intent under more
                // than one key, here and twice further down.
                String logoConfig = actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), logoConfig);
                // Boolean extras use explicit defaults, true for some keys and false for others,
                // so a missing key yields that default rather than failing.
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),false));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{})));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}),
                        actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{}),true));
                String leftIconResId = actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                String rightIconResId = actionData.optString(StringDecoder.decode(new byte[]{},new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), leftIconResId);
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), rightIconResId);
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), logoConfig);
                // NEW_TASK is needed because the given Context may not be an Activity; on Android,
                // starting an activity from a non-Activity context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This optBoolean has no explicit default, so org.json falls back to false when
                // the key is absent.
                intent.putExtra(StringDecoder.decode(new byte[]{},new byte[]{}), actionData.optBoolean(StringDecoder.decode(new byte[]{},new byte[]{})));
                // The IntentRouter helpers add further extras from the data object and the logo
                // value. They run before startActivity so the launched activity receives them.
                IntentRouter.addPayloadExtra(intent, actionData);
                IntentRouter.addExtras(intent, StringDecoder.decode(new byte[]{},new byte[]{}), logoConfig);
                // setClass makes the intent explicit, pinning its target to YGSdkWebActivity.
                intent.setClass(context, YGSdkWebActivity.class);
                // If startActivity throws, for example because the activity is not declared, the
                // catch below turns that into a false result.
                context.startActivity(intent);
            } catch (Exception e) {
                // The exception is only printed, not rethrown, so callers see nothing but the
                // false return.
                e.printStackTrace();
                break route;
            }

            // Elapsed milliseconds since the start time are printed only when above the fixed
            // threshold; the failure exit below repeats the same check.
            long timeSnapshot1715155360089L = System.currentTimeMillis();
            long timeT1 = timeSnapshot1715155360088L;
            long executionTime = timeSnapshot1715155360089L - timeT1;

            if (executionTime > 1715155360088L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
            }

            // A true result means the launch was issued without an exception.
            return true;
        }

        long timeSnapshot1715155360089L = System.currentTimeMillis();
        long timeT1 = timeSnapshot1715155360088L;
        long executionTime = timeSnapshot1715155360089L - timeT1;

        if (executionTime > 1715155360088L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        // A false result covers every rejected, unparsable or failed route.
        return false;
    }
}
