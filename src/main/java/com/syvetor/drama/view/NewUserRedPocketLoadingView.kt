/*
 * A FrameLayout overlay that inflates its loading layout into itself at construction, then puts a
 * description text on it. It also attaches an empty click listener so taps do not reach views
 * underneath. The Lottie and text views are looked up lazily from the inflated layout. Callers
 * start the animation with playAnimation.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.syvetor.drama.R
import unnamed.StringDecoder

class NewUserRedPocketLoadingView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
): FrameLayout(context, attrs, defStyleRes) {
    
    /**
     * The lazy lookup needs rootView to be assigned in init first. If it is read before then, the
     * lateinit property throws.
     */
    private val lottieAnimationView by lazy { rootView.findViewById<LottieAnimationView>(R.id.lottie_animation_view) }
    
    private val tvDesc by lazy { rootView.findViewById<TextView>(R.id.tv_desc) }


    private lateinit var rootView: View

    var onResult: ((isSuccess: Boolean) -> Unit)? = null




    /**
     * Uses the context directly when it is an Activity. Otherwise it asks ActivityUtils to find
     * one behind the context, and the result can still be null.
     */
    private fun getActivity(): Activity? {
        var activity = if (context is Activity) {
            context as Activity
        } else {
            null
        }
        if (activity == null) {
            activity = ActivityUtils.getActivityByContext(getContext())
        }
        return activity
    }



    init {
        // With attachToRoot set to true, inflate returns this FrameLayout, so rootView and its
        // click listener refer to the view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.gz_drama_new_user_red_pocket_loading, this, true)
        tvDesc?.setText(StringDecoder.decode(byteArrayOf(-17, -64, 91, 108, -125, -85, -51, -120, -60, -60, 68, -45, -40, 25, -86, -29, -25, -110, 92), byteArrayOf(-114, 84, 60, 24, -18, -52, -70, -38)))
        // 设置空点击监听，拦截点击事件
        rootView.setOnClickListener {

        }
    }


    fun playAnimation() {
        // Does nothing if the layout has no view with that id.
        lottieAnimationView?.playAnimation()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode(byteArrayOf(8, 52, 76, -2), byteArrayOf(105, 80, 47, -110, 24, -64, -120, 20))
    }
}
