/*
 * Helpers that build drawables and bitmaps and render views into bitmaps. View capture runs
 * through captureViewScaled, which draws into the shared static sCanvas inside a synchronized
 * block and detaches the bitmap afterwards. cropView builds on captureView, and both allocate
 * through createBitmapSafely, which retries once after a GC on OutOfMemoryError and returns null
 * if that also fails. drawableResToBitmap loads through getDrawableSafely, which returns null
 * instead of throwing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

public class BitmapUtils {

    private static final String logTag = "";
    /**
     * One canvas is reused for every view capture. Each use holds its monitor and resets its
     * bitmap to null, so captures on different threads cannot interleave and no bitmap stays
     * referenced.
     */
    private static final Canvas sCanvas = new Canvas();

    public static ColorFilter applyTint(final Drawable drawable, final @ColorInt int color) {
        // With a black multiplier, each RGB channel becomes 0 plus the color's channel, and
        // LightingColorFilter leaves alpha unchanged. A pixel (200,100,50) tinted with 0x3366FF
        // therefore becomes (51,102,255) with its alpha kept. The filter is returned even when
        // drawable is null, so it can be applied elsewhere.
        final ColorFilter c = new LightingColorFilter(Color.argb(255,0,0,0), color);
        if (drawable != null) {
            drawable.setColorFilter(c);
        }
        return c;
    }

    public static Bitmap drawableResToBitmap(final Context context, final @DrawableRes int drawableRes) {
        final Drawable drawable = getDrawableSafely(context, drawableRes);
        if (drawable != null) {
            // The bitmap takes the drawable's intrinsic size, so this needs positive intrinsic
            // width and height; Bitmap.createBitmap rejects zero or negative sizes.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Setting the bounds to the full bitmap makes the drawable fill the whole image.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    /**
     * Creates a new {@link GradientDrawable} with the provided colors (including a centered color) and radius.
     *
     * @param centerColor The centered color.
     * @param endColor    The gradient color.
     * @param radius      the radius in both direction.
     * @return A new {@link GradientDrawable} for the provided data.
     */
    @TargetApi(16)
    public static GradientDrawable createGradientDrawable(final @ColorInt int centerColor,
                                                          final @ColorInt int endColor,
                                                          final int radius,
                                                          final @FloatRange(from = 0, to = 1) float centerX,
                                                          final @FloatRange(from = 0, to = 1) float centerY) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        // The first color sits at the gradient center and blends into endColor at the gradient
        // radius.
        gradientDrawable.setColors(new int[]{centerColor, endColor});
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        gradientDrawable.setGradientRadius(radius);
        // The center is given as fractions of the drawable's bounds, so (0.5, 0.5) places it in
        // the middle.
        gradientDrawable.setGradientCenter(centerX, centerY);
        return gradientDrawable;
    }

    /**
     * 按比例将View绘制为Bitmap
     *
     * @param scale 缩放比例
     */
    public static Bitmap captureViewScaled(final View view, final float scale) {
        // An ImageView showing a BitmapDrawable returns that drawable's own bitmap at its own
        // size, ignoring scale. The caller must not recycle it, because the view still draws it.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Drawable drawable = imageView.getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // 清除控件的焦点，不让捕捉到的界面含有获取焦点的色彩
        view.clearFocus();
        // The sizes are truncated, so a 301x200 view at scale 0.5 gives a 150x100 bitmap. The
        // scaled size must be at least 1x1, and a retry count of 1 allows one retry after GC.
        final Bitmap bitmap = createBitmapSafely((int) (view.getWidth() * scale),
                (int) (view.getHeight() * scale), Bitmap.Config.ARGB_8888, 1);
        if (bitmap != null) {
            synchronized (sCanvas) {
                sCanvas.setBitmap(bitmap);
                sCanvas.save();
                // A white background is filled first, so transparent parts of the view come out
                // white. Scaling the canvas lets the view draw in its own unscaled coordinates.
                sCanvas.drawColor(Color.WHITE);
                sCanvas.scale(scale, scale);
                view.draw(sCanvas);
                sCanvas.restore();
                // Detaching the bitmap inside the lock keeps the shared canvas from holding a
                // reference to the bitmap that is returned.
                sCanvas.setBitmap(null);
            }
        }
        return bitmap;
    }

    public static BitmapDrawable createRoundedBitmapDrawable(final Resources resources,
                                                             final int w,
                                                             final int h,
                                                             final int cornerRadius,
                                                             final @ColorInt int bgColor) {
        final Bitmap backgroundBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(backgroundBitmap);
        final int realBgColor;
        if (bgColor == 0) {
            realBgColor = Color.TRANSPARENT;
        } else {
            realBgColor = bgColor;
        }
        // A positive radius draws an anti-aliased rounded rectangle over a freshly cleared ARGB
        // bitmap, so the corners stay transparent. Otherwise the whole bitmap is filled.
        if (cornerRadius > 0) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(realBgColor);
            canvas.drawRoundRect(new RectF(0, 0, w, h),
                    cornerRadius, cornerRadius, paint);
        } else {
            canvas.drawColor(realBgColor);
        }
        return new BitmapDrawable(resources, backgroundBitmap);
    }

    /**
     * Creates a bitmap with config, retrying on OutOfMemoryError while retries remain.
     * Returns null if it still fails.
     */
    public static Bitmap createBitmapSafely(final int width, final int height,
                                            final Bitmap.Config config, int retryCount) {
        // Only OutOfMemoryError is caught. Each retry lowers retryCount, so a count of n allows at
        // most n+1 attempts before returning null.
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (final OutOfMemoryError e) {
            e.printStackTrace();
            if (retryCount > 0) {
                System.gc();
                return createBitmapSafely(width, height, config, retryCount - 1);
            }
            return null;
        }
    }

    /**
     * Loads a drawable through {@link AppCompatResources#getDrawable(Context, int)}, logging and
     * returning null instead of throwing if loading fails.
     */
    @Nullable
    public static Drawable getDrawableSafely(Context context, @DrawableRes int iDrawable) {
        Drawable drawable = null;
        try {
            // When loading throws, the failure is logged with the resource id and name, and null
            // is returned.
            drawable = AppCompatResources.getDrawable(context, iDrawable);
        } catch (Exception e) {
            LogUtils.log(logTag, StringDecoder.decode(new byte[]{},
                    new byte[]{}) + iDrawable + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + context.getResources().getResourceName(iDrawable) + e.getMessage());
        }

        return drawable;
    }

    /**
     * 裁剪view，内容起点从（left, top）开始， 结束点为(view.getWidth() - right, view.getHeight() - bottom);
     */
    public static Bitmap cropView(View view, int left, int top, int right, int bottom) {
        Bitmap tempBitmap = captureView(view);
        if (tempBitmap == null) {
            return null;
        }
        // For a 200x100 view with left 10, top 5, right 20 and bottom 15, the result is 170x80 and
        // copies the source rect (10,5)-(180,85).
        Bitmap viewBitmap = createBitmapSafely(view.getWidth() - right - left, view.getHeight() - top - bottom,
                Bitmap.Config.ARGB_8888, 1);
        if (viewBitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(viewBitmap);

        Rect src = new Rect(left, top, view.getWidth() - right, view.getHeight() - bottom);
        Rect dst = new Rect(0, 0, view.getWidth() - right - left, view.getHeight() - top - bottom);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(tempBitmap, src, dst, null);
        // an ImageView's bitmap comes back as it is (captureViewScaled): it is still the view's, so keep it
        if (!(view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            // Any other capture is a fresh bitmap used only here, so it is recycled once copied.
            tempBitmap.recycle();
        }
        return viewBitmap;
    }

    public static Bitmap drawableToBitmap(final Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, so recycling it also affects the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        final int
                width = drawable.getIntrinsicWidth(),
                height = drawable.getIntrinsicHeight();

        // A drawable without a positive intrinsic size, such as a plain color drawable, yields
        // null.
        if (width > 0 && height > 0) {
            try {
                // Opaque drawables use RGB_565, which takes 2 bytes per pixel instead of 4.
                final Bitmap bitmap = Bitmap.createBitmap(width, height,
                        drawable.getOpacity() != PixelFormat.OPAQUE ?
                                Bitmap.Config.ARGB_8888 :
                                Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            } catch (OutOfMemoryError e) {
                // An OutOfMemoryError is logged and null is returned, with no retry here.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 等比绘制View
     */
    public static Bitmap captureView(final View view) {
        // A scale of 1 keeps the view's own pixel size.
        return captureViewScaled(view, 1);
    }

    public static LayerDrawable createBorderDrawable(@ColorInt int bgColor, @ColorInt int strokeColor, int strokeWidth, boolean topToBottom) {
        // A ShapeDrawable without a shape paints its whole bounds as a rectangle, so both layers
        // are solid fills.
        ShapeDrawable bgDrawable = new ShapeDrawable();
        bgDrawable.getPaint().setStyle(Paint.Style.FILL);
        bgDrawable.getPaint().setColor(bgColor);

        ShapeDrawable strokeDrawable = new ShapeDrawable();
        strokeDrawable.getPaint().setStyle(Paint.Style.FILL);
        strokeDrawable.getPaint().setColor(strokeColor);

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgDrawable, strokeDrawable});
        // Only the upper layer, strokeColor, is inset, so bgColor shows as a strokeWidth strip on
        // the inset side. In a 100px-tall drawable with strokeWidth 2 and topToBottom true, rows
        // 0-1 show bgColor and rows 2-99 show strokeColor.
        layerDrawable.setLayerInset(1, 0, topToBottom ? strokeWidth : 0, 0, topToBottom ? 0 : strokeWidth);

        return layerDrawable;
    }
}
