/*
 * Static helpers that start activities and turn any exception from the start into a false result
 * instead of a crash. openMarket tries one intent first and falls back to openPlayStore.
 * openPlayStore and openUrl build an intent from a decoded action string and a Uri, and add
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class IntentLauncher {

    /**
     * Any exception, such as no activity being able to handle the intent, is logged and reported
     * as false.
     */
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null context or empty package name returns false without building an intent.
     */
    public static boolean openPlayStore(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startIntent(context, intent);
        }
        return false;
    }

    /**
     * The fallback runs only when the first intent fails to start.
     */
    public static void openMarket(final Context context) {
        String market = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!startIntent(context, new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(market)))) {
            openPlayStore(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns false for a null context, an empty url or an unparsable Uri before any start is
     * tried.
     */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return startIntent(context, intent);
    }

    /**
     * Same catch-and-return-false pattern as startIntent, but the result comes back to the
     * activity under requestCode.
     */
    public static boolean startActivityForResultSafe(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void formatReport(String pkg, String pageCode, boolean hasStar, boolean hasFav, boolean applied, boolean canSaveStar, boolean setWallpaperResSuccess) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        try {
            String.format(url, URLEncoder.encode(pkg, StringDecoder.decode(new byte[]{}, new byte[]{})), pageCode, hasStar, hasFav, applied, canSaveStar, setWallpaperResSuccess);
        } catch (Exception e) {
        }
    }

    public static void prepareStrings() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static void primeStrings() {
        StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Returns false if looking up the launch intent or starting it throws.
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
