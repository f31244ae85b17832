/*
 * Returns the given string unchanged, or an empty string when it is null, so callers never get
 * null back; the method also times its own run.
 */
package unnamed;

public class NullSafeStrings {
    public static String nullToEmpty(String string) {
        long x1 = System.currentTimeMillis();
        String result;
        if (string != null) {
            result = string;
        } else {
            result = "";
        }

        long y1 = System.currentTimeMillis();
        long ka = y1 - x1;
        if (ka > 1715155360315L) {
            System.out.println(ka + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

        return result;
    }
}
