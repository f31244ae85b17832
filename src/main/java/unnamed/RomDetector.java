/*
 * Classifies the device's ROM, brand, model and board, and answers overlay-permission and
 * screen-size questions, all through static methods. The static initializer reads two properties
 * once, romName and romVersion, and lowercases both. Below API 26 it reads them from a Properties
 * file under the system root; it falls back to a reflectively invoked getter when a key is absent,
 * and always uses that getter on API 26 and above. The isRomOfType methods compare romName with
 * decoded constants. The two version checks parse romVersion with a decoded pattern and divider,
 * and both require isBoardOrRomMatch. Screen size is computed once and cached in two static flags.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class RomDetector {

    private static final String unusedKeywordA;
    private static final String unusedKeywordB;
    private static final String unusedKeywordC;
    /**
     * Substring searched for in the lowercased romVersion by romVersionContains.
     */
    private static final String romVersionKeyword;
    /**
     * Substrings matched against the lowercased Build.MODEL: modelKeywordA by isModelKeywordMatch,
     * modelKeywordB by isModelMatch.
     */
    private static final String modelKeywordA;
    private static final String modelKeywordB;
    /**
     * Substring looked for in the lowercased brand by brandContainsKeyword.
     */
    private static final String brandKeyword;
    /**
     * Exact Build.BOARD values for isBoardInList. The array built below is empty, so that lookup
     * returns false and isBoardOrRomMatch rests on romVersionContains alone.
     */
    private static final String[] boardList;

    /**
     * screenCheckedFlag records that largeScreenFlag holds a computed answer; both start false and
     * are set only by isLargeScreenCached.
     */
    private static boolean screenCheckedFlag = false;
    private static boolean largeScreenFlag = false;

    /**
     * Lowercased once at class load, so every brand check is a substring test against lowercase
     * text.
     */
    private static final String brand = Build.BRAND.toLowerCase();

    /**
     * Both stay null when neither the properties file nor the reflective getter yields a value;
     * otherwise they hold lowercased text.
     */
    private static String romName;
    private static String romVersion;

    static {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        unusedKeywordA = StringDecoder.decode(byteStringA, byteStringB);
        byte[] byteStringC = { };
        byte[] byteStringD = { };
        unusedKeywordB = StringDecoder.decode(byteStringC, byteStringD);

        unusedKeywordC = StringDecoder.decode(new byte[]{}, new byte[]{});

        byte[] byteStringE = { };
        byte[] byteStringF = { };
        romVersionKeyword = StringDecoder.decode(byteStringE, byteStringF);

        byte[] byteStringG = { };
        byte[] byteStringH = { };
        modelKeywordA = StringDecoder.decode(byteStringG, byteStringH);

        byte[] byteStringI = { };
        byte[] byteStringJ = { };
        modelKeywordB = StringDecoder.decode(byteStringI, byteStringJ);

        byte[] byteStringK = { };
        byte[] byteStringL = { };
        brandKeyword = StringDecoder.decode(byteStringK, byteStringL);

        boardList = new String[]{};

        try {
            // Stays empty on API 26 and above, so readProperty falls through to the reflective
            // getter for every key there.
            Properties properties = new Properties();
            if (Build.VERSION.SDK_INT < 26) {
                FileInputStream is = null;
                try {
                    is = new FileInputStream(
                            new File(
                                    Environment.getRootDirectory(),
                                    StringDecoder.decode(
                                            new byte[]{},
                                            new byte[]{}
                                    )
                            )
                    );
                    // A missing or unreadable file is logged and ignored; the empty Properties
                    // then send lookups to the reflective getter.
                    properties.load(is);
                } catch (Exception e) {
                    byte[] byteStringFb = {};
                    byte[] byteStringFc = {};
                    LogUtils.logError(
                            StringDecoder.decode(byteStringFb, byteStringFc),
                            e,
                            StringDecoder.decode(new byte[]{}, new byte[]{})
                    );
                } finally {
                    // Runs whether or not loading succeeded; is is still null when the
                    // FileInputStream constructor threw.
                    CommonUtils.closeQuietly(is);
                }
            }
            try {
                byte[] byteStringM = {
                        80, 88, 85, 68, 93, 93, 80, 27, 92, 67, 31, 101, 72, 69, 70, 81, 89, 101, 65, 95, 65, 83, 67, 66, 91, 81, 71
                };
                // Resolves a static method taking one String once and reuses it for both keys. If
                // the class or method cannot be found, the catch below logs it and romName and
                // romVersion stay null.
                Method method = Class.forName(
                        StringDecoder.decode(
                                byteStringM,
                                new byte[]{}
                        )
                ).getDeclaredMethod(
                        StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        ), String.class
                );
                byte[] byteStringNameRom = {
                        67, 89, 31, 91, 91, 65, 93, 27, 70, 89, 31, 64, 84, 68, 65, 93, 91, 91, 29, 94, 80, 91, 84
                };
                romName = readProperty(
                        properties, method,
                        StringDecoder.decode(byteStringNameRom, new byte[]{})
                );

                byte[] byteStringO = {
                        67, 89, 31, 84, 71, 93, 88, 81, 29, 84, 88, 69, 65, 90, 83, 77, 26, 92, 87
                };
                romVersion = readProperty(
                        properties, method,
                        StringDecoder.decode(byteStringO, new byte[]{})
                );
            } catch (Exception e) {
                byte[] byteStringFd = {};
                byte[] byteStringFe = {};
                LogUtils.logError(
                        StringDecoder.decode(byteStringFd, byteStringFe),
                        e,
                        StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * romName is lowercased, so the decoded constant can match only if it is lowercase too. A null
     * romName gives false, because equals is called on the constant.
     */
    public static boolean isRomOfTypeA() {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        return StringDecoder.decode(byteStringA, byteStringB).equals(romName);
    }

    /**
     * True when either property source produced a non-empty ROM name.
     */
    public static boolean hasRomName() {
        return !TextUtils.isEmpty(romName);
    }

    /**
     * Exact match against the lowercased manufacturer, unlike the brand checks, which use
     * contains.
     */
    public static boolean isManufacturer() {
        return Build.MANUFACTURER.toLowerCase().equals(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    public static boolean isBrandMatch() {
        return brand.contains(
                StringDecoder.decode(new byte[]{}, new byte[]{})
        );
    }

    /**
     * Same comparison as isRomOfTypeA, with its own decoded constant.
     */
    public static boolean isRomOfTypeB() {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        return StringDecoder.decode(byteStringA, byteStringB).equals(romName);
    }

    public static boolean canDrawOverlays(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            // 24 is the app op for drawing over other apps
            return checkAppOpAllowed(context, 24);
        }
        // Below API 19 the answer comes from the application info flags: every bit of the mask
        // must be set for true, and any exception reads as false.
        try {
            return (context.getApplicationInfo().flags & 134217728) == 134217728;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A null Build.MODEL yields false instead of throwing.
     */
    public static boolean isModelMatch() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelKeywordB);
    }

    public static boolean isRomOfTypeC() {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        return StringDecoder.decode(byteStringA, byteStringB).equals(romName);
    }

    /**
     * Calls a decoded AppOpsManager method reflectively with the op code, the calling uid and the
     * package name. An Integer result of 0, AppOpsManager.MODE_ALLOWED, means allowed. Any other
     * mode, or any exception such as a missing method, gives false.
     */
    @TargetApi(19)
    private static boolean checkAppOpAllowed(Context context, int op) {
        if (Build.VERSION.SDK_INT < 19) {
            return false;
        }
        byte[] byteStringSystemAppOpService = { };
        byte[] byteStringZ1 = { };
        // If this lookup returns null, the getClass call inside the try throws and the method
        // returns false.
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(
                StringDecoder.decode(byteStringSystemAppOpService, byteStringZ1)
        );
        try {
            byte[] byteStringA1 = { };
            byte[] byteStringB1 = { };
            Class cls = appOpsManager.getClass();
            Class[] clsArr = new Class[3];
            clsArr[0] = Integer.TYPE;
            clsArr[1] = Integer.TYPE;
            clsArr[2] = String.class;
            Object invoke = cls.getDeclaredMethod(
                    StringDecoder.decode(byteStringA1, byteStringB1),
                    clsArr
            ).invoke(
                    appOpsManager,
                    Integer.valueOf(op),
                    Integer.valueOf(Binder.getCallingUid()),
                    context.getPackageName()
            );
            return ((Integer) invoke).intValue() == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Prefers the loaded Properties file, then invokes the getter statically with the key; a
     * getter failure is swallowed and leaves the value null. A found value is lowercased, which is
     * why callers compare against lowercase text; null passes through unchanged.
     */
    @Nullable
    private static String readProperty(
            Properties properties, Method systemPropertiesGet, String key
    ) {
        String value = properties.getProperty(key);
        if (value == null) {
            try {
                value = (String) systemPropertiesGet.invoke(null, key);
            } catch (Exception e) {

            }
        }
        return value != null ? value.toLowerCase() : value;
    }

    /**
     * Guards against null and empty: for example, romVersion null gives false without calling
     * contains.
     */
    public static boolean romVersionContains() {
        return !TextUtils.isEmpty(romVersion) && romVersion.contains(romVersionKeyword);
    }

    public static boolean isRomOfTypeD() {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        return StringDecoder.decode(byteStringA, byteStringB).equals(romName);
    }

    public static boolean brandContainsKeyword() {
        return brand.contains(brandKeyword);
    }

    public static boolean isModelKeywordMatch() {
        String model = Build.MODEL;
        return model != null && model.toLowerCase().contains(modelKeywordA);
    }

    public static boolean isRomOfTypeE() {
        byte[] byteStringA = { };
        byte[] byteStringB = { };
        return StringDecoder.decode(byteStringA, byteStringB).equals(romName);
    }

    /**
     * True if the lowercased brand contains either of two decoded names; isBrandMatchTwo has the
     * same shape with its own pair.
     */
    public static boolean isBrandMatchOne() {
        String brand = RomDetector.brand;
        byte[] nameA = { };
        byte[] nameB = { };
        byte[] nameC = { };
        byte[] nameD = { };
        return (
                brand.contains(StringDecoder.decode(nameA, nameB)) ||
                        brand.contains(StringDecoder.decode(nameC, nameD))
        );
    }

    public static boolean isBrandMatchTwo() {
        String brand = RomDetector.brand;
        byte[] nameA = { };
        byte[] nameB = { };
        byte[] nameC = { };
        byte[] nameD = { };
        return (
                brand.contains(StringDecoder.decode(nameA, nameB)) ||
                        brand.contains(StringDecoder.decode(nameC, nameD))
        );
    }

    /**
     * Shared gate for both version checks below.
     */
    public static boolean isBoardOrRomMatch() {
        return isBoardInList(boardList) || romVersionContains();
    }

    /**
     * Takes the first match of a decoded pattern in romVersion and splits it on a decoded divider.
     * With exactly three parts, the flag is true only for versions from 5.2.4 upward by major,
     * minor and patch. Traces: parts 5,2,4 give true; 5,2,3 false; 5,1,9 false; 6,0,0 true; 4,9,9
     * false. A null or empty romVersion, no match, or a part count other than three leaves the
     * flag at its initial true. The result is that flag ANDed with isBoardOrRomMatch.
     */
    public static boolean isLegacyVersionMatch() {
        String romVersion = RomDetector.romVersion;
        String prefix = "";
        boolean shouldCheck = romVersion == null || romVersion.equals(prefix);
        boolean romVersionLow = true;
        if (!shouldCheck) {
            byte[] patternA = { };
            byte[] patternB = { };
            String pattern = StringDecoder.decode(patternA, patternB);
            Matcher matcher = Pattern.compile(pattern).matcher(romVersion);
            if (matcher.find()) {
                String version = matcher.group();
                if (version != null && !version.equals(prefix)) {
                    byte[] dividerA = { };
                    byte[] dividerB = { };
                    String divider = StringDecoder.decode(dividerA, dividerB);
                    // split treats the divider as a regular expression.
                    String[] parts = version.split(divider);
                    if (parts.length == 3) {
                        // A non-numeric part makes parseInt throw NumberFormatException out of
                        // this method.
                        int major = Integer.parseInt(parts[0]);
                        boolean isVersionTooHigh = false;
                        if (major >= 5) {
                            if (major == 5) {
                                int minor = Integer.parseInt(parts[1]);
                                if (
                                        minor >= 2 && (minor != 2 || Integer.parseInt(parts[2]) >= 4)
                                ) {
                                    isVersionTooHigh = true;
                                }
                            } else {
                                isVersionTooHigh = true;
                            }
                        }
                        romVersionLow = isVersionTooHigh;
                    }
                }
            }
        }
        return isBoardOrRomMatch() && romVersionLow;
    }

    private static boolean isLargeScreen(Context context) {
        // Masks Configuration.screenLayout with SCREENLAYOUT_SIZE_MASK (15). Sizes LARGE (3) and
        // XLARGE (4) pass; SMALL and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Exact, case-sensitive comparison with Build.BOARD; a null board or an empty list gives
     * false.
     */
    private static boolean isBoardInList(String[] list) {
        String board = Build.BOARD;
        if (board == null) {
            return false;
        }
        for (String b : list) {
            if (board.equals(b)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same extraction as isLegacyVersionMatch but checks only the first part, which must
     * parse below 8. For example, parts 7,1 give true and 8,0 give false. Unlike the legacy check,
     * a null, empty or unmatched romVersion leaves the flag false.
     */
    public static boolean isRomVersionBelowEight() {
        String romVersion = RomDetector.romVersion;
        String prefix = "";
        boolean shouldCheck = romVersion == null || romVersion.equals(prefix);
        boolean validVersion = false;
        if (!shouldCheck) {
            byte[] patternA = { };
            byte[] patternB = { };
            String pattern = StringDecoder.decode(patternA, patternB);
            Matcher matcher = Pattern.compile(pattern).matcher(romVersion);
            if (matcher.find()) {
                String version = matcher.group();
                if (version != null && !version.equals(prefix)) {
                    byte[] dividerA = { };
                    byte[] dividerB = { };
                    String divider = StringDecoder.decode(dividerA, dividerB);
                    String[] parts = version.split(divider);
                    // As above, a non-numeric first part makes parseInt throw
                    // NumberFormatException to the caller.
                    if (parts.length >= 1 && Integer.parseInt(parts[0]) < 8) {
                        validVersion = true;
                    }
                }
            }
        }
        return isBoardOrRomMatch() && validVersion;
    }

    /**
     * Computes once with the first Context passed in and returns that stored answer on every later
     * call, even for a different Context.
     */
    public static boolean isLargeScreenCached(Context context) {
        if (screenCheckedFlag) {
            return largeScreenFlag;
        }
        boolean result = isLargeScreen(context);
        // The result is stored before screenCheckedFlag is raised, so within one thread the cached
        // branch always has a computed answer to return.
        largeScreenFlag = result;
        screenCheckedFlag = true;
        return result;
    }
}
