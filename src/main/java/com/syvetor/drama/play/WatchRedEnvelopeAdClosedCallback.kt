/*
 * Forwards the drama name to onShow only while the presenter still has a host; otherwise the name
 * is dropped.
 */
package com.syvetor.drama.play

/** 红包广告关闭：取到剧名后回调（页面已销毁则不回调） */
class WatchRedEnvelopeAdClosedCallback(
    private val presenter: DramaPlayPresenter,
    private val onShow: (String?) -> Unit
) : (String) -> Unit {
    override fun invoke(name: String) {
        if (presenter.host != null) {
            onShow(name)
        }
    }
}
