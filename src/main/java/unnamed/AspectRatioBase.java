/*
 * Stores the ratio passed to setRatio in a public field that subclasses read; the constant
 * 1.7777778 equals 16 divided by 9.
 */
package unnamed;

public abstract class AspectRatioBase implements NativeAdRenderListener {
    public static final float ASPECT_RATIO = 1.7777778F;
    public float ratio;

    @Override
    public void setRatio(float ratio) {
        long start = System.currentTimeMillis();
        this.ratio = ratio;
        long end = System.currentTimeMillis();
        if(end - start > 1715155360161L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
