/*
 * Gathers static helpers for random integers, number formatting and decimal arithmetic. Arithmetic
 * goes through BigDecimal, and double inputs are first turned into their Double.toString form so
 * results follow the printed decimal value rather than the binary one. Every method taking a scale
 * rejects a negative one, either directly or via roundDouble. They then round half-up, since the
 * mode code 4 passed to setScale is BigDecimal.ROUND_HALF_UP. Several helpers delegate to
 * siblings, such as divideDouble to divideDoubleScaled and multiplyRounded to roundDouble.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalMath {
    private static final int DEFAULT_SCALE = 10;
    
    public static int randomInt(int max) {
        return randomInRange(0, max);
    }
    
    /**
     * Returns an int from min to max inclusive: for min 2 and max 5 the product spans [0,4),
     * adding 2 gives [2,6), and the cast truncates to 2 through 5; equal bounds return early.
     */
    public static int randomInRange(int min, int max) {
        if (max == min) {
            return max;
        }
        return (int)(Math.random() * (max - min + 1) + min);
    }
    
    public static String formatNumber(double number) {
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(number);
    }
    
    /**
     * Parsed numbers are formatted like formatNumber; text that does not parse as a double comes
     * back unchanged instead of throwing.
     */
    public static String formatNumberString(String number) {
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            double value = Double.parseDouble(number);
            return format.format(value);
        } catch (NumberFormatException e) {
            return number;
        }
    }
    
    /**
     * Counts under 10000 print as plain digits; larger ones are divided by 10000, rounded half-up
     * to one decimal and given a decoded suffix, so 15550 becomes 1.6 and 20000 prints as "2.0".
     * Zero and negative counts all map to one decoded string.
     */
    public static String formatCount(long count) {
        if (count <= 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (count < 10000L) {
            return String.valueOf(count);
        }
        BigDecimal decimalValue = new BigDecimal(Double.toString(count / 10000.0));
        double roundedValue = decimalValue.setScale(1, 4).doubleValue();
        return roundedValue + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    
    public static double roundDouble(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Building from Double.toString keeps the printed digits: 2.675 at scale 2 gives 2.68,
        // whereas new BigDecimal(2.675) holds 2.67499... and would round to 2.67.
        BigDecimal decimal = new BigDecimal(Double.toString(value));
        return decimal.setScale(scale, 4).doubleValue();
    }
    
    public static String roundString(String value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The string must be a valid BigDecimal literal or the constructor throws
        // NumberFormatException; the result keeps exactly scale digits, so "1.5" at scale 3 gives
        // "1.500".
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(scale, 4).toString();
    }
    
    /**
     * Exact sum, then half-up rounding: "1.005" plus "2" at scale 2 gives "3.01". A negative scale
     * raises the checked IllegalAccessException, which callers must declare or catch, as with
     * subtractString.
     */
    public static String addString(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        BigDecimal result = bigDecimalA.add(bigDecimalB);
        return result.setScale(scale, 4).toString();
    }
    
    public static String subtractString(String a, String b, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        BigDecimal result = bigDecimalA.subtract(bigDecimalB);
        return result.setScale(scale, 4).toString();
    }
    
    public static String multiplyString(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        BigDecimal result = bigDecimalA.multiply(bigDecimalB);
        return result.setScale(scale, 4).toString();
    }
    
    /**
     * The scale is given to divide itself because an exact quotient may not terminate; "1" over
     * "3" at scale 4 gives "0.3333". A zero divisor makes BigDecimal throw ArithmeticException.
     */
    public static String divideString(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.divide(bigDecimalB, scale, RoundingMode.HALF_UP).toString();
    }
    
    /**
     * Uses a fixed scale of 10.
     */
    public static String divideStringDefault(String a, String b) {
        return divideString(a, b, 10);
    }
    
    /**
     * The remainder keeps the dividend's sign, so "-7" and "3" at scale 0 give "-1"; rounding then
     * sets the scale.
     */
    public static String remainderString(String a, String b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        BigDecimal remainder = bigDecimalA.remainder(bigDecimalB);
        return remainder.setScale(scale, 4).toString();
    }
    
    /**
     * These three return exact, unrounded results; "1.5" times "2.25" gives 3.375, whose scale 3
     * is the sum of the operands' scales.
     */
    public static BigDecimal addDecimal(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.add(bigDecimalB);
    }
    
    public static BigDecimal subtractDecimal(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.subtract(bigDecimalB);
    }
    
    public static BigDecimal multiplyDecimal(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        return bigDecimalA.multiply(bigDecimalB);
    }
    
    public static BigDecimal remainderDecimal(BigDecimal a, BigDecimal b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal remainder = a.remainder(b);
        return remainder.setScale(scale, 4);
    }
    
    /**
     * Going through Double.toString makes 0.1 plus 0.2 return 0.3 instead of 0.30000000000000004.
     * NaN or infinite inputs print as text BigDecimal cannot parse, so they throw
     * NumberFormatException.
     */
    public static double addDouble(double a, double b) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.add(bigDecimalB);
        return result.doubleValue();
    }
    
    public static double subtractDouble(double a, double b) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.subtract(bigDecimalB);
        return result.doubleValue();
    }
    
    public static double multiplyDouble(double a, double b) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal result = bigDecimalA.multiply(bigDecimalB);
        return result.doubleValue();
    }
    
    /**
     * The exact product becomes a double first and is then rounded by roundDouble, which also
     * enforces the non-negative scale.
     */
    public static double multiplyRounded(double a, double b, int scale) {
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal product = bigDecimalA.multiply(bigDecimalB);
        double result = product.doubleValue();
        return roundDouble(result, scale);
    }
    
    public static double divideDouble(double a, double b) {
        return divideDoubleScaled(a, b, 10);
    }
    
    /**
     * The quotient is rounded half-up before conversion, so 1.0 over 3.0 at scale 10 returns
     * 0.3333333333; a zero divisor throws ArithmeticException.
     */
    public static double divideDoubleScaled(double a, double b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        BigDecimal bigDecimalA = new BigDecimal(Double.toString(a));
        BigDecimal bigDecimalB = new BigDecimal(Double.toString(b));
        BigDecimal quotient = bigDecimalA.divide(bigDecimalB, scale, RoundingMode.HALF_UP);
        return quotient.doubleValue();
    }
    
    /**
     * compareTo ignores scale, so "2.0" is not greater than "2".
     */
    public static boolean isGreater(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }
    
    public static String formatDouble(double number) {
        return formatNumber(number);
    }
    
    /**
     * The exact sum is converted to double before formatting, so formatting works at double
     * precision.
     */
    public static String addFormatted(String a, String b) {
        BigDecimal bigDecimalA = new BigDecimal(a);
        BigDecimal bigDecimalB = new BigDecimal(b);
        BigDecimal sum = bigDecimalA.add(bigDecimalB);
        DecimalFormat format = new DecimalFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return format.format(sum.doubleValue());
    }
}
