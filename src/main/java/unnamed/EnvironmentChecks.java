/*
 * Static yes/no checks that compare the current app key from AppContext with ids from the
 * AdConfig6 returned by AppContext.getAppConfig() and with a value from StringDecoder.decode. The
 * outer methods each test one source. DeviceChecks combines them: isAllowed is true when either
 * config id matches, isBlocked pairs the secondary id with the decoded value, and isInCodeRange
 * mixes an id match with a numeric range on the key. No state is kept, so calls may come in any
 * order, but each key comparison calls equals on the app key, so a null key throws
 * NullPointerException.
 */
package unnamed;

public class EnvironmentChecks {

    /**
     * True only when the app key equals the config's secondary id; the preload key is checked by
     * isSecondaryMatch instead.
     */
    public static boolean isPrimaryMatch() {
        long ts = System.currentTimeMillis();
        String appKey = AppContext.getAppKey();
        AdConfig6 appConfig = AppContext.getAppConfig();
        if (appKey.equals(appConfig.getSecondaryId())) {
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    public static boolean isSecondaryMatch() {
        long ts = System.currentTimeMillis();
        String appKey = AppContext.getAppKey();
        AdConfig6 appConfig = AppContext.getAppConfig();
        // A null preload key gives false, because equals returns false for a null argument.
        if (appKey.equals(appConfig.getPreloadKey())) {
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    public static boolean isTertiaryMatch() {
        long ts = System.currentTimeMillis();
        // The right-hand value is produced by StringDecoder.decode on every call and compared with
        // equals, so the match is exact and case-sensitive.
        if (AppContext.getAppKey().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
        return false;
    }

    public static class DeviceChecks {

        /**
         * Returns true when the key matches the secondary id, false when the key is an integer
         * from 61 to 72 inclusive, and true otherwise. For example, "65" with no id match gives
         * false, "73" gives true, and "abc" parses to 0 and gives true.
         */
        public static boolean isInCodeRange() {
            long ts = System.currentTimeMillis();
            String appKey = AppContext.getAppKey();
            int appKeyInt = 0;
            try {
                appKeyInt = Integer.parseInt(appKey);
            } catch (Exception e) {
                // a non-numeric key is treated as 0
            }

            // The id match wins over the range, so a key "61" that also equals the secondary id
            // returns true.
            if (EnvironmentChecks.isPrimaryMatch()) {
                long elapsed = System.currentTimeMillis() - ts; 
                if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }
            if (appKeyInt >= 61) {
                if (appKeyInt <= 72) {
                    long elapsed = System.currentTimeMillis() - ts; 
                    if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return false;
                }
            }
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }

        public static boolean isAllowed() {
            long ts = System.currentTimeMillis();
            String appKey = AppContext.getAppKey();
            AdConfig6 appConfig = AppContext.getAppConfig();
            // Same result as isSecondaryMatch() || isPrimaryMatch(); the preload key is tested
            // first, and the second comparison is skipped when it matches.
            if (appKey.equals(appConfig.getPreloadKey()) || appKey.equals(appConfig.getSecondaryId())) {
                long elapsed = System.currentTimeMillis() - ts; 
                if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        public static boolean isBlocked() {
            long ts = System.currentTimeMillis();
            String appKey = AppContext.getAppKey();
            // Differs from isAllowed by accepting the decoded value in place of the preload key.
            if (appKey.equals(AppContext.getAppConfig().getSecondaryId()) || appKey.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long elapsed = System.currentTimeMillis() - ts; 
                if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return true;
            }
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return false;
        }

        /**
         * Returns true whatever the key or config holds.
         */
        public static boolean isEnabled() {
            long ts = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - ts; 
            if (elapsed > 1715155360182L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            return true;
        }
    }
}
