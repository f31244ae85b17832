/*
 * Routes the result of a main-flow step, given as a success flag and a code, to the next new-user
 * action on the presenter. Success with guide code 1 clears the stored guide result and continues
 * the main flow. Success with codes 5, 6 or 8 shows the main service's guide and then starts the
 * new-user reward sequence. Code 7 starts a new-user check, and every other outcome calls
 * showNewUserTip with false.
 */
package com.syvetor.drama.main

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.main.IMainService
import com.syvetor.drama.util.UserUtil
import unnamed.StringDecoder

class StartMainFlowCallback(
    private val presenter: DramaMainPresenter,
    private val activity: Activity
) : Function2<Boolean, Int, Unit> {
    override fun invoke(success: Boolean, code: Int) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + code
        if (success && UserUtil.isGuideCode1(code)) {
            UserUtil.setNewUserGuideResult(false);
            presenter.continueMainFlow()
        } else if (success && (UserUtil.isGuideCode5(code) || UserUtil.isGuideCode6(code) || UserUtil.isGuideCode8(
                code
            ))
        ) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val mainService: IMainService = ComponentManager.getInstance().getMainService()
            // Runs only after the guide completes. It shows the loading view, records the request
            // time, loads the ad and then starts the timer. All callbacks share the same presenter
            // and activity, and the UI calls are skipped while the presenter has no view.
            mainService.showGuide {  // 完成后拉取新用户红包
                //展示新用户红包弹窗的加载动画
                presenter.view?.showNewUserRedPocketLoadingView()
                //记录新用户广告的请求时间
                presenter.setNewUserAdRequestTime(System.currentTimeMillis())
                //拉取新用户广告
                presenter.loadNewUserAd(
                    activity,
                    StringDecoder.decode(
                        byteArrayOf(), byteArrayOf()
                    ), NewUserAdLoadedCallback(presenter, activity),
                    NewUserDialogDelayCallback(presenter)
                )
                //启动新用户红包定时器
                presenter.startNewUserTimer(NewUserTimerCallback(presenter, activity))
            }
        } else if (UserUtil.isGuideCode7(code)) {
            //新人场景
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            // This branch does not test success, so code 7 reaches the check even on failure;
            // NewUserCheckCallback handles the answer.
            UserUtil.isNewUser(NewUserCheckCallback(presenter));
        } else {
            // Also reached when success is false for codes 1, 5, 6 or 8.
            presenter.view?.showNewUserTip(false);
        }
    }
}
