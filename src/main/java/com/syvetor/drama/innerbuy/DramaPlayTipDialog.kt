/*
 * Shows a dialog that cannot be cancelled by the user and whose body text holds two colored,
 * non-underlined link ranges, then runs an action chosen by the button the user pressed. init
 * finds the title, content and button views, fills them with decoded text, and swaps the content
 * for the styled span. Each button click dismisses the dialog and stores either cancelRunnable or
 * agreeRunnable, and callDismiss runs the stored action after the base dismissal logic.
 */
package com.syvetor.drama.innerbuy

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.drama.R
import com.syvetor.drama.util.DramaStringUtil
import unnamed.StringDecoder

class DramaPlayTipDialog(context: Context) : AnimationDialog(context) {

    var cancelRunnable: Runnable? = null
    var agreeRunnable: Runnable? = null
    /**
     * Action picked by the last button click. It stays null until a button is pressed, so a
     * dismissal without a click runs nothing.
     */
    private var runnable: Runnable? = null

    override fun getLayoutResource(): Int {
        return R.layout.hh_drama_play_tip_dialog;
    }

    override fun init() {
        setCancelable(false)
        val tvContent = findViewById<TextView>(R.id.tv_content)
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        val tvAgree = findViewById<TextView>(R.id.tv_agree)
        val tvTitle = findViewById<TextView>(R.id.tv_title)

        tvTitle?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

        tvContent?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvCancel?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        tvAgree?.setText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // Replaces the plain text set just above. LinkMovementMethod makes the ClickableSpans
        // react to taps, and a highlight color of 0 (transparent) hides the pressed-link
        // background.
        tvContent?.let {
            it.text = getVipAndSubscribeProtocolSpanB()
            it.movementMethod = LinkMovementMethod.getInstance()
            it.highlightColor = 0
        }
        // Both listeners dismiss first and then record the action, which callDismiss reads later.
        tvCancel?.setOnClickListener {
            dismiss()
            runnable = cancelRunnable
        }
        tvAgree?.setOnClickListener {
            dismiss()
            runnable = agreeRunnable
        }
    }

    override fun callDismiss() {
        super.callDismiss()
        runnable?.run()
    }

    /**
     * Builds the content text and marks two ranges. Each range gets a ClickableSpan, a
     * no-underline span and a ForegroundColorSpan. The range bounds are the lengths of decoded
     * strings, so setSpan throws if a bound passes the text length or a start exceeds its end.
     * Color.parseColor throws on an unrecognized color string.
     */
    private fun getVipAndSubscribeProtocolSpanB(): SpannableString {
        val spannableString =
            SpannableString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        val startIndexClose = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndexClose = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            PrivacyPolicySpan(), startIndexClose, endIndexClose, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // INCLUSIVE_EXCLUSIVE lets the no-underline style also cover text inserted at the range
        // start, which the other two spans on this range do not do.
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndexClose,
            endIndexClose,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndexClose,
            endIndexClose,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val startIndexOpen = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        val endIndexOpen = StringDecoder.decode(byteArrayOf(), byteArrayOf()).length
        spannableString.setSpan(
            UserAgreementSpan(), startIndexOpen, endIndexOpen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            DramaStringUtil.NoUnderlineSpan(),
            startIndexOpen,
            endIndexOpen,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            startIndexOpen,
            endIndexOpen,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }
}
