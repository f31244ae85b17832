/*
 * Provides static text helpers for TextViews. They build size, color and strike-through spans over
 * concatenated text, hard-wrap text to a width by inserting newlines, clean text with regex
 * replacements, and format prices and counts. No state is kept between calls. setWrappedText runs
 * cleanText before wrapping, and both price formatters round with BigDecimal before doubleToString
 * produces the output text. The span helpers leave results shorter than two characters unstyled.
 */
package unnamed;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 可设置字体的辅助类
 */
public class TextSpanUtils {

    /**
     * 设置字体大小，以px作为单位
     */
    public static SpannableStringBuilder sizeSpanText(CharSequence source, int pxSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(source));
        // The span covers the whole text, from 0 to source.length(). An empty or one-character
        // result is returned unstyled.
        if (ssb.length() > 1) { //如果长度小于2。不设置字体大小
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(pxSize);
            int startIndex = 0;
            int endIndex = startIndex + source.length();
            ssb.setSpan(textSizeSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 设置字体大小，以px作为单位
     */
    public static SpannableStringBuilder concatWithSizes(CharSequence source, int pxSize1, CharSequence source2, int pxSize2) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(source)).append(SpannableString.valueOf(source2));
        // For source "¥" and source2 "99", the builder holds three characters: pxSize1 covers
        // [0,1) and pxSize2 covers [1,3). An empty source2 leaves the second span with zero
        // length.
        if (ssb.length() > 1) { //如果长度小于2。不设置字体大小
            AbsoluteSizeSpan textSizeSpan1 = new AbsoluteSizeSpan(pxSize1);
            AbsoluteSizeSpan textSizeSpan2 = new AbsoluteSizeSpan(pxSize2);
            int startIndex = 0;
            int endIndex = startIndex + source.length();
            ssb.setSpan(textSizeSpan1, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(textSizeSpan2, endIndex, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 是否满足正则表达式内容
     */
    public static boolean matchesPattern(String text) {
        // matches requires the whole text to fit the pattern, not just a part of it. The pattern
        // is compiled again on each call.
        boolean b = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{})).matcher(text).matches();
        return b;
    }

    public static void setWrappedTextAuto(TextView tv, String str) {
        // Passing a width of 0 makes setWrappedText measure the view itself.
        setWrappedText(tv, str, 0);
    }

    public static void setWrappedText(TextView tv, String str, int w) {
        String cleaned = cleanText(str);
        Paint tp = tv.getPaint();
        float width = w;
        // With no width given, the view is measured unconstrained with the original text, and the
        // padding is subtracted. This gives the width of the text laid out with no width limit.
        if (width == 0) {
            tv.setText(str);
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight();
        }
        // If no positive width is available, the original text is shown without cleaning or
        // wrapping.
        if (((int) width) <= 0) {
            tv.setText(str);
            return;
        }
        StringBuilder sbu = new StringBuilder();
        // Carriage returns are removed first, so only \n separates paragraphs.
        String str_r = cleaned.replaceAll("\r", "");
        String[] paragraphs = str_r.split("\n");
        for (String para : paragraphs) {
            // A paragraph that fits is copied whole. Otherwise characters are added one at a time
            // while the running width stays within the limit.
            if (tp.measureText(para) <= width) {
                sbu.append(para);
            } else {
                final int l = para.length();
                float lineWidth = 0;
                for (int i = 0; i != l; ++i) {
                    char c = para.charAt(i);
                    lineWidth += tp.measureText(String.valueOf(c));
                    if (lineWidth <= width) {
                        sbu.append(c);
                    } else {
                        // On overflow, a newline is inserted, i is stepped back so the same
                        // character starts the next line, and the running width restarts at 0.
                        // With a width of 100 and every character 30 px wide, "abcd" becomes
                        // "abc\nd".
                        sbu.append("\n");
                        --i;
                        lineWidth = 0;
                    }
                }
            }
            sbu.append("\n");
        }
        // cleanText trims its result, so cleaned never ends with \n, and the newline appended
        // after the last paragraph is always removed here. An empty cleaned string splits into
        // [""] and ends as empty text.
        if (cleaned.endsWith("\n") == false) {
            sbu.deleteCharAt(sbu.length() - 1);
        }
        tv.setText(sbu.toString());
    }

    // 依次做四次替换，再去掉与规则匹配的内容，最后去除首尾空白
    public static String cleanText(String content) {
        // replaceAll treats each decoded first argument as a regex. Each step works on the output
        // of the one before, so the order of the four replacements matters.
        content = content.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        content = content.replaceAll(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        Matcher matcher = pattern.matcher(content);
        content = matcher.replaceAll("");

        // trim strips leading and trailing characters up to the space code, which includes
        // newlines.
        return content.trim();
    }

    public static CharSequence formatPriceNonNegative(double price) {
        // Zero, negative values and NaN all fail this test and are shown as 0.0 converted by
        // doubleToString.
        if (price > 0.0) {
            // new BigDecimal(double) keeps the exact binary value. For example, 2.675 is stored
            // just below itself, so it rounds to 2.67 rather than 2.68.
            BigDecimal bigDecimal = new BigDecimal(price);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            price = bigDecimal.doubleValue();
        } else {
            price = 0.0;
        }
        return TextSpanUtils.doubleToString(price);
    }

    public static CharSequence formatDecimal(double price) {
        // Unlike formatPriceNonNegative, negatives keep their sign here. NaN or infinity makes new
        // BigDecimal throw NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(price);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        price = bigDecimal.doubleValue();
        return TextSpanUtils.doubleToString(price);
    }

    public static String doubleToString(double num) {
        String s = String.valueOf(num);
        // When the text ends with the decoded suffix, the value is returned as an int cast, which
        // drops any fraction and clamps to the int range.
        if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) num);
        }
        return s;
    }

