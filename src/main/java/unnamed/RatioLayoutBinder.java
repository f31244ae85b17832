/*
 * Adapts the banner image renderer to a RatioLayout container by pushing the inherited ratio into
 * the layout before the inherited media display runs.
 */
package unnamed;

import com.talratra.guang.pack.view.RatioLayout;

public class RatioLayoutBinder extends BannerImageRender {

    public RatioLayoutBinder(RatioLayout layout) {
        super(layout);
    }

    @Override
    public void showMedia(NativeAdRenderer2<?> render) {

        long startTime = System.currentTimeMillis();
        // A zero or negative ratio, or another container type, leaves the layout's ratio
        // unchanged.
        if (ratio > 0 && container instanceof RatioLayout) {
            ((RatioLayout) container).setRatio(ratio);
        }
        super.showMedia(render);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1715155360161L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}
                    , new byte[]{}));
        }
    }
}
