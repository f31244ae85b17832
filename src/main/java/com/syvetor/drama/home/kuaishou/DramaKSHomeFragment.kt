/*
 * Embeds an externally created content page in this fragment's container and shows the user's
 * balance above it. On view creation it fills the static labels, shows the loading view, then
 * chains an unlock-episode config request and a membership check before building the page. The
 * page fragment is swapped into container_layout, and loading is hidden whether building succeeded
 * or threw. Each resume forwards resume and visibility to the embedded page and asks the presenter
 * for the balance, which returns through balanceInfoCallback.
 */
package com.syvetor.drama.home.kuaishou

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.play.DramaPlayActivity
import unnamed.DramaHomeView
import unnamed.DramaTabPage
import unnamed.StringDecoder
import unnamed.PlaybackInfo
import unnamed.UserManager

class DramaKSHomeFragment : BasePresenterFragment<DramaKSHomePresenter>(), DramaHomeView, DramaTabPage {
    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Each lazy lookup caches its first result, so a lookup made before the view exists stores
     * null for good, and later references stay bound to the first view found.
     */
    private val myPocketTextTv by lazy { view?.findViewById<TextView>(R.id.my_pocket_text_tv) }
    private val amountTv by lazy { view?.findViewById<TextView>(R.id.amount_tv) }
    private val amountUnitTv by lazy { view?.findViewById<TextView>(R.id.amount_unit_tv) }
    private val withdrawTv by lazy { view?.findViewById<TextView>(R.id.withdraw_tv) }
    private val containerLayout by lazy { view?.findViewById<View>(R.id.container_layout) }
    private val pageLoadingView by lazy { view?.findViewById<View>(R.id.page_loading) }


    private var ksTubePageFragment: Fragment? = null

    /**
     * Wires this fragment as the presenter's view so balance results reach balanceInfoCallback.
     */
    override fun newBasePresenter(): DramaKSHomePresenter {
        presenter = DramaKSHomePresenter()
        presenter?.setView(this)
        return presenter!!
    }

    override fun layoutResID(): Int {
        return R.layout.gz_drama_ks_home_fragment
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        showLoading()
        requestData()
    }

    private fun initView() {
        myPocketTextTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountUnitTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        withdrawTv?.setOnClickListener {
            DramaRouterPath.jumpToWithdrawSimple(activity)
        }
    }

    override fun balanceInfoCallback(balanceInfo: PlaybackInfo.BalanceInfo) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        amountTv?.text = balanceInfo.showBalance
    }

    private fun requestData() {
        DataCenter.getInstance().requestUnlockEpisodeConfig { globalUnlockEpisode ->
            DataCenter.getInstance().checkMembership {
                try {
                    // A member passes Int.MAX_VALUE; a non-member with a global config of 5 passes
                    // 5.
                    val unlockEpisode = if (it) Int.MAX_VALUE else globalUnlockEpisode
                    ksTubePageFragment =
                        ComponentManager.getInstance().getThirdGGSdkService().getDramaKSService().createKsContentPage(
                            context,
                            UserManager.getInstance().userInfo.uid,
                            unlockEpisode,
                            1
                        ) { drama ->
                            if (drama != null) {
                                // Opens the player only for a non-null drama and only while the
                                // fragment still has a context.
                                context?.let { ctx -> DramaPlayActivity.openDramaPlayFromBean(ctx, drama) }
                            }
                        }.fragment
                    ksTubePageFragment?.let {
                        // commitAllowingStateLoss lets the replace go through even if the callback
                        // arrives after state was saved, where commit() would throw.
                        childFragmentManager.beginTransaction().replace(R.id.container_layout, it).commitAllowingStateLoss()
                    }
                } catch (e: Exception) {
                }
                // Placed after the try/catch so the loading view clears even when page creation
                // throws.
                hideLoading()
            }
        }
    }

    override fun showLoading() {
        pageLoadingView?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        pageLoadingView?.visibility = View.GONE
    }

    override fun getDramaDataTop(): Int {
        // Returns 0 if the container is missing.
        return containerLayout?.top ?: 0
    }

    override fun onResume() {
        super.onResume()
        // The page is only forwarded the resume once it is attached, so nothing happens while data
        // is still pending.
        if(ksTubePageFragment != null && ksTubePageFragment?.isAdded == true) {
            ksTubePageFragment?.onResume()
            ksTubePageFragment?.setUserVisibleHint(true)
        }
        presenter.requestBalanceInfo()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }
}
