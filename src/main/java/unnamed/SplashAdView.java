/*
 * Builds a splash ad with a three-second countdown ring that closes the ad when it runs out, plus
 * a blurred copy of the ad image as a background on tall screens. setNativeDate looks up the ring,
 * close button and background image, styles the ring, and builds a 0-to-1 ValueAnimator whose
 * updates drive the ring and whose end clicks the close button; it then hands the data to the base
 * and shows the layout. showSplashLayout posts fitBackground, which picks background visibility
 * from measured sizes and starts the countdown. The renderer subclass blurs each fitted bitmap for
 * the background, and releaseAnimator tears the timer down.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talratra.guang.R;
import com.talratra.guang.pack.view.CircleProgressView2;

import java.util.concurrent.TimeUnit;

/**
 * 开屏广告
 */
public class SplashAdView extends NativeAdView3 {

    /**
     * These three views are assigned only in setNativeDate; until then they are null, including
     * the value getCloseButton returns.
     */
    private CircleProgressView2 progressView;
    private View closeButton;
    private ImageView backgroundImage;
    /**
     * Null until setNativeDate builds it and again after releaseAnimator, which is why
     * fitBackground and releaseAnimator check it first.
     */
    private ValueAnimator animator;

    public SplashAdView( @NonNull Context context, @Nullable ViewGroup groupView) {
        super(context, groupView);
    }

    /**
     * Passed to ScriptIntrinsicBlur.setRadius, which accepts radii above 0 and up to 25.
     */
    private static final float BITMAP_BLUR_RADIUS = 5f; // 高斯模糊半径


    @Override
    public int getLayoutId() {
        return R.layout.yg_sdk_splash_style_layout_1;
    }


    @Override
    public void initRenderer() {
        // After the base fit, the same source bitmap is blurred for the background; if blurring
        // fails and returns null, the background view is hidden instead.
        BannerImageRender bannerImageRender = new BannerImageRender(getBannerContainer()) {
            @Override
            public void fitBitmap(Bitmap bitmap, ImageView imageView) {
                super.fitBitmap(bitmap, imageView);
                Bitmap blurBitmap = blurBitmap(imageView.getContext(), bitmap);
                if (blurBitmap != null) {
                    // Reads the field through the static accessor, so it relies on setNativeDate
                    // having already assigned backgroundImage.
                    findBackgroundImage(SplashAdView.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    findBackgroundImage(SplashAdView.this).setImageBitmap(blurBitmap);
                } else {
                    ViewUtils2.hide(findBackgroundImage(SplashAdView.this));
                }
            }
        };
        bannerImageRender.setImageStyle(1);
        setRenderListener(bannerImageRender);
    }



    @Override
    public void setNativeDate(@NonNull NativeAdRenderer2<?> data) {
        progressView = rootView.findViewById(R.id.sceneadsdk_splash_ad_close_progress);
        closeButton = rootView.findViewById(R.id.close_btn);
        backgroundImage = rootView.findViewById(R.id.sceneadsdk_splash_ad_iv_bg);
        Context context = progressView.getContext();
        // One pixel width serves both as the ring stroke and, below, as the basis for the close
        // button's margins.
        int progressWidth = context.getResources().getDimensionPixelOffset(R.dimen.yg_sdk_splash_style_close_progress_width);
        progressView.setProcessColor(ContextCompat.getColor(context, R.color.yg_sdk_splash_style_close_progress_color));
        progressView.setProcessWidth(progressWidth);

        ViewGroup.LayoutParams params = closeButton.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            // Insets the button by half the stroke on every side; for example, a 9px width gives
            // (int) 4.5 = 4px margins. Layout params that are not MarginLayoutParams are left
            // untouched.
            int marginSize = (int) (progressWidth / 2f);
            ((ViewGroup.MarginLayoutParams) params).setMargins(marginSize, marginSize, marginSize, marginSize);
            closeButton.setLayoutParams(params);
        }


        // The animated fraction from 0 to 1 is passed straight to the ring as its progress.
        animator = ValueAnimator.ofFloat(0f, 1f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float process = (float) animation.getAnimatedValue();
                findProgressView(SplashAdView.this).updateProcess(process);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching the end of the countdown simulates a tap on the close button, reusing
                // whatever click handling is attached to it.
                findCloseButton(SplashAdView.this).performClick();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        long countDownTimestamp = TimeUnit.SECONDS.toMillis(3);
        animator.setDuration(countDownTimestamp);
        // The animator is configured before the base binds data, but it is started only later, in
        // fitBackground.
        super.setNativeDate(data);
        progressView.setAnimator(animator);
        showSplashLayout();
    }

    /**
     * 按宽高比显示或隐藏模糊背景，并启动倒计时
     */
    public void fitBackground() {
        if (rootView != null) {
            // Height over width. For example, 2340/1080 ≈ 2.17 exceeds 16/9 ≈ 1.78, so the
            // background shows, while 1920/1080 equals 16/9 and is hidden. A zero width gives
            // Infinity, which shows, or NaN when the height is also zero, which hides.
            float rate = (rootView.getMeasuredHeight() * 1f) / rootView.getMeasuredWidth();
            if (rate > (16f / 9f)) {
                ViewUtils2.show(backgroundImage);
            } else {
                ViewUtils2.hide(backgroundImage);
            }
        }
        if (animator != null) {
            animator.start();
        }
    }

    /**
     * 释放计时器
     */
    public void releaseAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel because ValueAnimator.cancel also dispatches
            // onAnimationEnd, which would otherwise perform the close click.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 展示开屏布局
     */
    public void showSplashLayout() {
        ViewGroup bannerContainer = getBannerContainer();
        rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other).setVisibility(View.VISIBLE);
        // Posting defers fitBackground to a later UI-thread pass, so it reads measured sizes after
        // layout instead of zeros.
        bannerContainer.post(new Runnable() {
            @Override
            public void run() {
                fitBackground();
            }
        });
    }

