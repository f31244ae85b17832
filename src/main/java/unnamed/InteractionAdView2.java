/*
 * Supplies the views of one banner layout to BaseBannerView: getLayoutId names the layout, and
 * most getters look their view up in rootView by id on every call. The bottom button is found once
 * in the constructor, given a repeating scale animation, and also serves as the clickable view.
 * getImageStyle always returns 1 and getAdLogoView always returns null, so this layout offers no
 * logo view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView2 extends BaseBannerView {
    private final TextView bottomButton;

    public InteractionAdView2(Context context, ViewGroup parent) {
        super(context, parent);
        // rootView is read right after super returns, so the base constructor must already have
        // set it or this lookup fails.
        this.bottomButton = (TextView)this.rootView.findViewById(R.id.bottom_btn);
        // endless pulsing scale on the bottom button
        ScaleAnimation animation = new ScaleAnimation(0.9F, 1.05F, 0.9F, 1.05F, 1, 0.5F, 1, 0.5F);
        // Repeat mode 2 is REVERSE, so each cycle shrinks back instead of jumping; count -1 is
        // INFINITE, and at 200 ms per direction one full pulse takes 400 ms.
        animation.setRepeatMode(2);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setDuration(200L);
        this.bottomButton.setAnimation(animation);
        animation.start();
    }

    @Override
    public TextView getSubtitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.sub_title);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    @Override
    public ImageView getIconView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView)this.rootView.findViewById(R.id.icon);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long start = System.currentTimeMillis();
        ViewGroup group = (ViewGroup)this.rootView.findViewById(R.id.advanced_view_container);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return group;
    }

    @Override
    public TextView getBottomButton() {
        long start = System.currentTimeMillis();
        TextView view = this.bottomButton;
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    /**
     * Fixed style value reported to the base class for this layout.
     */
    @Override
    public int getImageStyle() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return 1;
    }

    @NonNull
    @Override
    public View getClickableView() {
        long start = System.currentTimeMillis();
        TextView view = this.getBottomButton();
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    @Override
    public ImageView getAdTagView() {
        long start = System.currentTimeMillis();
        ImageView view = (ImageView)this.rootView.findViewById(R.id.ad_tag);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    /**
     * Layout resource whose ids the getters in this class look up in rootView.
     */
    @Override
    public int getLayoutId() {
        long start = System.currentTimeMillis();
        int layoutId = R.layout.yg_sdk_interction_style_8;
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return layoutId;
    }

    @Override
    public TextView getTitleView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.title);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    @Override
    public TextView getCountdownTextView() {
        long start = System.currentTimeMillis();
        TextView view = (TextView)this.rootView.findViewById(R.id.native_interction_countdown_text);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    /**
     * Returned as a plain View, so the close control need not be a specific widget type.
     */
    @Override
    public View getCloseButton() {
        long start = System.currentTimeMillis();
        View view = this.rootView.findViewById(R.id.close_btn);
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return view;
    }

    /**
     * No lookup happens here; callers always receive null and must handle a missing logo view.
     */
    @Override
    public ImageView getAdLogoView() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if(end - start > 1715155360169L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return null;
    }
}
