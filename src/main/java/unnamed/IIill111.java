package unnamed;

import android.widget.ImageView;

/** The image loader the custom ad view shows pictures with (iil11l = getInstance, i11IIllIi1 = displayImage). */
public class IIill111 extends ImageLoader {

    private static final IIill111 INSTANCE = new IIill111();

    public static IIill111 iil11l() {
        return INSTANCE;
    }

    public void i11IIllIi1(String uri, ImageView imageView, ImageOptions options) {
        displayImage(uri, imageView, options);
    }
}
