/*
 * Hosts a NewUserRedPocketSuccessView inside a dialog, and onStart passes receiveAwardBean's
 * amount into it. The close and go listeners do identical work: they track a popup button event,
 * open the withdraw page, stop the view's timer and animation, dismiss the dialog, and post
 * PlayStatusEvent(1) 300 ms later. A back press stops, dismisses, tracks and posts the event at
 * once, without navigating. Each show() records a popup tracking event.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity

import com.syvetor.drama.R
import com.syvetor.drama.base.NavBarColor000000Dialog
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.view.NewUserRedPocketSuccessView

import org.greenrobot.eventbus.EventBus

import unnamed.DramaEventTracker2
import unnamed.MainThreadHelper
import unnamed.PlayStatusEvent
import unnamed.ReceiveAwardBean
import unnamed.StringDecoder

class NewUserRedPocketSuccessDialogV3(activity: Activity) :
        NavBarColor000000Dialog(activity, R.style.drama_common_animation_dialog2) {

    var receiveAwardBean: ReceiveAwardBean? = null
    /**
     * The Activity is kept because DramaRouterPath.jumpToWithdraw is given it rather than the
     * dialog.
     */
    var activity: Activity = activity

    /**
     * Assigned in init and null before then; every use goes through ?. so a missing view is
     * skipped.
     */
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null

    private fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        this@NewUserRedPocketSuccessDialogV3.dismiss()
    }

    override fun getLayoutResource(): Int {
        return R.layout.gz_drama_new_user_red_pocket_success_dialog_v3
    }

    override fun init() {
        super.init()

        setCancelable(true)
        setCanceledOnTouchOutside(false)
        // The close and go listeners are wired only when this lookup finds the view.
        weakNetEarnNewUserRedPocketSuccessView = findViewById<NewUserRedPocketSuccessView>(R.id.success_View)
        weakNetEarnNewUserRedPocketSuccessView?.let {
            it.closeListener = {
                DramaEventTracker2.trackPopupButton(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()), StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), null)
                DramaRouterPath.jumpToWithdraw(activity, true)
                it.stopTimerAndAnimation()
                dismissWeakNetEarnNewUserRedPocketSuccessView()
                MainThreadHelper.postDelayed({
                    // Unlike the back press, this event waits 300 ms on the main thread, after
                    // dismissal and navigation.
                    EventBus.getDefault().post(PlayStatusEvent(1))
                }, 300)
            }
            // Same steps as closeListener, so changes should be kept in step.
            it.goListener = {
                DramaEventTracker2.trackPopupButton(StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()), StringDecoder.decode(byteArrayOf(),
                    byteArrayOf()), null)
                DramaRouterPath.jumpToWithdraw(activity, true)
                it.stopTimerAndAnimation()
                dismissWeakNetEarnNewUserRedPocketSuccessView()
                MainThreadHelper.postDelayed({
                    EventBus.getDefault().post(PlayStatusEvent(1))
                }, 300)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        StringDecoder.decode(byteArrayOf(),
            byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // The view's timer and animation are stopped before the dialog is dismissed.
        weakNetEarnNewUserRedPocketSuccessView?.stopTimerAndAnimation()
        dismissWeakNetEarnNewUserRedPocketSuccessView()
        DramaEventTracker2.trackPopupButton(StringDecoder.decode(
            byteArrayOf(),
            byteArrayOf()), StringDecoder.decode(byteArrayOf(),
            byteArrayOf()), null)
        EventBus.getDefault().post(PlayStatusEvent(1))
    }

    @SuppressLint
    override fun onStart() {
        super.onStart()
        // A null bean leaves the balance untouched; an amount of 0.5 is passed to the view as
        // "0.5".
        receiveAwardBean?.let { receiveAward ->
            // 更新弹窗余额
            weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum("${receiveAward.amount}")
        }
    }

    override fun show() {
        // Tracking runs after super.show(), once per show.
        super.show()
        DramaEventTracker2.trackPopupClose(StringDecoder.decode(
            byteArrayOf(), byteArrayOf()), null)
    }

}
