/*
 * Builds an interstitial-style banner view on BaseBannerView whose bottom button pulses without
 * end and whose countdown text is driven by an inner updater. The constructor caches three views
 * from rootView and starts the animation. initView then attaches a CountdownTextUpdater to the
 * countdown text view. While seconds remain, the updater writes formatted text; once the count
 * reaches zero or below, it hides the countdown title row and shows the scene title image through
 * the two static accessors. setNativeDate passes the data to the base class first and then puts
 * the ad link on the bottom button, which also serves as both the description view and the content
 * view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class AdIconView extends BaseBannerView {

    /**
     * This is the same view that getDescView looks up by R.id.bottom_btn, so the button, the
     * description view and the content view are one object.
     */
    private TextView bottomButton;
    /**
     * This row is hidden by the countdown updater when the count runs out, and it is never shown
     * again by this class.
     */
    private LinearLayout countdownTitleLayout;
    /**
     * This image becomes visible in place of the countdown title row once the countdown reaches
     * zero.
     */
    private ImageView sceneTitleImage;

    public AdIconView(Context context, ViewGroup parent) {
        super(context, parent);

        // These lookups dereference rootView, so it must already hold the inflated layout when the
        // super constructor returns, and later code calls methods on these fields without null
        // checks.
        bottomButton = rootView.findViewById(R.id.bottom_btn);
        countdownTitleLayout = rootView.findViewById(R.id.ll_countdown_title);
        sceneTitleImage = rootView.findViewById(R.id.scene_title_iv);


        // The button scales from 90% to 100% of its size on both axes, about its own centre (0.5,
        // 0.5), so it grows in place without shifting.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        // With REVERSE and INFINITE repeats, each 200 ms pass runs 0.9 to 1.0 and the next runs
        // 1.0 back to 0.9, giving a 400 ms pulse that never stops while the animation stays
        // attached.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimation.setDuration(200);
        // The animation is attached to the button before it is started, so it plays on that view
        // as soon as the view is drawn.
        bottomButton.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    /**
     * Static accessor taking the instance explicitly; the inner CountdownTextUpdater calls it with
     * AdIconView.this when the countdown finishes.
     */
    public static ImageView getSceneTitleImage(AdIconView view) {
        long f_startTime = System.currentTimeMillis();
        ImageView rst = view.sceneTitleImage;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    /**
     * Paired with getSceneTitleImage: the updater hides this layout and shows that image in the
     * same step.
     */
    public static LinearLayout getCountdownTitleLayout(AdIconView view) {
        long f_startTime = System.currentTimeMillis();
        LinearLayout rst = view.countdownTitleLayout;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public int getLayoutId() {
        long f_startTime = System.currentTimeMillis();
        // The view ids used throughout this class must all exist in this layout, or the lookups
        // return null and later calls on them fail.
        int layout = R.layout.yg_sdk_interction_style_12;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return layout;
    }

    @Override
    public void initView() {
        long f_startTime = System.currentTimeMillis();
        // getCountdownText does a fresh lookup here, so the updater holds whatever view carries
        // native_interction_countdown_text at the time initView runs.
        setIndicator(new CountdownTextUpdater(getCountdownText()));
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public View getCloseButton() {
        long f_startTime = System.currentTimeMillis();
        View rst = rootView.findViewById(R.id.close_btn);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public int getImageStyle() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // A fixed value independent of the ad data.
        return 1;
    }

    @Override
    public TextView getCountdownText() {
        long f_startTime = System.currentTimeMillis();
        // Looked up again on every call rather than cached, unlike the three fields set in the
        // constructor.
        TextView rst = rootView.findViewById(R.id.native_interction_countdown_text);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ImageView getMainImageView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public TextView getDescView() {
        long f_startTime = System.currentTimeMillis();
        // Uses the same id as the bottomButton field, so the description and the pulsing button
        // are one view.
        TextView rst = rootView.findViewById(R.id.bottom_btn);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getSubTitle() {
        long f_startTime = System.currentTimeMillis();
        TextView rst = rootView.findViewById(R.id.sceneadsdk_sub_title);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public TextView getSubtitleView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getLogoView() {
        long f_startTime = System.currentTimeMillis();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    @Override
    public ImageView getAdTagView() {
        long f_startTime = System.currentTimeMillis();
        ImageView rst = rootView.findViewById(R.id.ad_tag);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public ViewGroup getBannerContainer() {
        long f_startTime = System.currentTimeMillis();
        // The container is found by id on each call, so it can be null if the layout lacks
        // advanced_view_container.
        ViewGroup rst = rootView.findViewById(R.id.advanced_view_container);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @NonNull
    @Override
    public View getContentView() {
        long f_startTime = System.currentTimeMillis();
        // The content view is the pulsing button, not rootView, so whatever the base class does
        // with the content view applies only to that button.
        TextView rst = bottomButton;
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public void setNativeDate(NativeAdRenderer2<?> nativeAdData) {
        long f_startTime = System.currentTimeMillis();
        // The base class handles the data first. Because the link is written afterwards, it is the
        // final text on the button, whatever the base call may have set there.
        super.setNativeDate(nativeAdData);
        // With null data, the base class is still called but the button text is left unchanged.
        if (nativeAdData != null) {
            bottomButton.setText(nativeAdData.getAdLink());
        }
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360166L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * A non-static inner class, so it reaches the enclosing view through AdIconView.this to swap
     * the title views at the end of the countdown.
     */
    public class CountdownTextUpdater extends TextViewUpdater {
        public CountdownTextUpdater(TextView countdownText) {
            super(countdownText);
        }

        @Override
        public void onCountdown(int second) {
            long f_startTime = System.currentTimeMillis();
            // getView may return null, and in that case both the text update and the title swap
            // are skipped.
            TextView countdownText = getView();
            if (countdownText != null) {
                // For example, onCountdown(5) writes the formatted text with 5, while
                // onCountdown(0), or any negative value, goes to the else branch instead.
                if (second > 0) {
                    countdownText.setText(String.format(StringDecoder.decode(new byte[]{},
                            new byte[]{}), second));
                } else {
                    // countdown finished: swap the countdown title for the scene title image
                    getCountdownTitleLayout(AdIconView.this).setVisibility(View.GONE);
                    getSceneTitleImage(AdIconView.this).setVisibility(View.VISIBLE);
                }
            }
            long f_endTime = System.currentTimeMillis();
            if(f_endTime - f_startTime > 1715155360166L){
                System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
