package unnamed;

import java.math.BigDecimal;

/**
 * 数字格式化
 */

public class FormatUtils
{
    /**
     * 文件大小格式化
     *
     * @param size      文件大小 单位是 byte
     * @param precision 保留几位小数
     * @return 返回文件大小的格式化结果
     */
    public static String formatFileSize(double size, int precision)
    {
        // 初始化 OneKb
        double oneKb = 1d * 1024;
        // 初始化 oneKb * oneKb
        double oneMb = oneKb * oneKb;//1兆
        // 初始化 oneMb * oneKb
        double oneGb = oneMb * oneKb;//1G
        // 初始化 oneGb * oneKb
        double oneTb = oneGb * oneKb;//1T  = 1,099,511,627,776
        // size / oneKb
        double kByte = size / oneKb;
        // 如果 kByte 小于 1
        if (kByte < 1)
        {
            return size + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // size / oneMb
        double mByte = size / oneMb;
        // 如果 mByte < 1
        if (mByte < 1)
        {
            // 创建 BigDecimal 对象 bg
            BigDecimal bg = new BigDecimal(Double.toString(kByte));
            // bg 四舍五入 保留 precision 位小数
            String result = bg.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // size / oneGb
        double gByte = size / oneGb;
        // 如果 gByte < 1
        if (gByte < 1)
        {
            // 创建 BigDecimal 对象 bg
            BigDecimal bg = new BigDecimal(Double.toString(mByte));
            // bg 四舍五入 保留 precision 位小数
            String result = bg.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // size / oneTb
        double tByte = size / oneTb;
        // 如果 tByte < 1
        if (tByte < 1)
        {
            // 创建 BigDecimal 对象 bg
            BigDecimal bg = new BigDecimal(Double.toString(gByte));
            // bg 四舍五入 保留 precision 位小数
            String result = bg.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else
        {
            // 创建 BigDecimal 对象 bg
            BigDecimal bg = new BigDecimal(Double.toString(tByte));
            // bg 四舍五入 保留 precision 位小数
            String result = bg.setScale(precision, BigDecimal.ROUND_HALF_UP).toPlainString();
            return result + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public static boolean isAllDigits(String text)
    {
        if (text == null)
            return false;
        for (int i = 0; i < text.length(); i++)
        {
            if (!Character.isDigit(text.charAt(i)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取数组中的最大值
     */
    public static int maxValue(int[] arr)
    {
        int max = arr[0];   // 定义max数最大的数
        for (int i : arr)
        {
            if (i > max)
                max = i;
        }
        return max;
    }

    public static String formatDecimal(double number)
    {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    public static String formatDouble(double number)
    {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    public static String formatNumber(double number)
    {
        return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
    }

    /**
     * 四舍五入保留一位小数
     *
     * @param number 传入的参数
     * @return 返回处理后的结果
     */
    public static double roundToOneDecimal(double number)
    {
        return new BigDecimal(Double.toString(number)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
