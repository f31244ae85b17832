/*
 * Decides whether a JSON route message is handled here and, when it is, opens ContentActivity with
 * the message's content id, type, title and url as intent extras. The route type is read from one
 * field and compared with a fixed name. The parameters are read from a second field as a JSON
 * string and bound to RouteParams. A matching route is reported as handled whether or not the
 * activity starts.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.talratra.guang.content.core.ContentActivity;

import org.json.JSONObject;

import java.io.PrintStream;

public final class ContentRouteHandler extends BaseChainLink {


    @Override
    public boolean isAllowedLocally(Context context, String json) {

        long start = System.currentTimeMillis();
        // Never changes, so a matched route returns true even when starting the activity throws.
        boolean result = true;
        try {
            // Malformed input throws JSONException here; the outer catch logs it and the method
            // returns false.
            JSONObject jsonObject = new JSONObject(json);
            String routeType = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(routeType)) {
                
                // The parameter field holds a nested JSON string, parsed separately with fastjson.
                // A parse failure here is outside the inner try, so it reaches the outer catch and
                // yields false even though the route matched.
                RouteParams routeParams = JSON.parseObject(jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), RouteParams.class);

                // The route matched, so it counts as handled even without parameters
                if (routeParams == null) {
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1715155359829L) {
                        PrintStream printStream = System.out;
                        StringBuilder sb = new StringBuilder();
                        sb.append(elapsed);
                        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        printStream.println(sb.toString());
                    }
                    return true;
                }
                // Failures while building or starting the intent are only logged and do not change
                // the true result.
                try {
                    Intent intent = new Intent(context, ContentActivity.class);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.contentId);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.contentType);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.contentTitle);
                    intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), routeParams.contentUrl);
                    

                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtil.w(e);
                }
                long elapsed = System.currentTimeMillis() - start;

                if (elapsed > 1715155359829L) {
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(elapsed);
                    sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream2.println(sb2.toString());
                }
                return result;
            }
        } catch (Exception e2) {
            // Logs any failure in reading the message, after which the method falls through to
            // return false.
            LogUtil.w(e2);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359829L) {
            PrintStream printStream3 = System.out;
            StringBuilder sb3 = new StringBuilder();
            sb3.append(elapsed);
            sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream3.println(sb3.toString());
        }
        // Also the result when the route type does not match, leaving the message unhandled here.
        return false;
    }
}
