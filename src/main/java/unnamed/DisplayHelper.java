/*
 * Keeps process-wide display state in static fields and offers dp/px conversion, layout scaling
 * and bitmap helpers built on it. init fills density, screen size and scale factors from the
 * context's DisplayMetrics, then readRealSize compares the full display size against that screen
 * size to fill the insets and navBarPosition. Until init runs, density is 1 and the scale factors
 * are 1, so conversions pass values through unchanged. Layout and viewport sizes are only set by
 * callers through setLayoutSize and setViewportSize. The bitmap helpers keep no state: toCircle
 * and maskBitmap draw into new ARGB_8888 bitmaps with Porter-Duff modes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class DisplayHelper {
   // Where the extra space of the real display lies: beside the content or below it
   public static final int NAV_BAR_SIDE = 1;
   public static final int NAV_BAR_BOTTOM = 2;
   /**
    * Stays 1.0 until init succeeds, so dpToPx and pxToDp return their input unchanged before then.
    */
   public static float density = 1.0F;
   public static float scaledDensity;
   /**
    * Keeps 15 unless init reads a scaled touch slop from ViewConfiguration.
    */
   public static int touchSlop = 15;
   public static int screenWidth;
   public static int screenHeight;
   public static int densityDpi;
   public static int navBarPosition;
   public static int extraInt;
   public static int reservedInt;
   /**
    * Set only when init gets a context with resources, so ensureInit tries again after a call with
    * a null context.
    */
   private static boolean initialized;
   /**
    * -1 means not set yet; scaleByLayoutWidth and scaleByLayoutHeight then give negative results.
    */
   private static int layoutWidth = -1;
   private static int layoutHeight = -1;
   private static int viewportWidth = -1;
   private static int viewportHeight = -1;
   private static float widthScale = 1.0F;
   private static float heightScale = 1.0F;
   private static int realWidth;
   private static int realHeight;
   /**
    * Real size minus metrics size, filled by readRealSize.
    */
   private static int widthInset;
   private static int heightInset;
   private static Method cachedMethod;
   private static Method callbackMethod;
   /**
    * Looked up once by name and reused on later calls.
    */
   private static Class displayClass;

   public static int getLayoutHeight() {
      return layoutHeight;
   }

   // Reads the full display size by reflection; falls back to the metrics size
   private static void readRealSize(Context context) {
      if (context != null) {
         // The service name comes from StringDecoder at each call.
         Display display = ((WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).getDefaultDisplay();
         try {
            if (displayClass == null) {
               displayClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Point point = new Point();
            // The method is looked up by a decoded name and must take a single Point, which it
            // fills in place.
            displayClass.getMethod(StringDecoder.decode(new byte[]{},
                  new byte[]{}), Point.class).invoke(display, point);
            int width = realWidth = point.x;
            int height = realHeight = point.y;
            // With real 1080x2340 and metrics 1080x2160, widthInset is 0 and heightInset is 180.
            widthInset = width - screenWidth;
            heightInset = height - screenHeight;
         } catch (Exception e) {
            // On any reflection failure the real size falls back to the metrics size and
            // heightInset goes to 0.
            realWidth = screenWidth;
            realHeight = screenHeight;
            heightInset = 0;
         }
      }
      // Runs even when context is null, so it then uses whatever real and screen widths are
      // already stored.
      navBarPosition = computeNavBarPosition();
   }

   public static int getViewportHeight() {
      return viewportHeight;
   }

   public static void ensureInit(Context context) {
      if (initialized) {
         return;
      }
      init(context);
   }

   public static void setStrokeThin(TextView view) {
      setTextStroke(view, 1);
   }

   public static boolean isLayoutPortrait() {
      // False while both fields are still -1, and for a square layout.
      return layoutWidth < layoutHeight;
   }

   public static void setViewportSize(int width, int height) {
      viewportHeight = height;
      viewportWidth = width;
   }

   public static int pxToDp(float px) {
      return (int) (px / density);
   }

   public static int getHeightInset() {
      return heightInset;
   }

   public static int scaleWidth(int value) {
      float scale = widthScale;
      // A scale of 0 or 1 leaves the value unchanged; otherwise the product is truncated, e.g. 100
      // at 2.25 gives 225.
      return scale != 0.0F && scale != 1.0F ? (int) (value * scale) : value;
   }

   public static int getViewportWidth() {
      return viewportWidth;
   }

   public static float dpToPxFloat(float dp) {
      return dp * density;
   }

   public static int dpToPx(float dp) {
      // Truncates: at density 2.75, 5 dp gives 13.75, stored as 13.
      return (int) (density * dp);
   }

   // Crops the bitmap to a square and masks it with a circle
   public static Bitmap toCircle(Bitmap bitmap) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      float radius;
      float right;
      float left;
      float size;
      // Portrait or square input keeps its top square; wider input keeps its horizontally centered
      // square.
      if (width <= height) {
         radius = width / 2;
         right = width;
         left = 0.0F;
         size = right;
      } else {
         radius = height / 2;
         // For 300x200, left is 50, right 250, size 200, so the output is 200x200 with radius 100.
         left = (width - height) / 2;
         size = height;
         right = width - left;
         width = height;
      }
      Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect src = new Rect((int) left, (int) 0.0F, (int) right, (int) size);
      Rect dst = new Rect((int) 0.0F, (int) 0.0F, (int) size, (int) size);
      new RectF(dst);
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      canvas.drawCircle(radius, radius, radius, paint);
      // SRC_IN keeps the bitmap only where the circle was drawn, so pixels outside it stay
      // transparent.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, src, dst, paint);
      return output;
   }

   public static void setLayoutSize(int width, int height) {
      layoutWidth = width;
      layoutHeight = height;
   }

   public static void init(Context context) {
      // Without resources nothing is read and initialized stays false.
      if (context != null && context.getResources() != null) {
         initialized = true;
         DisplayMetrics metrics = context.getResources().getDisplayMetrics();
         density = metrics.density;
         scaledDensity = metrics.scaledDensity;
         int widthPixels = metrics.widthPixels;
         screenWidth = widthPixels;
         int heightPixels = metrics.heightPixels;
         screenHeight = heightPixels;
         densityDpi = metrics.densityDpi;
         // Sizes are compared against a 480x800 reference, swapped to 800x480 in landscape.
         boolean landscape = widthPixels > heightPixels;
         int baseHeight = landscape ? 480 : 800;
         // Portrait 1080x1920 gives widthScale 2.25 and heightScale 2.4; landscape 1920x1080 gives
         // 2.4 and 2.25.
         widthScale = widthPixels / (landscape ? 800.0F : 480.0F);
         heightScale = heightPixels / (float) baseHeight;
         // An Error from ViewConfiguration is swallowed and touchSlop keeps its previous value.
         try {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if (configuration != null) {
               touchSlop = configuration.getScaledTouchSlop();
            }
         } catch (Error e) {
         }
         // Must run after screenWidth and screenHeight are set, since the insets are computed
         // against them.
         readRealSize(context);
      }
   }

   public static int pxToDpRounded(float px) {
      // Adding 0.5 before truncation rounds to nearest for non-negative input: at density 2.75, 15
      // px gives 5.45 plus 0.5, stored as 5.
      return (int) (px / density + 0.5F);
   }

   public static int scaleByLayoutHeight(float factor) {
      return (int) (layoutHeight * factor);
   }

   public static void setStrokeMedium(TextView view) {
      setTextStroke(view, 2);
   }

   public static int getLayoutWidth() {
      return layoutWidth;
   }

   public static String bitmapToBase64(Bitmap bitmap) {
      String result = null;
      ByteArrayOutputStream stream = null;
      try {
         if (bitmap != null) {
            stream = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting; transparency is not kept in JPEG.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.flush();
            stream.close();
            // Flag 0 is Base64.DEFAULT, which wraps output into lines; closing a
            // ByteArrayOutputStream does not clear its bytes.
            result = Base64.encodeToString(stream.toByteArray(), 0);
         }
      } catch (IOException e) {
         e.printStackTrace();
      } finally {
         // Closes a second time after the try; for a ByteArrayOutputStream this has no effect.
         if (stream != null) {
            try {
               stream.flush();
               stream.close();
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }
      return result;
   }

   public static int getScreenHeight() {
      return screenHeight;
   }

   public static int dpToPxRounded(float dp) {
      // At density 2.75, 5 dp gives 13.75 plus 0.5, stored as 14.
      return (int) (dp * density + 0.5F);
   }

   public static void setTextStroke(TextView view, int width) {
      // Negative widths are clamped to 0.
      int strokeWidth = width < 0 ? 0 : width;
      // FILL_AND_STROKE draws the outline over the filled glyph, so each width unit makes text
      // visibly bolder.
      view.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
      view.getPaint().setStrokeWidth(strokeWidth);
   }

   public static void setStrokeHeavy(TextView view) {
      setTextStroke(view, 4);
   }

   public static int scaleByLayoutWidth(float factor) {
      return (int) (layoutWidth * factor);
   }

   public static int computeNavBarPosition() {
      // A wider real display means the extra space is beside the content; anything else, equal
      // widths included, is reported as below.
      if (realWidth > screenWidth) {
         return 1;
      }
      return 2;
   }

   public static int getRealWidth() {
      return realWidth;
   }

   public static BitmapDrawable maskDrawables(Context context, Drawable content, Drawable mask) {
      try {
         // Each drawable becomes a bitmap, a null drawable passes null, and any exception makes
         // the result null.
         return maskBitmap(context,
               content != null
               ? content instanceof BitmapDrawable ? ((BitmapDrawable) content).getBitmap() : drawableToBitmap(content)
               : null,
               mask != null
               ? mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask)
               : null);
      } catch (Exception e) {
         return null;
      }
   }

   public static int getScreenWidth() {
      return screenWidth;
   }

   public static Bitmap drawableToBitmap(Drawable drawable) {
      Bitmap bitmap = null;
      if (drawable == null) {
         return null;
      }
      if (drawable instanceof BitmapDrawable) {
         // The drawable's bitmap is returned as is, without drawing into a new one.
         return ((BitmapDrawable) drawable).getBitmap();
      }
      int intrinsicWidth = drawable.getIntrinsicWidth();
      int intrinsicHeight = drawable.getIntrinsicHeight();
      try {
         // An opacity of -1 is PixelFormat.OPAQUE, which uses RGB_565 with no alpha; other
         // opacities get ARGB_8888.
         bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
               drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
      } catch (OutOfMemoryError e) {
         // Out of memory yields null instead of propagating.
         return bitmap;
      }
      Canvas canvas = new Canvas(bitmap);
      // Bounds are set to the intrinsic size so the drawable fills the new bitmap exactly.
      drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
      drawable.draw(canvas);
      return bitmap;
   }

   public static int scaleHeight(int value) {
      float scale = heightScale;
      // Same rule as scaleWidth but with heightScale.
      return scale != 0.0F && scale != 1.0F ? (int) (value * scale) : value;
   }

   public static BitmapDrawable maskBitmapWithDrawable(Context context, Bitmap content, Drawable mask) {
      try {
         return maskBitmap(context, content,
               mask != null
               ? mask instanceof BitmapDrawable ? ((BitmapDrawable) mask).getBitmap() : drawableToBitmap(mask)
               : null);
      } catch (Exception e) {
         return null;
      }
   }

   public static Bitmap base64ToBitmap(String data) {
      byte[] bytes = Base64.decode(data, 0);
      return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
   }

   public static int getWidthInset() {
      return widthInset;
   }

   public static void setStrokeThick(TextView view) {
      setTextStroke(view, 3);
   }

   // Center-crops and scales the content to the mask size, then keeps only the mask's opaque area
   public static BitmapDrawable maskBitmap(Context context, Bitmap content, Bitmap mask) {
      // With no mask there is no output size, so the result is null.
      if (mask == null) {
         return null;
      }
      try {
         int width = mask.getWidth();
         int height = mask.getHeight();
         Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(output);
         if (content != null) {
            int contentWidth = content.getWidth();
            int contentHeight = content.getHeight();
            // A zero-sized content bitmap would divide by zero in the scale, so it returns null
            // first.
            if (contentWidth == 0 || contentHeight == 0) {
               return null;
            }
            Matrix matrix = new Matrix();
            int cropX;
            float scale;
            int cropY;
            // Content 400x300 with a 150x100 mask: cropX is 50, the 300x300 square scales by
            // 100/300 to 100x100.
            if (contentWidth > contentHeight) {
               cropX = (contentWidth - contentHeight) / 2;
               scale = (float) height / contentHeight;
               cropY = 0;
            } else {
               cropY = (contentHeight - contentWidth) / 2;
               scale = (float) width / contentWidth;
               cropX = 0;
            }
            matrix.postScale(scale, scale);
            // Crops the centered square and scales it in one step, with filtering on.
            Bitmap scaled = Bitmap.createBitmap(content, cropX, cropY, contentWidth - cropX * 2, contentHeight - cropY * 2, matrix, true);
            // The scaled square sits at the bottom and is centered horizontally; for the example,
            // top is 0 and left is 25.
            int top = Math.max(0, height - scaled.getHeight());
            int left = Math.max(0, (width - scaled.getWidth()) / 2);
            if (!scaled.isRecycled()) {
               canvas.drawBitmap(scaled, left, top, null);
            }
         }
         Paint paint = new Paint();
         // DST_IN keeps what is already drawn only where the mask is opaque, using the mask's
         // alpha.
         paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
         if (!mask.isRecycled()) {
            canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
         }
         // Uses the context's resources for density, so context must not be null.
         return new BitmapDrawable(context.getResources(), output);
      } catch (Exception e) {
         return null;
      }
   }

   public static int getRealHeight() {
      return realHeight;
   }

   public static int scaleByRatio(float value, float from, float to) {
      // Scales value by to/from, e.g. 30 from 480 to 720 gives 45.
      return (int) (value * (to / from));
   }

   // Cubic ease-out interpolation between start and end
   public static float easeOutCubic(float start, float end, float fraction) {
      // At fraction 0.5, remaining cubed is 0.125, so from 0 to 100 the result is 87.5.
      float remaining = 1.0F - fraction;
      return start + (end - start) * (1.0F - remaining * remaining * remaining);
   }
}
