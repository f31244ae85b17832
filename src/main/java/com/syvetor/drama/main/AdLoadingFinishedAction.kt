/*
 * Ends the ad loading phase: asks the main presenter to refresh the ad, then dismisses the loading
 * view.
 */
package com.syvetor.drama.main

/**
 * desc : 广告loading动画结束后回调
 */
class AdLoadingFinishedAction(private val fragment: DramaMainFragment):(Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        with(fragment){
            (presenter as DramaMainPresenter).refreshAd()
            dismissAdLoadingAnimatorView() //并消除loading广告的loadingView
        }
    }
}
