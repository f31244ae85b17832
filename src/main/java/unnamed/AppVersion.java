/*
 * Reads the app's versionName from PackageManager once and caches it. It splits that name with a
 * decoded separator into integer major, minor and patch parts, each cached in its own static
 * field. getVersionSummary joins the major and minor parts with another decoded string and caches
 * the result.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * APP版本号
 */
public class AppVersion {
    /**
     * -1 means not parsed yet; a version that lacks a part keeps -1 for it, and the name is split
     * again on every call.
     */
    private static int minorVersion = -1;
    private static int majorVersion = -1;
    private static int patchVersion = -1;

    private static String versionName;

    private static String versionSummary;

    public static String getVersionSummary(Context context) {
        // Rebuilt while the cached summary is null or empty.
        if (versionSummary == null || versionSummary.equals("")) {
            versionSummary = (getMajorVersion(context)
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + getMinorVersion(context));
        }
        return versionSummary;
    }

    private static int getMajorVersion(Context context) {
        if (majorVersion == -1) {
            String[] strs = getVersionName(context).split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            if (strs.length == 0) {
                return majorVersion;
            } else {
                // A non-numeric first part makes parseInt throw NumberFormatException to the
                // caller, and nothing is cached.
                majorVersion = Integer.parseInt(strs[0]);
                return majorVersion;
            }
        }
        return majorVersion;
    }

    private static int getMinorVersion(Context context) {
        if (minorVersion == -1) {
            String[] strs = getVersionName(context).split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // With fewer than two parts, minorVersion stays -1 and is returned.
            if (strs.length >= 2) {
                minorVersion = Integer.parseInt(strs[1]);
            }
            return minorVersion;
        }
        return minorVersion;
    }

    public static int getPatchVersion(Context context) {
        if (patchVersion == -1) {
            String[] strs = getVersionName(context).split(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            // Index 2 is used only when at least three parts exist; for example, a name that
            // splits into three numbers yields major, minor and patch from indices 0, 1 and 2.
            if (strs.length >= 3) {
                patchVersion = Integer.parseInt(strs[2]);
                return patchVersion;
            }
            return patchVersion;
        }
        return patchVersion;
    }

    public static String getVersionName(Context context) {
        if (versionName == null) {
            PackageManager packageManager = context.getPackageManager();
            try {
                // Flag 0 requests no extra package details; if the lookup fails, the stack trace
                // is printed and versionName stays null.
                versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Callers get an empty string while the name is unknown, and the next call tries the
        // lookup again.
        return versionName == null ? "" :
                versionName;
    }
}
