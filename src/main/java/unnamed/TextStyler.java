package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文字加粗
 */
public class TextStyler {


    /**
     * 应用可变粗细的描边效果在 TextView 上
     * @param textView 要应用描边的 TextView 对象
     * @param width 描边宽度
     */
    public static void applyStroke(TextView textView, int width) {
        long t_start = System.currentTimeMillis();
        // 如果传递的宽度小于 0，将宽度强制设置为 0
        if (width < 0) {
            width = 0;
        }
        // 设置描边样式为填充和描边
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // 设置描边宽度
        textView.getPaint().setStrokeWidth(width);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 清除 TextView 的描边效果
     * @param textView 要清除描边的 TextView 对象
     */
    public static void clearStroke(TextView textView) {
        long t_start = System.currentTimeMillis();
        // 设置描边样式为填充和描边
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        // 将描边宽度设置为 0，即清除描边效果
        textView.getPaint().setStrokeWidth(0);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 将 TextView 的文本加粗处理
     * 将文本设置为假粗体样式
     * @param textView 要加粗的 TextView 对象
     */
    public static void applyFakeBold(TextView textView) {
        long t_start = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(true);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 清除 TextView 的加粗效果
     * @param textView 要清除加粗效果的 TextView 对象
     */
    public static void clearFakeBold(TextView textView) {
        long t_start = System.currentTimeMillis();
        textView.getPaint().setFakeBoldText(false);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 应用删除线效果在 TextView 上
     * @param textView 要应用删除线的 TextView 对象
     */
    public static void applyStrikeThrough(TextView textView) {
        long t_start = System.currentTimeMillis();
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 应用正常描边效果在 TextView 上，宽度为 2
     * @param textView 要应用正常描边的 TextView 对象
     */
    public static void applyStrokeMedium(TextView textView) {
        long t_start = System.currentTimeMillis();
        applyStroke(textView, 2);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 应用加粗描边效果在 TextView 上，宽度为 4
     * @param textView 要应用加粗描边的 TextView 对象
     */
    public static void applyStrokeBold(TextView textView) {
        long t_start = System.currentTimeMillis();
        applyStroke(textView, 4);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    /**
     * 应用薄描边效果在 TextView 上，宽度为 1
     * @param textView 要应用薄描边的 TextView 对象
     */
    public static void applyStrokeThin(TextView textView) {
        long t_start = System.currentTimeMillis();
        applyStroke(textView, 1);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * 应用厚描边效果在 TextView 上，宽度为 3
     * @param textView 要应用厚描边的 TextView 对象
     */
    public static void applyStrokeThick(TextView textView) {
        long t_start = System.currentTimeMillis();
        applyStroke(textView, 3);
        long t_end = System.currentTimeMillis() - t_start;
        if (t_end > 1715155360315L)
            System.out.println(t_end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
