/*
 * Offers static text and drawable helpers. ensureSuffix appends a decoded suffix only when the
 * text contains one decoded marker and neither of two others; loadDrawable returns a drawable
 * sized to its intrinsic dimensions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 资源工具类
 */
public class ResourceUtil {
    /**
     * A null text throws NullPointerException at the first contains call.
     */
    public static String ensureSuffix(String text) {
        if (text.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !text.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) && !text.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            text = text + StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return text;
    }

    public static Drawable loadDrawable(Context context, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // A drawable needs bounds before it can be drawn, for example as a compound drawable; here
        // they are set from the drawable's intrinsic width and height at the origin.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
