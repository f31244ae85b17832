/*
 * Builds styled text in which chosen character ranges become tappable links that open either the
 * user center page or the wallet page through DramaRouterPath. Each builder makes a
 * SpannableString from StringDecoder output and marks every link range with three spans: a click
 * handler, NoUnderlineSpan, and a ForegroundColorSpan whose color is parsed from another decoded
 * string. The builders differ only in how they pick ranges, either from decoded string lengths or
 * from fixed offsets.
 */
package com.syvetor.drama.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.syvetor.drama.constant.DramaRouterPath
import unnamed.StringDecoder

object DramaStringUtil {

    /**
     * Returns text with two links, the first to the user center and the second to the wallet.
     */
    fun buildTwoLinkText(): SpannableString {
        var string = SpannableString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))
        // The bounds are lengths of two decoded strings, so the link runs from where the first
        // string would end to where the second would end; end must not be below start or past the
        // text length, or setSpan throws.
        var start: Int = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ).length
        var end: Int = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ).length

        string.setSpan(RouterPathLinkSpanSecond(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a color
        // format it accepts.
        string.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Reuses start and end for the wallet link, again bounded by decoded string lengths.
        start = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ).length
        end = StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ).length
        string.setSpan(RouterAltLinkSpanSecond(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return string
    }

    /**
     * Opens the user center page when its range is tapped.
     */
    class RouterPathLinkSpanSecond : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openUserCenterPage()
        }
    }

    /**
     * Opens the wallet page when its range is tapped.
     */
    class RouterAltLinkSpanSecond : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWalletPage()
        }
    }

    // Draws the link in the paint's link color without an underline.
    class NoUnderlineSpan : UnderlineSpan() {

        /**
         * Only color and underline change here; other paint settings pass through untouched.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ds.linkColor
            ds.isUnderlineText = false
        }
    }

    fun buildLinkText(): SpannableString {
        var string = SpannableString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))
        // Offsets 2 to 10 link the eight characters at indices 2 through 9, so the text needs at
        // least 10 characters.
        var start: Int = 2
        var end: Int = 10

        string.setSpan(RouterPathLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return string
    }

    /**
     * Opens the user center page when tapped.
     */
    class RouterPathLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openUserCenterPage()
        }
    }

    fun buildSplitLinkText(): SpannableString {
        var string = SpannableString(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))
        var start: Int = 2
        var end: Int = 10

        string.setSpan(RouterPathLinkSpanThird(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The wallet link covers indices 11 through 18, leaving index 10 unlinked between the two
        // ranges; the text needs at least 19 characters.
        start = 11
        end = 19
        string.setSpan(RouterAltLinkSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(NoUnderlineSpan(), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        string.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf(),
        ))), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return string
    }

    /**
     * Opens the user center page for the first range of the split text.
     */
    class RouterPathLinkSpanThird : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openUserCenterPage()
        }
    }

    /**
     * Opens the wallet page for the second range of the split text.
     */
    class RouterAltLinkSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            DramaRouterPath.openWalletPage()
        }
    }
}
