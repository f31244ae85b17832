/*
 * Builds an interaction-style native ad view on the layout from getLayoutId and hands its child
 * views to the base class through overridden getters. Most getters look one id up in rootView;
 * getDescView and getContentView return the stored button instead. The constructor starts two
 * endless animations: a steady spin of the light background and a pulsing scale of the ad button.
 * setNativeDate passes the data up first and then writes the ad link text into that same button.
 * initView attaches a CountdownTextUpdater bound to the countdown text view, while getSubtitleView
 * and getLogoView return null, so this layout supplies neither.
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

public class InteractionNativeAdView extends BaseBannerView {
    /**
     * Looked up once in the constructor and shared by getDescView, getContentView and
     * setNativeDate; it is null when the layout has no ad_btn, and then the pulse animation and
     * the link text are both skipped.
     */
    private TextView adButton;

    public InteractionNativeAdView(Context context, ViewGroup parentView) {
        super(context, parentView);
        // rootView has to be ready once the super constructor returns; a missing background is
        // tolerated by the null check below.
        View lightBg = rootView.findViewById(R.id.light_bg);

        if (lightBg != null) {
            // Pivots at half the view's own width and height, so it spins about its centre; one
            // full turn takes 3000 ms, and with a linear interpolator and infinite repeats the
            // speed stays constant with no easing at the seam between turns.
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
            lightBg.startAnimation(rotateAnimation);
        }

        adButton = rootView.findViewById(R.id.ad_btn);

        if (adButton != null) {
            // Scales from 70% to 105% about the centre; with REVERSE and a repeat count of -1
            // (infinite) it grows for 200 ms and then shrinks for 200 ms, so each full pulse lasts
            // 400 ms.
            ScaleAnimation animation = new ScaleAnimation(0.7f, 1.05f, 0.7f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(-1);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(200);
            // setAnimation only attaches the animation, so the explicit start() below is what
            // begins it, unlike startAnimation used for the background.
            adButton.setAnimation(animation);
            animation.start();
        }
    }

    @Override
    public TextView getDescriptionView() {
        long beginTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.ad_des);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long beginTime = System.currentTimeMillis();
        ViewGroup viewGroup = rootView.findViewById(R.id.banner_container);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return viewGroup;
    }

    @Override
    public TextView getDescView() {
        long beginTime = System.currentTimeMillis();
        // Returns the field, not a fresh lookup, so the description view and the content view are
        // the same button widget.
        TextView textView = adButton;
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public int getImageStyle() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed value; nothing in this class changes it.
        return 1;
    }

    @NonNull
    @Override
    public View getContentView() {
        long beginTime = System.currentTimeMillis();
        TextView textView = adButton;
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public ImageView getAdTagView() {
        long beginTime = System.currentTimeMillis();
        ImageView imageView = rootView.findViewById(R.id.native_interction_ad_tag);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageView;
    }

    @Override
    public int getLayoutId() {
        long beginTime = System.currentTimeMillis();
        // Every id read by the getters in this class must exist in this layout, or those getters
        // return null.
        int i = R.layout.yg_sdk_interction_style_5;
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    @Override
    public void initView() {
        long beginTime = System.currentTimeMillis();
        // The countdown TextView is resolved at this point; if the layout lacks it, the updater
        // holds null and its own null check skips the text updates.
        setIndicator(new CountdownTextUpdater(getCountdownView()));
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getSubtitleView() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // This layout has no subtitle, so callers always receive null.
        return null;
    }

    @Override
    public TextView getCountdownView() {
        long beginTime = System.currentTimeMillis();
        TextView textView = rootView.findViewById(R.id.countdown_tv);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return textView;
    }

    @Override
    public View getCloseView() {
        long beginTime = System.currentTimeMillis();
        View view = rootView.findViewById(R.id.close_btn);
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return view;
    }

    @Override
    public ImageView getLogoView() {
        long beginTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> nativeDate) {
        long beginTime = System.currentTimeMillis();
        // Called first, so whatever the base class binds happens before the button text is set
        // below.
        super.setNativeDate(nativeDate);
        String adLink = nativeDate.getAdLink();
        if (adButton != null) {
            // Links of two characters or fewer are ignored and the button keeps its layout text;
            // for example "ab" is skipped and "abc" is used.
            if (adLink != null && adLink.length() > 2) {
                // getAdLink is called again here rather than reusing adLink, and replaceAll treats
                // its first decoded argument as a regular expression.
                String text = nativeDate.getAdLink()
                        .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Strips only one trailing newline: "Go\n\n" becomes "Go\n", and "Go" stays
                // unchanged.
                if (text.lastIndexOf("\n") == text.length() - 1) {
                    text = text.substring(0, text.length() - 1);
                }
                adButton.setText(text);
            }
        }
        long endTime = System.currentTimeMillis() - beginTime;
        if (endTime > 1715155360168L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes each countdown value into the held TextView; initView creates it and passes it to
     * setIndicator.
     */
    public static class CountdownTextUpdater extends TextViewHolder {

        public CountdownTextUpdater(TextView textView) {
            super(textView);
        }

        @Override
        public void updateCountdown(int progress) {
            long beginTime = System.currentTimeMillis();

            TextView view = getView();
            if (view != null) {
                // The decoded format string gets progress substituted, and Html.fromHtml renders
                // the result as styled text, so markup in the format decides how it looks.
                view.setText(Html.fromHtml(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), progress)));
            }
            // Negative progress hides the view after its text has already been set; zero and
            // positive values leave visibility alone, so a hidden view is never shown again here.
            if (progress < 0) {
                ViewUtils2.hide(view);
            }
            long endTime = System.currentTimeMillis() - beginTime;
            if (endTime > 1715155360168L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
