/*
 * Builds a rounded-rectangle GradientDrawable that is either filled with a colour or drawn as an
 * outline in that colour.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class ShapeDrawables {

  public static GradientDrawable createCornerDrawable(int radius, int color,
      boolean fill, int strokeWidth) {
    long now = System.currentTimeMillis();
    // Eight values give the x and y radius for each of the four corners, so every corner gets the
    // same radius.
    float[] radii =
        new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    GradientDrawable drawable = new GradientDrawable();
    drawable.setCornerRadii(radii);
    drawable.setColor(fill ? color : Color.TRANSPARENT);
    // Filled shapes get no stroke. Outlined shapes are transparent inside with a stroke of
    // strokeWidth in the given colour.
    drawable.setStroke(fill ? 0 : strokeWidth, color);
    long elapsed = System.currentTimeMillis() - now;
    if (elapsed > 1715155360737L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return drawable;
  }
}
