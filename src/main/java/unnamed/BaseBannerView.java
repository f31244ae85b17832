/*
 * Abstract base for banner ad views built on NativeAdRenderer. Construction wires an optional page
 * indicator, initRenderer installs a BannerImageRender as the render listener, and page changes
 * flow from onPageChanged into that indicator. The indicator field is the only state this class
 * adds. It stays null when the subclass's findTextView returns null, and every use checks for
 * that. Subclasses supply the container and the text view, and can override getImageStyle to pick
 * a non-default image style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class BaseBannerView extends NativeAdRenderer implements AdRequest4, BaseAdView {

    private IndicatorView indicator;

    /**
     * initView runs from this constructor, so a subclass's findTextView override executes before
     * that subclass's own field initializers and constructor body have run.
     */
    public BaseBannerView(Context context, ViewGroup parent) {
        super(context, parent);
        initView();
    }

    @Override
    public void initRenderer() {
        long currentTimeMillis = System.currentTimeMillis();
        // The render draws into whatever getBannerContainer returns at this moment. A style of 0,
        // which is what the base getImageStyle returns, leaves the render's own default style
        // untouched.
        BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer());
        int imageStyle = getImageStyle();
        if (imageStyle != 0) {
            bannerImageRender.setImageStyle(imageStyle);
        }
        setRenderListener(bannerImageRender);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView findTextView = findTextView();
        if (findTextView != null) {
            // The text view is wrapped so that page numbers reach it through the IndicatorView
            // interface. With no text view, onPageChanged does nothing.
            setIndicator(new CountdownTextPresenter(findTextView));
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIndicator(IndicatorView indicator) {
        long currentTimeMillis = System.currentTimeMillis();
        this.indicator = indicator;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onPageChanged(int position) {
        long currentTimeMillis = System.currentTimeMillis();
        IndicatorView indicatorView = this.indicator;
        if (indicatorView != null) {
            // The position is passed through unchanged; turning it into displayed text is left to
            // the indicator.
            indicatorView.setCurrentPage(position);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setShowClose(boolean showClose) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置广告数据
     */
    @Override
    public void setNativeDate(NativeAdRenderer2<?> nativeDate) {
        long currentTimeMillis = System.currentTimeMillis();
        super.setNativeDate(nativeDate);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360163L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
