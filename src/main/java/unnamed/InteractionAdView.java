/*
 * Binds an interstitial-style ad layout to the view hooks of BaseBannerView. Each getter finds one
 * child of rootView by id, or returns null where this layout has no such part. initView wraps the
 * countdown text in a CountdownTextHolder and hands it to setIndicator. After the superclass
 * constructor returns, the constructor uses rootView to start two endless animations: a rotating
 * background and a pulsing ad button, whose reference it keeps for getContentView. Most methods
 * also time their own body and print the elapsed milliseconds with a decoded suffix only when that
 * value passes a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class InteractionAdView extends BaseBannerView {

    /**
     * Ad button found in the constructor; it stays null if the layout has no ad_btn view, and
     * getContentView returns it as is.
     */
    private TextView adButton;

    /**
     * Countdown indicator that writes the current value into a TextView as HTML-formatted text and
     * hides the view once the value drops below zero.
     */
    public static class CountdownTextHolder extends TextViewHolder {

        public CountdownTextHolder(final TextView countDownView) {
            super(countDownView);
        }

        /**
         * progress is put into a decoded format string with String.format and the result is parsed
         * by Html.fromHtml, so the format may carry markup. The null check guards only setText. A
         * negative value is still formatted and written first, and then the view is passed to
         * ViewUtils2.hide: for -1, the text is set and then hidden.
         */
        @Override
        public void setCountdownText(final int progress) {
            long currentTimeMillis = System.currentTimeMillis();
            TextView countDownView = getView();
            if (countDownView != null) {
                countDownView.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress)));
            }
            // Zero still shows; only a negative value hides the view, so a countdown that stops at
            // 0 stays visible until it is called with a value below zero.
            if (progress < 0) {
                ViewUtils2.hide(countDownView);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360168L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public InteractionAdView(@NonNull final Context context, final ViewGroup parent) {
        super(context, parent);

        // 背景光圈持续旋转
        final View bgView = rootView.findViewById(R.id.light_bg);
        // Turns a full circle about the view's centre every 3000 ms. The linear interpolator keeps
        // the speed constant, so there is no slow-down where each loop joins at 0/360 degrees.
        if (bgView != null) {
            final RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            bgView.startAnimation(rotateAnimation);
        }

        // 广告按钮循环缩放
        adButton = rootView.findViewById(R.id.ad_btn);
        // Scales between 70% and 105% of size about the centre. With REVERSE and INFINITE, each
        // 200 ms leg alternates direction, giving a 400 ms grow-and-shrink cycle.
        if (adButton != null) {
            final ScaleAnimation scaleAnimation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            scaleAnimation.setDuration(200);
            // setAnimation only attaches the animation; start() then marks it to begin, and it
            // plays as the button is drawn.
            adButton.setAnimation(scaleAnimation);
            scaleAnimation.start();
        }
    }

    @Override
    public ViewGroup getBannerContainer() {
        long currentTimeMillis = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    /**
     * The title slot is bound to the ad_des view, since this layout has no separate description
     * view.
     */
    @Override
    public TextView getTitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    /**
     * This layout has no description view, so null is returned; callers get null here and from
     * getSubtitleView and getLogoView as well.
     */
    @Override
    public TextView getDescView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Fixed image style value 1 for this layout; the value is read outside this class.
     */
    @Override
    public int getImageStyle() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = 1;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Returns the pulsing ad button stored by the constructor instead of looking it up again.
     */
    @NonNull
    @Override
    public View getContentView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = adButton;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long currentTimeMillis = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    /**
     * The getters in this class search rootView for ids such as light_bg, ad_btn, ad_des,
     * countdown_tv and close_btn. A replacement layout must keep those ids, or findViewById
     * returns null and the animations are skipped.
     */
    @Override
    public int getLayoutId() {
        long currentTimeMillis = System.currentTimeMillis();
        int i = R.layout.yg_sdk_interction_style_7;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Wraps the countdown TextView in a CountdownTextHolder and registers it through setIndicator.
     * getCountdownView may return null, in which case setCountdownText skips setText.
     */
    @Override
    public void initView() {
        long currentTimeMillis = System.currentTimeMillis();
        setIndicator(new CountdownTextHolder(getCountdownView()));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getSubtitleView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long currentTimeMillis = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseButton() {
        long currentTimeMillis = System.currentTimeMillis();
        View findViewById = rootView.findViewById(R.id.close_btn);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return findViewById;
    }

    @Override
    public ImageView getLogoView() {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360169L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
}
