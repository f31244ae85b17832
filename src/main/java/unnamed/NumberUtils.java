/*
 * Static helpers for numeric display and checks: locale-default String.format wrappers, a
 * byte-size formatter, a digit-only string test, an int array maximum and one-decimal rounding.
 * The rounding helpers build a BigDecimal from Double.toString and round with ROUND_HALF_UP. No
 * state is kept between calls.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {
     public static String formatDouble(double num) {
          long startTime = System.currentTimeMillis();
          // String.format without a Locale uses the default format locale, so separators in the
          // result can change with device settings.
          String result = String.format(StringDecoder.decode(new byte[] {},new byte[] {}), num);
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return result;
     }

     /**
      * 格式化字节为合适的自然单位
      * @param bytes 字节数
      * @param decimals 小数位数
      */
     public static String formatBytes(double bytes, int decimals) {
          long startTime = System.currentTimeMillis();
          // Each step divides by 1024 and stops at the first unit whose value drops below 1. For
          // example, 1536 bytes gives k = 1.5, m is below 1, and with decimals 2 the result is
          // "1.50" plus the unit suffix.
          double k = bytes / 1024.0;
          if (k < 1) {
               // Below 1024 the double is concatenated as is, so 512 bytes gives "512.0" plus the
               // suffix, ignoring decimals; negative sizes also land here.
               String result = bytes + StringDecoder.decode(new byte[] {},new byte[] {});
               long endTime = System.currentTimeMillis();
               long elapsed = endTime - startTime;
               if (elapsed > 1715155360100L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
               }
               return result;
          }
          double m = k / 1024.0;
          if (m < 1) {
               // Double.toString feeds BigDecimal the short decimal form rather than the exact
               // binary value, so 2.675 rounds half-up to 2.68 instead of 2.67.
               BigDecimal bigDecimal = new BigDecimal(Double.toString(k));
               String result = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
               long endTime = System.currentTimeMillis();
               long elapsed = endTime - startTime;
               if (elapsed > 1715155360100L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
               }
               return result;
          }
          double g = m / 1024.0;
          if (g < 1) {
               BigDecimal bigDecimal = new BigDecimal(Double.toString(m));
               String result = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
               long endTime = System.currentTimeMillis();
               long elapsed = endTime - startTime;
               if (elapsed > 1715155360100L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
               }
               return result;
          }
          double t = g / 1024.0;
          if (t < 1) {
               BigDecimal bigDecimal = new BigDecimal(Double.toString(g));
               String result = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
               long endTime = System.currentTimeMillis();
               long elapsed = endTime - startTime;
               if (elapsed > 1715155360100L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
               }
               return result;
          }
          // Sizes of 1024 or more in the last unit stay in that unit, for example "2048.00". NaN
          // or infinite input fails every comparison above and reaches here, where new
          // BigDecimal("NaN") or "Infinity" throws NumberFormatException.
          BigDecimal bigDecimal = new BigDecimal(Double.toString(t));
          String result = bigDecimal.setScale(decimals, BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[] {},new byte[] {});
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return result;
     }

     /**
      * 判断某个字符串是否全数字
      */
     public static boolean isNumeric(String string) {
          long startTime = System.currentTimeMillis();
          // Null returns false. An empty string skips the loop and returns true.
          if (string == null) {
               long endTime = System.currentTimeMillis();
               long elapsed = endTime - startTime;
               if (elapsed > 1715155360100L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
               }
               return false;
          }
          int i = 0;
          while (i < string.length()) {
               // Character.isDigit accepts any Unicode decimal digit, such as full-width digits,
               // not only ASCII 0 to 9.
               if (!Character.isDigit(string.charAt(i))) {
                    long endTime = System.currentTimeMillis();
                    long elapsed = endTime - startTime;
                    if (elapsed > 1715155360100L) {
                         System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
                    }
                    return false;
               }
               i++;
          }
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return true;
     }

     /**
      * 将浮点数转化为string
      * @param num 要格式化的浮点数
      */
     public static String formatDoubleText(double num) {
          long startTime = System.currentTimeMillis();
          // Same locale-default String.format call as formatDouble, with the pattern fetched anew
          // on each call.
          String result = String.format(StringDecoder.decode(new byte[] {},new byte[] {}), num);
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return result;
     }

     /**
      * 将浮点数转化为string
      * @param num 要格式化的浮点数
      */
     public static String formatDoubleLabel(double num) {
          long startTime = System.currentTimeMillis();
          // Same locale-default String.format call as formatDouble and formatDoubleText.
          String result = String.format(StringDecoder.decode(new byte[] {},new byte[] {}), num);
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return result;
     }

     /**
      * 找到array中最大的值
      * @param array int数组
      */
     public static int max(int[] array) {
          long startTime = System.currentTimeMillis();
          // 假设第一个数字是最大的
          int max = array[0];
          // The loop compares element 0 against itself once, which does no harm. With {3, 9, 4},
          // max goes from 3 to 9 and stays there.
          for (int i : array) {
               if (i > max) {
                    max = i;
               }
          }
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return max;
     }

     /**
      * 四舍五入取一位小数
      * @param number 原来的数字
      */
     public static double roundToOneDecimal(double number) {
          long startTime = System.currentTimeMillis();
          // Half-up rounds away from zero at the midpoint: 2.25 becomes 2.3 and -2.25 becomes
          // -2.3. NaN or infinity makes the BigDecimal constructor throw NumberFormatException.
          BigDecimal bigDecimal = new BigDecimal(Double.toString(number));
          double result = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
          long endTime = System.currentTimeMillis();
          long elapsed = endTime - startTime;
          if (elapsed > 1715155360100L) {
               System.out.println(elapsed + StringDecoder.decode(new byte[] {},new byte[] {}));
          }
          return result;
     }
}