    /**
     * @param count 数量
     * @return 格式化后的数量结果|| 格式化异常的时候返回空字符串
     */
    public static String formatTenThousand(String count) {
        try {
            // A null, non-numeric or out-of-range count throws NumberFormatException, which is
            // caught below and returns the empty string.
            int i = Integer.parseInt(count);
            // 25000 is passed to the format as 2.5. Counts below 10000, negatives included, are
            // returned exactly as given.
            if (i >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), i / 10000d);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 格式化当前的数量
     * >= 1000000 按百万单位显示
     * >= 10000 按万单位显示
     * 其余原样返回
     *
     * @param count 数量
     * @return 格式化后的数量结果|| 格式化异常的时候返回空字符串
     */
    public static String formatCount(String count) {
        try {
            int i = Integer.parseInt(count);
            // The million check comes first. 1500000 is formatted as 1.5 with the first pattern,
            // and 25000 as 2.5 with the second. String.format uses the default locale.
            if (i >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), i / 1000000d);
            } else if (i >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{},
                        new byte[]{}), i / 10000d);
            } else {
                return count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 两种颜色拼合起来(分界点颜色分别为color1和color2)
     */
    public static SpannableStringBuilder twoColorSpan(CharSequence content, int sepaPos, int color1, int color2) {
        SpannableStringBuilder ssb_content = SpannableStringBuilder.valueOf(content);
        if (content.length() > 1) { //如果长度小于2。不设置颜色
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(color1);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(color2);
            // sepaPos must lie between 0 and the length, or setSpan throws. color1 covers [0,
            // sepaPos) and color2 covers the rest.
            ssb_content.setSpan(colorSpan1, 0, sepaPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb_content.setSpan(colorSpan2, sepaPos, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb_content;
    }

    /**
     * 将s1和s2的拼接起来，s2添加上删除线
     */
    public static CharSequence strikethroughConcat(CharSequence s1, CharSequence s2) {
        // The strike runs from the end of s1 to the end of the text, so only s2 is struck. Results
        // shorter than two characters come back as a plain String with no span.
        String content = "" + s1 + s2;
        if (content.length() > 1) { //如果长度小于2。不设置删除线
            SpannableString newContent = new SpannableString(content);
            StrikethroughSpan strikethrough = new StrikethroughSpan();
            newContent.setSpan(strikethrough, s1.length(), content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            return newContent;
        }
        return content;
    }

}
