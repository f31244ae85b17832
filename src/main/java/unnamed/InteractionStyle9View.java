/*
 * Interaction banner view whose base-class view slots map to ids in one fixed layout. The
 * constructor starts an endless rotation on a light view and a pulsing scale on the bottom button.
 * That button doubles as the description and content view. setNativeDate writes cleaned link text
 * onto the button, and initView attaches a countdown updater to the countdown text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 交互广告样式9视图
 */
public class InteractionStyle9View extends BaseBannerView {

    private final TextView bottomButton;

    public InteractionStyle9View(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
        // Relies on the super constructor having set rootView, since the button is looked up right
        // after it.
        this.bottomButton = rootView.findViewById(R.id.bottom_btn);
        // 旋转动画
        View view = rootView.findViewById(R.id.fo_light);
        // Spins around its own centre, one full turn every 6000 ms; a repeat count of -1 means it
        // never stops, and the linear interpolator keeps the speed even.
        RotateAnimation animation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(6000);
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);

        // 放大缩小动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // REVERSE repeat makes the button grow from 0.9 to 1.05 and shrink back, each leg taking
        // 200 ms, without end.
        scaleAnimation.setRepeatMode(RotateAnimation.REVERSE);
        scaleAnimation.setRepeatCount(-1);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached to the button with setAnimation and then started explicitly.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.sub_title);
    }

    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.icon);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getDescView() {
        return this.bottomButton;
    }

    @Override
    public int getImageStyle() {
        return 1;
    }

    @NonNull
    @Override
    public View getContentView() {
        return this.bottomButton;
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_interction_style_9;
    }

    @Override
    public void initView() {
        setIndicator(new InteractionStyle9View.CountdownTextUpdater(getCountdownView()));
    }

    @Override
    public TextView getSubtitleView() {
        // This layout has no subtitle view, so null is returned here; getLogoView does the same.
        return null;
    }

    @Override
    public TextView getCountdownView() {
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> nativeAd) {
        super.setNativeDate(nativeAd);
        // 底部按钮文案处理
        String adLink = nativeAd.getAdLink();
        // Only links longer than two characters replace the button text; otherwise the button
        // keeps its layout text.
        if (bottomButton != null && adLink != null && adLink.length() > 2) {
            // replaceAll treats the first decoded string as a regular expression.
            String adLink1 = nativeAd.getAdLink().replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Strips at most one trailing newline: "Open\n" becomes "Open", while "Open\n\n" keeps
            // one newline.
            if (adLink1.lastIndexOf("\n") == (adLink1.length() - 1)) {
                adLink1 = adLink1.substring(0, adLink1.length() - 1);
            }
            bottomButton.setText(adLink1);
        }
    }

    public static class CountdownTextUpdater extends TextViewHolder {
        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void onCountdownTick(int remainingSeconds) {
            TextView view = getView();
            if (view != null) {
                // Positive seconds are formatted into a decoded template; zero or below shows a
                // fixed decoded text instead.
                if (remainingSeconds > 0) {
                    view.setText(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), remainingSeconds));
                } else {
                    view.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }
    }
}
