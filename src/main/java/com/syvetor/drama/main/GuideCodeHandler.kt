/*
 * Routes a new-user guide code to the red pocket flow that matches it. The last when block makes
 * the choice: codes accepted by the 1002, 1107 or 1105 checks get NewUserRedPocketHandler, and
 * codes accepted by the 1101 to 1104 or 1106 checks get WithdrawGuideCallback. Any remaining code
 * is matched by its literal value. Each chosen callback is handed to
 * UserUtil.needShowNewUserRedPocket. Code 1005 builds its flow inline, and unmatched codes fall
 * back to presenter.checkNewUserTip.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.a.ACompareLoadCenter
import com.syvetor.drama.util.UserUtil
import unnamed.DramaEventTracker2
import unnamed.StringDecoder
import unnamed.TextConfig

/** 新手引导码处理 */
internal class GuideCodeHandler(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : (Int) -> Unit {

    override fun invoke(guideCode: Int) {
        when {
            UserUtil.isGuideCode1002(guideCode) || UserUtil.isGuideCode1107(guideCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        when {
            UserUtil.isGuideCode1105(guideCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
        }
        when {
            // Branches are tried top to bottom, so a code that several UserUtil checks accept
            // takes the first matching branch; a code passing the 1105 check lands here, never in
            // the withdraw branch.
            UserUtil.isGuideCode1002(guideCode) ||
                    UserUtil.isGuideCode1107(guideCode) ||
                    UserUtil.isGuideCode1105(guideCode) -> {
                UserUtil.needShowNewUserRedPocket(NewUserRedPocketHandler(presenter))
            }
            // Only this branch passes guideCode itself on to its callback, together with the
            // activity and presenter.
            UserUtil.isGuideCode1101(guideCode) ||
                    UserUtil.isGuideCode1102(guideCode) ||
                    UserUtil.isGuideCode1103(guideCode) ||
                    UserUtil.isGuideCode1106(guideCode) ||
                    UserUtil.isGuideCode1104(guideCode) -> {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                UserUtil.needShowNewUserRedPocket(
                    WithdrawGuideCallback(guideCode, activity, presenter)
                )
            }
            else -> {
                // Reached only when none of the UserUtil checks above accept the code; the raw
                // value is then compared with 1001, 1003, 1004 and 1005, and any other value goes
                // to presenter.checkNewUserTip.
                when (guideCode) {
                    1001 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        UserUtil.needShowNewUserRedPocket(
                            NewUserLoadCallback(presenter, activity)
                        )
                    }
                    // Unlike the 1001 and 1004 callbacks, this one is built from the presenter
                    // alone, without the activity.
                    1003 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        UserUtil.needShowNewUserRedPocket(NewUserDialogCallback(presenter))
                    }
                    1004 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        UserUtil.needShowNewUserRedPocket(
                            NewUserLoadingCallback(presenter, activity)
                        )
                    }
                    1005 -> {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The second callback argument is ignored, and when canShow is false
                        // nothing at all happens for code 1005.
                        UserUtil.needShowNewUserRedPocket { canShow, _ ->
                            if (canShow) {
                                // The setup below is submitted to the main service from
                                // ComponentManager rather than run directly inside the
                                // needShowNewUserRedPocket callback.
                                ComponentManager.getInstance()
                                    .getMainService().execute {
                                        presenter.view?.showNewUserRedPocketLoadingView()
                                        // The time is stored before the ad load and the timer
                                        // start, so the recorded moment precedes both.
                                        presenter.setStartTimeMillis(System.currentTimeMillis())
                                        // Two callbacks go with the load: NewUserAdResultCallback,
                                        // and DelayedRedPocketShow, which shows the dialog and
                                        // calls showRedPocketIfReady 200 ms later.
                                        presenter.loadAndShowNewUserInnerScreenAd(
                                            activity, StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                            NewUserAdResultCallback(
                                                presenter, activity
                                            ),
                                            DelayedRedPocketShow(presenter)
                                        )
                                        // The timer callback repeats RedPocketReadyHandler.invoke
                                        // step for step: end the tracked session, swap the loading
                                        // view for the dialog, start the compare load with the
                                        // title label and true, then preload two tags.
                                        presenter.startNewUserInnerScreenAdTimer {
                                            DramaEventTracker2.trackSessionEnd()
                                            presenter.view?.dismissNewUserRedPocketLoadingView()
                                            presenter.view?.showNewUserRedPocketDialog(true)
                                            presenter.startCompareLoad(
                                                activity,
                                                tag= TextConfig.getTitleLabel(),
                                                true
                                            )
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            val preloadTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            val preloadTag2 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                                            // The two preload calls run in order on the shared
                                            // ACompareLoadCenter instance, each with the current
                                            // activity.
                                            ACompareLoadCenter.instance
                                                .preload(preloadTag, activity)
                                            ACompareLoadCenter.instance
                                                .preload(preloadTag2, activity)
                                        }
                                    }
                            }
                        }
                    }
                    else -> presenter.checkNewUserTip()
                }
            }
        }
    }
}
