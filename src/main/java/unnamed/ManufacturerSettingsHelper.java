/*
 * Opens a settings screen chosen by Build.MANUFACTURER: a chain of exact equality tests against
 * decoded names picks either a fixed component, an action, or, for an unmatched maker, an action
 * with a URI built from a decoded scheme and this app's package name. The intent starts in a new
 * task, and a toast is shown through ToastUtils2 only after the start succeeds. Any exception in
 * this path is logged and replaced by starting a single decoded action.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

public class ManufacturerSettingsHelper {

    public static void jumpToManufacturerSettings(final Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + getManufacturer());

            ComponentName componentName = null;

            // Matching uses equals, so it is case-sensitive against whatever Build.MANUFACTURER
            // holds.
            String manufacturer = getManufacturer();
            if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = ComponentName.unflattenFromString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (manufacturer.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                componentName = new ComponentName(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Uri uri = Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null);
                intent.setData(uri);
            }

            // componentName stays null in the action-only branches, and setComponent(null) leaves
            // those intents to resolve by action and data alone.
            intent.setComponent(componentName);
            context.startActivity(intent);

            String message = StringDecoder.decode(new byte[]{}, new byte[]{});
            ToastUtils2.showToastAsync(context, message);

        } catch (Exception e) {
            Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), e.getLocalizedMessage());
            // The fallback also needs NEW_TASK because context may not be an Activity; an
            // exception thrown here is not caught and reaches the caller.
            context.startActivity(new Intent(StringDecoder.decode(new byte[]{}, new byte[]{})).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
