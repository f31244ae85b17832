/*
 * The success callback for receiving an award: it clears the new-user guide result and reports the
 * price through the main service. It then either passes the award to the view or, when quiet,
 * posts a BalanceEvent for EventBus subscribers.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceEvent
import unnamed.DramaEventTracker2
import unnamed.MainThreadHelper
import unnamed.ReceiveAwardBean

class ReceiveAwardSuccessHandler(private val quiet: Boolean, private val presenter: DramaMainPresenter) :
    Function1<ReceiveAwardBean, Unit> {
    override fun invoke(award: ReceiveAwardBean) {
        UserUtil.setNewUserGuideResult(false);
        ComponentManager.getInstance().getMainService().execute {
            DramaEventTracker2.reportRedpacketPrice(award.price)
        }
        if (!quiet) {
            presenter.view?.receiveAward(true, award)
        } else {
            // In quiet mode no view callback runs, so this event, posted after a 300 ms delay, is
            // the only notification.
            MainThreadHelper.postDelayed({
                EventBus.getDefault().post(BalanceEvent())
            }, 300)
        }
    }
}
