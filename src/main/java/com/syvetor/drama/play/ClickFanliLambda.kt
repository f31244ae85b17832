/*
 * Handles a rebate click. It gives the double-it dialog the added balance and its close and
 * watch-video runnables, reports the balance, pauses the cirque and then shows the dialog.
 */
package com.syvetor.drama.play

internal class ClickFanliLambda(private val view: RadarRedPacketsView) :
    Function1<String, Unit> {
    override fun invoke(addBalance: String) {
        view.doubleItDialog.addBalance = addBalance
        view.doubleItDialog.closeRunnable =
            ClickFanliCloseRunnable(view, addBalance)
        view.doubleItDialog.watchVideoRunnable =
            ClickFanliWatchVideoRunnable(view, addBalance)
        view.onBalanceCallback?.invoke(addBalance)
        view.pauseCirque()
        view.doubleItDialog.show()
    }
}
