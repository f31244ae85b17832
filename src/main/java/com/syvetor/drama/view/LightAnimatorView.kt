/*
 * Plays a looping light effect in an inflated layout, made of an image sliding diagonally across
 * itself and a Lottie animation. On its first call, startLightAnimation builds the slide and sets
 * up the Lottie view, then starts both. Later calls reuse them. stopLightAnimation clears the
 * slide and cancels the Lottie playback.
 */
package com.syvetor.drama.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.syvetor.drama.R
import com.syvetor.drama.util.UserUtil

import unnamed.StringDecoder

class LightAnimatorView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * inflate with this as parent attaches the layout and returns this view, so lookups through it
     * search the inflated children.
     */
    private val contentView: View?
    private val lightImageView by lazy { contentView?.findViewById<ImageView>(R.id.light_iv) }
    private var slideAnimation: Animation? = null
    private var lottieView: LottieAnimationView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.gz_drama_light_animator_view, this)
    }

    fun stopLightAnimation() {
        // Both calls are null-safe; before the first start the Lottie view is null and only the
        // image is cleared.
        lightImageView?.clearAnimation()
        lottieView?.cancelAnimation()

    }

    fun startLightAnimation() { // 滑动动画
        if (slideAnimation == null) {
            // Offsets are multiples of the image's own size, from one width left and one height up
            // to one width right and one height down. For a 100×50 image the slide runs from
            // (−100, −50) to (100, 50) over 3 s, then restarts at the top-left.
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                -1f,
                Animation.RELATIVE_TO_SELF,
                1f
            )
            slideAnimation?.duration = 3000
            slideAnimation?.repeatCount = Animation.INFINITE
            slideAnimation?.repeatMode = Animation.RESTART
        }
        lightImageView?.startAnimation(slideAnimation)
        if (lottieView == null) {
            lottieView =
                contentView?.findViewById<LottieAnimationView?>(R.id.lottie_animation_view).apply {
                    // guideState 1 picks the first asset and any other value the second; the
                    // choice is fixed on the first start, so a later guideState change does not
                    // affect this view.
                    if (UserUtil.guideState == 1) {
                        this?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    } else {
                        this?.setAnimation(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    }
                    this?.repeatCount = LottieDrawable.INFINITE
                    this?.repeatMode = LottieDrawable.RESTART
                }
        }
        // Runs the looping Lottie playback on every call, including calls made after a stop.
        lottieView?.playAnimation()
    }
}
