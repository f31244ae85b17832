/*
 * An overlay view that inflates a tip layout into itself, wires a close button, and reports
 * dismissal to its owner rather than removing itself. Construction inflates the layout, makes the
 * tip area consume clicks, sets the close button to record a tracking event and then call dismiss,
 * and colours the host activity's navigation bar. Attaching to a window records a popup-shown
 * event.
 */
package com.syvetor.drama.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.syvetor.drama.R

import unnamed.DramaTracker
import unnamed.StringDecoder
import unnamed.DramaItem

class NewUserTipUnlockSuccessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the view itself so the owner can detach it.
     */
    interface OnDismissListener {
        fun onDismiss(selfView: View)
    }

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }


    /**
     * With no listener set, dismiss() does nothing and the view stays on screen.
     */
    var dismissListener: OnDismissListener? = null

    /**
     * These lookups run on first access, which must come after init assigns rootView; earlier
     * access throws because rootView is lateinit.
     */
    private val tipRootLazy = lazy<ViewGroup> {
        rootView.findViewById(R.id.tip_root_cl)
    }

    private val closeViewLazy = lazy<View> {
        rootView.findViewById(R.id.close_v)
    }

    private val animatorViewLazy = lazy {
        rootView.findViewById<KSNewUserTipAnimatorView>(
            R.id.animator_view
        )
    }

    private val animatorView: KSNewUserTipAnimatorView
        get() = animatorViewLazy.value

    private val tipRootLayout: ViewGroup?
        get() = tipRootLazy.value

    private val closeView: View?
        get() = closeViewLazy.value

    private lateinit var rootView: View

    init {
        // With attachToRoot true, inflate returns the root passed in, so rootView is this view and
        // lookups search the inflated children.
        rootView = LayoutInflater.from(context).run {
            inflate(R.layout.gz_drama_new_user_tip_kuaishou, this@NewUserTipUnlockSuccessView, true)
        }
        // Swallows clicks on the tip area so they do not reach views underneath
        tipRootLayout?.setOnClickListener {
        }
        // The event is recorded before dismiss so it is sent even if the owner detaches the view
        // at once.
        closeView?.setOnClickListener {
            DramaItem().run {
                sourceType = 2
                DramaTracker.trackPopupWithButton(
                    this,
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    0,
                    "",
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
            }
            dismiss()
        }

        // Skipped when no Activity can be resolved from the context.
        getActivity()?.let {
            BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
        }

    }

    /**
     * Falls back to ActivityUtils for contexts that are not an Activity themselves; may still
     * return null.
     */
    private fun getActivity(): Activity? {
        return if (context is Activity) {
            (context as Activity)
        } else {
            null
        } ?: ActivityUtils.getActivityByContext(context)
    }

    /**
     * The animator's parent must be a ConstraintLayout or the cast throws. Stroke width is
     * subtracted and the result truncated: offset 200, stroke 4.5 gives a margin of 195.
     */
    fun setAnimatorTopOffset(topOffset: Int) {
        (animatorView.layoutParams as ConstraintLayout.LayoutParams).apply {
            topMargin = (topOffset - animatorView.strokeWidth).toInt()
            animatorView.layoutParams = this
        }
    }


    fun dismiss() {
        dismissListener?.onDismiss(this)
    }

    /**
     * Runs on every attach, so re-adding the view records another event.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        DramaItem().run {
            sourceType = 2
            DramaTracker.trackPopupName(
                this,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0,
                "",
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
        }
    }


}
