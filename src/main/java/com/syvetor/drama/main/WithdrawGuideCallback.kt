/*
 * Routes a true result by the withdraw-guide test value. When UserUtil.isGuideCode1106 accepts
 * that value, the code starts the cancellable CPOnSPage with the title label and, for new users,
 * fetches the drama list and opens the first drama in DramaPlayActivity with a delayed toast.
 * Otherwise it hands control back through presenter.continueMainFlow(). A false result does
 * nothing.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import com.syvetor.drama.util.UserUtil
import unnamed.MainThreadHelper
import unnamed.ToastUtils2
import unnamed.StringDecoder
import unnamed.TextConfig

internal class WithdrawGuideCallback(private val withdrawGuideTest: Int, private val activity: Activity, private val presenter: DramaMainPresenter) : (Boolean, Int) -> Unit {
    override fun invoke(p1: Boolean, p2: Int) {
        if (p1) {
            if (UserUtil.isGuideCode1106(withdrawGuideTest)) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val articleName = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + TextConfig.getTitleLabel()
                CPOnSPage.startCancellable(activity, TextConfig.getTitleLabel(), null)
                // isNewUser reports through a callback, so the drama list is fetched only after
                // that answer arrives, and only when it is true.
                UserUtil.isNewUser { isNewUser ->
                    if (isNewUser) {
                        val mainProvider = ComponentManager.getInstance().getMainService()
                        mainProvider.execute {
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                            DataCenter.getIns().fetchDramaList {
                                // An empty list skips both the play screen and the toast;
                                // otherwise only the first item is used.
                                if (it.isNotEmpty()) {
                                    val drama = it.get(0)
                                    DramaPlayActivity.openDramaPlay(drama.dramaId, StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1, "", activity)
                                    // The toast naming the drama is posted 300 ms after
                                    // openDramaPlay is called.
                                    MainThreadHelper.postDelayed({
                                        ToastUtils2.showToastWithDuration(activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + drama.title, true)
                                    }, 300)
                                }
                            }
                        }
                    }
                }
            } else {
                presenter.continueMainFlow()
            }
        }
    }
}
