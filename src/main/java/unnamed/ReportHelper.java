/*
 * Fills an EventReporter3.EventBuilder with report fields and builds request identifiers, all
 * through static methods on a class that cannot be instantiated. Callers pass a builder to
 * putContentConfig, putSceneConfig or putDeviceInfo, each of which adds key/value pairs whose keys
 * come from StringDecoder.decode, so several can be applied to the same builder in any order.
 * putDeviceInfo reads the shared application context from AppBootstrap3 for package, display and
 * Android ID data. Each method times its own body with System.currentTimeMillis and prints the
 * elapsed milliseconds only when they exceed a fixed threshold; no state is kept between calls.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.SceneConfig;

import java.util.UUID;

public final class ReportHelper {

    private ReportHelper() {
        // Throwing rather than leaving the constructor empty also stops instantiation through
        // reflection.
        throw new RuntimeException(ReportHelper.class.getSimpleName() + StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * Copies nine ContentConfig values onto the builder in one chain, relying on put returning the
     * builder; the channel ID is stored as a String via String.valueOf, and a null config fails
     * with NullPointerException at the first field read.
     */
    public static void putContentConfig(EventReporter3.EventBuilder builder, ContentConfig config) {
        long st = System.currentTimeMillis();
        long et;
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), config.contentPosId)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.contentPosName)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.type)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.stgId)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.platform)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.sourceId)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), String.valueOf(config.getChannelId()))
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.adPosId)
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getSessionId())
        ;
        et = System.currentTimeMillis();
        // Elapsed time is printed only when it exceeds this fixed threshold; the same check closes
        // every method here.
        if (et - st > 1715155365207L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Adds device, app, OS, network, package, screen and Android ID fields; failures in the
     * package lookup or the display lookup are caught so the remaining fields are still reported.
     */
    public static void putDeviceInfo(EventReporter3.EventBuilder builder) {
        long st = System.currentTimeMillis();
        long et;
        Context context = AppBootstrap3.getAppContext();
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), AppBootstrap3.getDeviceId());
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), ((AdSdkCallbacks) ModuleRegistry.get(AdSdkCallbacks.class)).getAppIdentifier());
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), 3001);
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        // A null or empty OS release or model falls back to a decoded default string; present
        // values are trimmed.
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), TextUtils.isEmpty(Build.VERSION.RELEASE) ? StringDecoder.decode(new byte[]{},new byte[]{}) : Build.VERSION.RELEASE.trim());
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), TextUtils.isEmpty(Build.MODEL) ? StringDecoder.decode(new byte[]{},new byte[]{}) : Build.MODEL.trim());
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), NetworkInfoHelper.getNetworkName(context));
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), 3001);
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), Boolean.TRUE);
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), DeviceReportUtils.getNormalizedManufacturer());
        try {
            // Flag 0 requests only basic package data; if the lookup throws, the exception is
            // logged and the version code and name are simply left out.
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), pi.versionCode);
            builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), pi.versionName);
        } catch (Exception ex) {
            LogUtil.logExceptionSilently(ex);
        }

        // Display metrics give the starting size, which is kept if the real size is unavailable or
        // the WindowManager path throws.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{},new byte[]{}));
            Display display = wm.getDefaultDisplay();
            final int orientation = display.getRotation();
            // prefer the real screen size (including system decorations) where available
            if (Build.VERSION.SDK_INT >= 17) {
                final Point point = new Point();
                // getRealSize exists from API 17, hence the version guard around it.
                display.getRealSize(point);
                w = point.x;
                h = point.y;
            }
            // Both stored values are computed by DeviceReportUtils from the rotation together with
            // the measured width and height.
            builder.put(StringDecoder.decode(new byte[]{73,91,110,69,81,70,81,80,93,111,70,95,85,66,90},new byte[]{}), DeviceReportUtils.pickIfNotZeroOrTwo(orientation, w, h));
            builder.put(StringDecoder.decode(new byte[]{73,91,110,69,81,70,81,80,93,111,89,83,88,81,90,64},new byte[]{}), DeviceReportUtils.pickIfZeroOrTwo(orientation, w, h));
        } catch (Exception ex) {
            // On any failure in the block above, the plain width and height are stored under
            // separate keys; if the exception came after getRealSize, these already hold the real
            // size.
            builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), w);
            builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), h);
        }

        String aid = DeviceInfo.getAndroidId(context);
        // The Android ID entry is omitted entirely when the ID is null or empty rather than sent
        // blank.
        if (!TextUtils.isEmpty(aid)) {
            builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), aid);
        }
        et = System.currentTimeMillis();
        if (et - st > 1715155365207L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Copies six SceneConfig getter values onto the builder in one chain; a null config throws
     * NullPointerException.
     */
    public static void putSceneConfig(EventReporter3.EventBuilder builder, SceneConfig config) {
        long st = System.currentTimeMillis();
        long et;
        builder.put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getId())
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getSceneId())
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getPlaceId())
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getAdId())
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getAdInsertId())
                .put(StringDecoder.decode(new byte[]{},new byte[]{}), config.getPlatformName())
        ;
        et = System.currentTimeMillis();
        if (et - st > 1715155365207L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public static String generateRequestId() {
        long st = System.currentTimeMillis();
        long et;
        // Mixes the Android ID, a random UUID, wall-clock millis and monotonic nanos before MD5
        // hashing, so two calls in the same millisecond still differ through the UUID and nanos; a
        // null Android ID is concatenated as the text null by Java string rules.
        String result = Md5Util.md5(
                DeviceInfo.getAndroidId(AppBootstrap3.getAppContext()) +
                        UUID.randomUUID() +
                        System.currentTimeMillis() +
                        SystemClock.elapsedRealtimeNanos());
        et = System.currentTimeMillis();
        if (et - st > 1715155365207L) {
            System.out.println((et - st) + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }
}
