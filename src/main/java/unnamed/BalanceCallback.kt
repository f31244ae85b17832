package unnamed

import android.view.ViewGroup

/**
 * A balance view of the play page (one of its designs): refresh, reset, withdraw state and the
 * animations of a balance change, a movie-ticket reward and a red-envelope reward. Each design
 * overrides what it shows; the rest is empty.
 */
interface BalanceCallback {
    fun refresh() {
    }

    fun reset() {
    }

    fun hide() {
    }

    fun setLoading(visibility: Boolean) {
    }

    fun setActionEnabled(enabled: Boolean) {
    }

    fun updateWithdrawState(allowWithdrawAmountIsZeroBlockWithdraw: Boolean) {
    }

    fun showWithdrawHint() {
    }

    /** Whether the view handled the back press. */
    fun onBackPressed(): Boolean = false

    fun showBalanceChange(
        bgView: ViewGroup?,
        balanceBarListContainerSelectBounds: IntArray?,
        balanceViewDefaultBounds: IntArray?,
        info: BalanceChangeInfo
    ) {
    }

    fun showSuccessMovieTicketAni(flAni: ViewGroup?, redTicketReward: IntArray?, redTicketReward1: IntArray?, data: UserInfo5) {
    }

    fun showRewardAnimation(parent: ViewGroup?, ticketLocation: IntArray?, pocketLocation: IntArray?, info: RewardInfo) {
    }
}