    @Nullable
    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Nullable
    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    @Nullable
    @Override
    public ImageView getMainImageView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Nullable
    @Override
    public View getCloseButton() {
        return closeButton;
    }

    /**
     * These static accessors let the anonymous listener and renderer classes read the instance
     * fields.
     */
    public static CircleProgressView2 findProgressView(SplashAdView view) {
        return view.progressView;
    }

    public static View findCloseButton(SplashAdView view) {
        return view.closeButton;
    }

    public static ImageView findBackgroundImage(SplashAdView view) {
        return view.backgroundImage;
    }


    @Nullable
    @Override
    public ImageView getLogoView() {
        return null;
    }

    @Nullable
    @Override
    public TextView getSubtitleView() {
        return rootView.findViewById(R.id.sceneadsdk_default_ad_title);
    }

    @Nullable
    @Override
    public TextView getSubtitleView5() {
        return rootView.findViewById(R.id.ad_subtitle);
    }


    @Nullable
    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }

    @NonNull
    @Override
    public View getContentView() {
        return rootView.findViewById(R.id.sceneadsdk_splash_ad_layout_other);
    }


    /**
     * Returns a new ARGB_8888 bitmap the size of src with the blur and the overlay applied. Any
     * exception yields null, and the RenderScript context is destroyed in finally on both paths.
     */
    public Bitmap blurBitmap(Context context, Bitmap src) {
        Bitmap outputBitmap = null;
        RenderScript rs = null;

        try {
            // 创建一个空的Bitmap，用于存放模糊后的图像
            outputBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

            // 创建RenderScript对象
            rs = RenderScript.create(context.getApplicationContext());

            // 创建输入Allocation对象
            Allocation inputAllocation = Allocation.createFromBitmap(rs, src);

            // 创建输出Allocation对象
            Allocation outputAllocation = Allocation.createFromBitmap(rs, outputBitmap);

            // 创建ScriptIntrinsicBlur对象
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            // 设置模糊半径
            blurScript.setRadius(BITMAP_BLUR_RADIUS);

            // 将输入Allocation设置给ScriptIntrinsicBlur
            blurScript.setInput(inputAllocation);

            // 执行模糊处理
            blurScript.forEach(outputAllocation);

            // 将模糊后的图像复制到输出Bitmap
            outputAllocation.copyTo(outputBitmap);

            // 在输出Bitmap上覆盖一层颜色
            Canvas canvas = new Canvas(outputBitmap);
            int overlayColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // drawColor uses SRC_OVER blending, so the overlay is blended onto the blurred pixels
            // rather than replacing them.
            canvas.drawColor(overlayColor);

        } catch (Exception e) {
            return null;
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        return outputBitmap;
    }

}
