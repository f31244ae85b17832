/*
 * Turns the last characters of strings into small group numbers and back again. The device ID's
 * last character gives this device's code from 1 to 8 through charValueMod8. The last three
 * characters of a string, read as hex digits, give a block number from 1 to 100 through
 * decodeCode. buildCode joins the two numbers with a decoded separator. containsCurrentCode and
 * generateCode split on that same separator, one to test this device's membership and one to build
 * a matching string.
 */
package unnamed;

import android.text.TextUtils;

public class CodeParser {
    public static final int NO_VALUE = -1;

    /**
     * Returns NO_VALUE when no device ID is available, so the string "-1" is then what
     * containsCurrentCode searches for.
     */
    public static int currentCode() {
        String deviceId = DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication());
        if (!TextUtils.isEmpty(deviceId) && deviceId.length() >= 1) {
            return charValueMod8(deviceId.charAt(deviceId.length() - 1));
        } else {
            return NO_VALUE;
        }
    }

    public static int decodeCode(String input) {
        try {
            if (!TextUtils.isEmpty(input) && input.length() >= 3) {
                char third = input.charAt(input.length() - 3);
                char second = input.charAt(input.length() - 2);
                char first = input.charAt(input.length() - 1);
                // The three digits form a value from 0 to 4095, and dividing by 41 gives blocks 1
                // to 100, e.g. "0a5" gives 165, which is block 4, so the result is 5; input
                // shorter than three characters gives block 1.
                return ((charValueMod16(third) * 256) + (charValueMod16(second) * 16) + charValueMod16(first)) / 41 + 1;
            }
        } catch (Exception e) {
        }
        return 1;
    }

    public static int lastCharCode(String input) {
        if (!TextUtils.isEmpty(input) && input.length() >= 1) {
            return charValueMod8(input.charAt(input.length() - 1));
        } else {
            // 777 lies outside the 1 to 8 range, so an empty input can never match a real device
            // code.
            return 777;
        }
    }

    public static int charValueMod16(char ch) {
        int value = ch;
        // Lowercase 'a' to 'f' become 10 to 15, and '0' to '9' (48 to 57) reduce mod 16 to 0 to 9,
        // so hex digits map to their own value.
        if (value >= 97) {
            value = value - 87;
        }

        try {
            return value % 16;
        } catch (Exception e) {
            return 1;
        }
    }

    public static String buildCode(String input) {
        // The device code comes first and the block second, which is the order generateCode reads
        // them back.
        return lastCharCode(input) +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                decodeCode(input);
    }

    public static boolean containsCurrentCode(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }

        String current = String.valueOf(currentCode());
        try {
            String[] parts = input.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Each part is compared as an exact string, so "3" does not match "13".
            for (String part : parts) {
                if (current.equals(part)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    public static String generateCode(String requiredCodes) {
        String result = "";
        try {
            String[] parts = requiredCodes.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // parts[0] is the wanted last-character code and parts[1] the 1-based block of 41
            // values to search.
            int part0Code = Integer.parseInt(parts[0]);
            int part1Code = (Integer.parseInt(parts[1]) - 1) * 41;

            // Search the 41-value block for a hex value whose last digit maps to the wanted code
            for (int i = part1Code; i <= part1Code + 41 - 1; i++) {
                String str = Integer.toHexString(i);
                char lastChar = str.charAt(str.length() - 1);
                // For parts "3" and "5" the scan covers 164 to 204; 0xa4 to 0xa9 map to 5, 6, 7,
                // 8, 1, 2, and 0xaa maps to 3, so it returns the current millis followed by "aa".
                if (charValueMod8(lastChar) == part0Code) {
                    return System.currentTimeMillis() + str;
                }
            }
        } catch (Exception ignored) {
        }
        // An empty string means a bad input or no value in the block whose last digit matches.
        return result;
    }

    public static int charValueMod8(char ch) {
        int value = ch;
        if (value >= 97) {
            value = value - 87;
        }

        try {
            // Since a char is never negative, the result always lies in 1 to 8, e.g. 'a' gives 10
            // % 8 + 1 = 3 and '7' gives 55 % 8 + 1 = 8.
            return value % 8 + 1;
        } catch (Exception e) {
            return 1;
        }
    }
}
