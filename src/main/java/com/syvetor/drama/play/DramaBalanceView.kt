/*
 * Provides a FrameLayout that implements BalanceCallback by forwarding each call to a wrapped
 * implementation chosen when the view is built. If the operate mode is 5, it adds a
 * DramaBalanceView2 child and delegates to it. In any other mode it hands a BalanceRefreshCallback
 * to DataCenter and adds no child here. It registers with EventBus only while attached, and each
 * BalanceEvent triggers refresh. Several public methods are aliases that all lead into
 * showBalance.
 */
package com.syvetor.drama.play

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil

import kotlin.jvm.JvmOverloads

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.BalanceCallback
import unnamed.BalanceChangeInfo
import unnamed.BalanceEvent
import unnamed.UserInfo5

class DramaBalanceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), BalanceCallback {

    /**
     * Holds null until the mode callback assigns it. Every forward uses a safe call, so calls made
     * before assignment are dropped.
     */
    internal var wrappedView: BalanceCallback? = null

    init {

        // The mode arrives through a callback, so wrappedView may still be null right after
        // construction.
        OperateModeUtil.getRealMode().getOperateMode {

            if (it == 5) {
                val dramaBalanceView2 = DramaBalanceView2(context)
                wrappedView = dramaBalanceView2
                addView(dramaBalanceView2)
            } else {

                // BalanceRefreshCallback receives this view and the context; this branch does not
                // set wrappedView here.
                DataCenter.getInstance().isLotteryAndLevelWithdrawVersion(object :
                    BalanceRefreshCallback(this, context) {})
            }
        }

    }

    override fun reset() {
        wrappedView?.reset()
    }

    override fun updateWithdrawState(allowWithdrawAmountIsZeroBlockWithdraw: Boolean) {
        wrappedView?.updateWithdrawState(
            allowWithdrawAmountIsZeroBlockWithdraw
        )
    }

    override fun showBalanceChange(
        bgView: ViewGroup?,
        balanceBarListContainerSelectBounds: IntArray?,
        balanceViewDefaultBounds: IntArray?,
        info: BalanceChangeInfo
    ) {
        // The view becomes visible even when nothing is wrapped.
        visibility = VISIBLE
        wrappedView?.showBalanceChange(
            bgView,
            balanceBarListContainerSelectBounds,
            balanceViewDefaultBounds,
            info
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This registration is paired with the unregister in onDetachedFromWindow, so events reach
        // the view only while it is attached.
        EventBus.getDefault().register(this)
    }

    override fun onBackPressed(): Boolean {
        // Returns false when nothing is wrapped, which leaves the back press to the caller.
        return wrappedView?.onBackPressed() ?: false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun refresh() {
        wrappedView?.refresh()
    }

    /** The withdraw guide of the balance (the play page opened from the guide). */
    fun showGuide() {
        visibility = VISIBLE
        wrappedView?.showWithdrawHint()
    }

    /** The movie-ticket reward flying into the balance. */
    fun showBalance(flAni: ViewGroup?, ticketBounds: IntArray?, pocketBounds: IntArray?, balanceBean: UserInfo5) {
        visibility = VISIBLE
        wrappedView?.showSuccessMovieTicketAni(flAni, ticketBounds, pocketBounds, balanceBean)
    }

    // Callers name the same reward animation in several ways.
    fun showBalanceAnimation(flAni: ViewGroup?, ticketBounds: IntArray?, pocketBounds: IntArray?, balanceBean: UserInfo5?) {
        // A null bean skips the whole call, including the visibility change.
        balanceBean?.let { showBalance(flAni, ticketBounds, pocketBounds, it) }
    }
    fun playAnimation(flAni: ViewGroup?, ticketBounds: IntArray?, pocketBounds: IntArray?, balanceBean: UserInfo5?) =
        showBalanceAnimation(flAni, ticketBounds, pocketBounds, balanceBean)
    fun startFlyAnimation(flAni: ViewGroup?, ticketBounds: IntArray?, pocketBounds: IntArray?, balanceBean: UserInfo5?) =
        showBalanceAnimation(flAni, ticketBounds, pocketBounds, balanceBean)
    fun bindBalance(flAni: ViewGroup?, ticketBounds: IntArray?, pocketBounds: IntArray?, balanceBean: UserInfo5?) =
        showBalanceAnimation(flAni, ticketBounds, pocketBounds, balanceBean)

    /** A balance view inside a dialog shows the balance without its own actions. */
    fun setAnimationEnabled(enabled: Boolean) {
        // Forwards to setActionEnabled, despite this method's animation name.
        wrappedView?.setActionEnabled(enabled)
    }
    fun setAnimating(enabled: Boolean) = setAnimationEnabled(enabled)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshBalanceEvent(event: BalanceEvent) {
        // Main-thread delivery lets refresh update views directly.
        refresh()
    }

}
