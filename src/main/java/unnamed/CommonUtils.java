/*
 * Static helpers that clamp numbers, format numbers with decoded patterns, test for null or empty
 * values and equality, close resources quietly and count decimal digits. No state is shared
 * between the methods. formatCapped is the only method that depends on another one: it uses
 * countIntDigits to decide whether to print the number itself or a repeated placeholder.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.Closeable;
import java.io.IOException;
import java.util.Locale;

/**
 * 工具
 */

public class CommonUtils {
    /**
     * 将取值限制在指定范围内
     */
    public static float clamp(float value, float min, float max) {
        float result;
        // Min is checked before max, so when min > max a value below min returns min. Example:
        // clamp(5, 0, 3) sets result to 5, then sees 5 > 3 and returns 3. A NaN value fails both
        // comparisons and is returned unchanged.
        if (value < min) {
            result = min;
        } else {
            result = value;
            if (value > max) {
                result = max;
            }
        }

        return result;
    }

    /**
     * 将取值限制在指定范围内
     */
    public static int clampInt(int value, int min, int max) {
        // Example: clampInt(-2, 0, 10) returns 0, and clampInt(12, 0, 10) returns 10.
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    public static String formatDouble(double value) {
        // The pattern comes from StringDecoder, and Locale.CHINESE fixes the number symbols
        // whatever the device locale is.
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static String formatFloat(float value) {
        return String.format(Locale.CHINESE, StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public static boolean isNullOrEmpty(@Nullable CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean objectsEqual(Object first, Object second) {
        // Returns true for two nulls or the same reference. A null first argument with a non-null
        // second argument gives false, because the && short-circuits before equals is called.
        return first == second || first != null && first.equals(second);
    }

    /**
     * 安全关闭资源
     */
    public static void closeQuietly(Closeable resource) {
        // A null resource is ignored. An IOException is printed and swallowed, while unchecked
        // exceptions from close still propagate.
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 计算整数的位数
     *
     * @param value 要计算的整数
     * @return 该整数的位数
     */
    public static int countIntDigits(int value) {
        // Zero and negative numbers count as 0 digits, not 1.
        if (value <= 0) {
            return 0;
        }
        // The result is truncated toward zero. Example: log10(999) ≈ 2.9996, plus 1 gives 3.
        // log10(1000) = 3, plus 1 gives 4.
        return (int) (Math.log10(value) + 1);
    }

    /**
     * 计算长整数的位数
     *
     * @param value 要计算的长整数
     * @return 该长整数的位数
     */
    public static int countLongDigits(long value) {
        if (value <= 0) {
            return 0;
        }
        return (int) (Math.log10(value) + 1);
    }

    /**
     * 格式化数字，超过指定位数时改用替代字符串显示
     *
     * @param num               要格式化的数字
     * @param maxNumOfDigits    最大位数
     * @return 格式化后的字符串
     */
    public static String formatCapped(int num, int maxNumOfDigits) {
        // Example: num = 1234 with maxNumOfDigits = 3 has 4 digits, which is more than 3. One
        // decoded string is appended three times, then another decoded string once. Because
        // non-positive numbers count as 0 digits, they are always printed as they are.
        if (countIntDigits(num) > maxNumOfDigits) {
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i <= maxNumOfDigits; i++) {
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return sb.toString();
        } else {
            return String.valueOf(num);
        }
    }

}
