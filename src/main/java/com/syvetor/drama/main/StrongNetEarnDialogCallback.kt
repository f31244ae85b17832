/*
 * Fills the fragment's new-user red pocket success dialog for one drama item and source, then
 * shows it inside a task given to the main service. Both click handlers are set before that task
 * is handed over, and a balance event is posted 300 ms after show.
 */
package com.syvetor.drama.main

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.util.UserUtil
import org.greenrobot.eventbus.EventBus
import unnamed.BalanceEvent
import unnamed.DramaEventTracker2
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder

class StrongNetEarnDialogCallback(private val fragment: DramaMainFragment,
    private val isCanWithdraw: Boolean) : (DramaItem, String) -> Unit {
    override fun invoke(drama: DramaItem, source: String) {
        fragment.newUserRedPocketSuccessDialog.setOnDramaClick(StrongNetFirstDramaAction1(drama))
        fragment.newUserRedPocketSuccessDialog.setGoCallback(StrongNetWithdrawAction(isCanWithdraw,drama,fragment,source))
        ComponentManager.getInstance().getMainService().execute { 
            // Show runs whatever this check returns; a true answer only adds a popup-close
            // tracking call.
            UserUtil.isWithdrawGuideTestGroup { 
                if (it) {
                    DramaEventTracker2.trackPopupClose(StringDecoder.decode(byteArrayOf(), byteArrayOf()), drama)
                }
            }
            fragment.newUserRedPocketSuccessDialog.show() 
            MainThreadHelper.postDelayed({ EventBus.getDefault().post(BalanceEvent()) }, 300L)
        }
    }
}
