/*
 * Resolves dimension resource ids against the application's Resources, fetched from AppActionUtils
 * on every call. Every int alias goes through getDimensionPixelSize, which rounds to whole pixels.
 * The two float aliases go through getDimension, which keeps the fraction.
 */
package unnamed;

import android.content.res.Resources;

import androidx.annotation.DimenRes;

/** Reads dimension resources of the app as pixels. */
public final class DimenUtil {
    private DimenUtil() {
    }

    private static Resources resources() {
        return AppActionUtils.getApplication().getResources();
    }

    /** Pixel size (rounded) of a dimension resource. */
    public static int getDimensionPixelSize(@DimenRes int id) {
        // Example: a dimension of 10.4 px gives 10 here, and a size of 10.6 px gives 11.
        return resources().getDimensionPixelSize(id);
    }

    /** Exact value in pixels of a dimension resource. */
    public static float getDimension(@DimenRes int id) {
        // The same 10.4 px dimension gives 10.4f here, unrounded.
        return resources().getDimension(id);
    }

    public static int getDimenPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int toPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimen(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getPixelSize(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPixels(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int toPixel(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int dimenPx(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static int getDimenPixel(@DimenRes int id) {
        return getDimensionPixelSize(id);
    }

    public static float dimenI(@DimenRes int id) {
        return getDimension(id);
    }

    public static float getDimenFloat(@DimenRes int id) {
        return getDimension(id);
    }
}
