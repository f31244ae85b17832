/*
 * Hosts the main tabbed screen and layers new-user reward and onboarding overlays on top of it.
 * Tab models from the presenter fill both a grid tab bar and a swipe-disabled ViewPager2, so pages
 * change only through tab clicks or posted events. Presenter callbacks and EventBus events add and
 * remove full-screen overlay views on the fragment's root view, show dialogs, and attach a guide
 * or in-app purchase fragment to a container in the parent fragment manager. The guide needs both
 * checkShowGuide and a MainEvent before it appears, whichever comes first. Back presses go to the
 * topmost overlay first, in a fixed priority order, before the current tab.
 */
package com.syvetor.drama.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.fragment.LayoutBaseFragment
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.R
import com.syvetor.drama.a.style.CPOnSPage
import com.syvetor.drama.base.BasePresenterFragment
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.fuli.DramaFuliFragment
import com.syvetor.drama.guide.GuideViewFragment
import com.syvetor.drama.innerbuy.AbDramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragment
import com.syvetor.drama.innerbuy.DramaInnerBuyFragmentB
import com.syvetor.drama.play.DoubleItRedEnvelopeView
import com.syvetor.drama.play.DoubleItSuccessRedEnvelopeViewDialog
import com.syvetor.drama.play.UnlockDramaDialog
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.util.OperateModeUtil
import com.syvetor.drama.util.TabSwitchUtil
import com.syvetor.drama.util.UserGroupTestManager
import com.syvetor.drama.util.UserUtil
import com.syvetor.drama.view.DramaAdLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView
import com.syvetor.drama.view.NewUserRedPocketLoadingView2
import com.syvetor.drama.view.NewUserRedPocketSuccessView
import com.syvetor.drama.view.NewUserTipUnlockSuccessView
import com.syvetor.drama.view.NewUserTipView
import com.syvetor.drama.web.DramaCommonWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdInfo
import unnamed.AwardResult
import unnamed.DramaDataTopProvider
import unnamed.MainEvent
import unnamed.DrawPosIdConfig
import unnamed.FragmentStateChecker
import unnamed.IDramaMainView
import unnamed.ImmersionHelper
import unnamed.FragmentState
import unnamed.ShowEvent
import unnamed.NewUserRedPocketSuccessDialog
import unnamed.ProgressRedpackBean
import unnamed.RedPocketDialogShownEvent
import unnamed.BoolCallback
import unnamed.SimpleAdListener
import unnamed.StatisticsTracker
import unnamed.StringDecoder
import unnamed.DramaEvent
import unnamed.EventReporter2
import unnamed.MainThreadHelper
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Registered under a router path so other modules can create it by path. It acts as the
 * presenter's view, and every overlay it creates is tracked in a nullable field so that back
 * handling and dismissal can find it.
 */
@Route(path = "/Drama/DramaMainFragment")
class DramaMainFragment : BasePresenterFragment<DramaMainPresenter>(), IDramaMainView {

    /**
     * Each lookup runs once, on first access. If the fragment has no view at that moment, null is
     * cached for good, so these must not be read before onViewCreated.
     */
    private val viewPager: ViewPager2? by lazy { view?.findViewById<ViewPager2>(R.id.view_pager) }
    private val weatherTabContainer: RecyclerView? by lazy { view?.findViewById<RecyclerView>(R.id.weather_tab_container) }
    private val tabContainerMask: View? by lazy { view?.findViewById<View>(R.id.tab_container_mask) }
    /**
     * Created on first use with requireActivity(), which throws if the fragment is not attached at
     * that moment. After that, the same dialog instance is reused for every strong-network award.
     */
    internal val newUserRedPocketSuccessDialog: NewUserRedPocketSuccessDialog by lazy { NewUserRedPocketSuccessDialog(requireActivity()) }

    /**
     * Index of the page last reported by onPageSelected. It is read by the float-window, tab-mask
     * and back-press code to find the current tab's fragment.
     */
    private var selectedPosition = 0
    private var tabAdapter: MainTabAdapter? = null
    /**
     * Three states: null means TabSwitchUtil has not been asked yet, and true or false is its
     * cached answer. This lets checkShowSwitchAd make the asynchronous query only once.
     */
    private var needShowSwitchAd: Boolean? = null
    private var dramaAdLoadingView: DramaAdLoadingView? = null

    private var newUserTipView: NewUserTipView? = null
    private var newUserTipUnlockSuccessView: NewUserTipUnlockSuccessView? = null
    private var newUserRedPocketLoadingView: NewUserRedPocketLoadingView? = null
    private var weakNetEarnNewUserRedPocketSuccessView: NewUserRedPocketSuccessView? = null
    private var newUserRedPocketLoadingView2: NewUserRedPocketLoadingView2? = null
    private var newUserRedPocketDialog: UnlockDramaDialog? = null
    private var doubleItSuccessRedEnvelopeViewDialog: DoubleItSuccessRedEnvelopeViewDialog? = null
    private var innerBuyFragment: AbDramaInnerBuyFragment<*>? = null
    /**
     * Set from outside this file. onResume consumes it once: it clears the flag and then shows the
     * new-user tip.
     */
    internal var needShowNewUserTip = false
    /**
     * Becomes true after the first showNewUserTip call, whichever way it was called. From then on,
     * onResume refreshes the float window whenever no tip view is on screen.
     */
    private var checkTipShowFinish: Boolean = false
    private var showTabMaskAnimationListener: Animator.AnimatorListener? = null
    private var hideTabMaskAnimationListener: Animator.AnimatorListener? = null
    /**
     * Two-sided handshake, guarded by this fragment's monitor. If checkShowGuide runs first, it
     * sets this flag and the later MainEvent shows the guide at once. If the event arrives first,
     * it is parked in mDramaHolderBUIDone until checkShowGuide replays it.
     */
    private var isCanShowGuide = AtomicBoolean(false)
    private var mDramaHolderBUIDone: MainEvent? = null
    internal var doubleItRedEnvelopeView: DoubleItRedEnvelopeView? = null


    /**
     * The presenter is attached to this view as soon as it is created, so its callbacks can reach
     * the fragment right away.
     */
    override fun newBasePresenter(): DramaMainPresenter = DramaMainPresenter().apply { attachView(this@DramaMainFragment) }

    override fun layoutResID(): Int = R.layout.gz_drama_main_fragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the other setup steps lets a sticky ShowEvent that was posted earlier
        // be delivered as soon as subscription happens.
        EventBus.getDefault().register(this)
        ImmersionHelper.setupImmersion(activity)

        // Swiping is off, so the current page changes only through tab clicks or mainTransitEvent.
        viewPager?.isUserInputEnabled = false
        // An empty click listener makes the mask clickable, so it consumes touches on the tab bar
        // while it is visible.
        tabContainerMask?.setOnClickListener { }

        presenter.loadTabs()

        // Web view attachment and the presenter's init, user-state load and start run only when an
        // activity exists, and in this order.
        activity?.let {
            DramaCommonWebView.getInstance().attach(it)
            presenter.initWithActivity(it)
            presenter.loadUserState()
            presenter.startWithActivity(it)
        }

        doubleItRedEnvelopeView = view.findViewById(R.id.double_it_red_envelope_view)
    }

    /**
     * With show true, the tip is built on the UI thread, but only when the root view is a
     * ViewGroup and a context exists. With show false, the float-window state is recomputed after
     * one second instead. Either way, the finished flag is set, which onResume relies on.
     */
    override fun showNewUserTip(show: Boolean) {
        if (show) {
            if (view is ViewGroup) {
                val context = this.context
                if (context != null) {
                    MainThreadHelper.runInUIThread { showNewUserTipView(context) }
                }
            }
        } else {
            MainThreadHelper.runInUIThreadDelayed(Runnable {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                pageChangeForFloatWindow()
            }, 1000L)
        }
        checkTipShowFinish = true
    }

    /**
     * The tip view is only built and given callbacks here. It is added to the root only when the
     * tip itself calls onAttach.
     */
    private fun showNewUserTipView(context: Context) {
        val tipView = NewUserTipView(context)
        newUserTipView = tipView
        tipView.setCallback(object : NewUserTipView.Callback {
            override fun onAutoBtnClick() {
                // Both buttons refresh the user state first and then start the ad-loading flow
                // with the fresh state.
                DataCenter.getInstance().fetchUserState { _ -> showAdLoadingAnimatorView() }
            }

            override fun onUnlockSuccess() {
                showNewUserUnLockSuccessTip()
            }

            override fun onAttach(selfView: View) {
                val layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (this@DramaMainFragment.view as? ViewGroup)?.addView(selfView, layoutParams)
            }

            // Only a dismissal that did not come from the user recomputes the float window. Every
            // path removes the view and clears the field, so onBackPressed and onResume see that
            // no tip is showing.
            override fun onDismiss(selfView: View, fromUser: Boolean) {
                selfView.visibility = View.GONE
                if (!fromUser) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    pageChangeForFloatWindow()
                }
                (this@DramaMainFragment.view as? ViewGroup)?.removeView(selfView)
                newUserTipView = null
            }

            override fun onBtnClick() {
                DataCenter.getInstance().fetchUserState { _ -> showAdLoadingAnimatorView() }
            }
        })
    }

    /**
     * Builds the tab bar and the pager from the same list, so tab index i always maps to page i.
     * The list must not be empty, because GridLayoutManager rejects a span count of zero.
     */
    override fun showTabPage(mainTabs: List<FragmentState>) {
        weatherTabContainer?.run {
            layoutManager = GridLayoutManager(context, mainTabs.size)
            tabAdapter = MainTabAdapter().apply {
                // Jumps without smooth scrolling. onPageSelected then updates the tab highlight,
                // so the click handler itself does not.
                setOnItemClickListener { _, _, position ->
                    viewPager?.setCurrentItem(position, false)
                    EventReporter2.reportPosition(position)
                }
            }
            adapter = tabAdapter
            tabAdapter?.setNewData(mainTabs)
        }
        viewPager?.run {
            // Keeping every page in memory means tab switches never rebuild a page.
            offscreenPageLimit = mainTabs.size
            adapter = TabNewsFragmentFragmentStateAdapter(this@DramaMainFragment, mainTabs)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // The first onPageSelected comes from the initial selection when the adapter is
                // set. That call only highlights the tab and stores the position, and skips the
                // float-window, ad and tracking steps.
                private var viewpageInitFinish = false

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    refreshTabUI(mainTabs, position)
                    selectedPosition = position
                    if (viewpageInitFinish) {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        pageChangeForFloatWindow()
                        checkShowSwitchAd(position)
                        checkSensorsTrack(position)
                    }
                    if (!viewpageInitFinish) {
                        viewpageInitFinish = true
                    }
                }
            })
        }
    }

    /**
     * Compares class simple names. Only a selected page whose class is DramaFuliFragment opens the
     * welfare page path with the tracking action.
     */
    private fun checkSensorsTrack(position: Int) {
        val fm = viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter
        val fragment = fm?.getFragment(position)
        val fragClazz = fragment?.javaClass?.simpleName ?: ""
        if (fragClazz == DramaFuliFragment::class.java.simpleName) {
            DramaRouterPath.openFuLiPage(CheckSensorsTrackAction())
        }
    }


    /**
     * Any page other than 0 clears the first-entrance flag and may show a switch ad for that
     * page's class name. Page 0 sets the flag again. The ad decision is cached in needShowSwitchAd
     * after the first asynchronous answer.
     */
    private fun checkShowSwitchAd(position: Int) {
        if (position > 0) {
            val isFirstEntrance = false
            TabSwitchUtil.getInstance().setFirstEntrance(isFirstEntrance)
            val needShow = needShowSwitchAd
            if (needShow == null) {
                TabSwitchUtil.getInstance().isNeedShowSwitchAd {
                    needShowSwitchAd = it
                    if (it) {
                        val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                        activity?.let { act ->
                            TabSwitchUtil.getInstance().checkShowSwitchAd(act, fragment?.javaClass?.simpleName ?: "")
                        }
                    }
                }
            } else if (needShow == true) {
                val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(position)
                activity?.let { act ->
                    TabSwitchUtil.getInstance().checkShowSwitchAd(act, fragment?.javaClass?.simpleName ?: "")
                }
            }
        } else if (position == 0) {
            TabSwitchUtil.getInstance().setFirstEntrance(true)
        }
    }

    /**
     * Marks only the page at position as selected and redraws only the rows whose state changed.
     * For example, with three tabs, tab 0 selected and position 2, rows 0 and 2 are notified and
     * row 1 is not.
     */
    private fun refreshTabUI(mainTabs: List<FragmentState>, position: Int) {
        mainTabs.forEachIndexed { index, model ->
            val change = model.isSelected()
            val select = index == position
            model.setSelected(select)
            if (change != select) {
                tabAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Sticky, so an event posted before registration is still delivered. The type is matched by
     * substring against three decoded strings in order. The first match selects page 0, 1 or 2,
     * and no match leaves the pager unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun mainTransitEvent(event: ShowEvent) {
        event.type.let { type ->
            if (type.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(0, false)
            } else if (type.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(1, false)
            } else if (type.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                viewPager?.setCurrentItem(2, false)
            }
        }
    }

    override fun showFloatWindow() {
        activity?.let {
            DramaCommonWebView.getInstance().show(it)
        }
    }


    /**
     * Runs under the same monitor that newUserRedPocketMaskEvent takes inside its callback, so
     * only one side of the handshake can act at a time. If an event is already parked, the guide
     * is shown at once. Otherwise the flag is raised for the event that comes later.
     */
    @Synchronized
    internal fun checkShowGuide() {
        var maskBase = mDramaHolderBUIDone
        if (maskBase != null) {
            showGuideViewFragment(maskBase)
        } else {
            isCanShowGuide.set(true)
        }
    }

    private var guideViewFragment: GuideViewFragment? = null

    /**
     * Ignores null events, events that arrive while the fragment is invalid, and events after the
     * guide has been shown. If the fetched user state says to wait, the event is either shown now
     * or parked, depending on checkShowGuide. If not, the guide is shown immediately.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun newUserRedPocketMaskEvent(event: MainEvent?) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        if (event == null) {
            return
        }
        if (FragmentStateChecker.isInvalid(this) || hasShowGuideViewFragment) {
            return
        }

        DataCenter.getInstance().fetchUserState { state ->
            if (UserUtil.needWaitForGuide(state)) {
                // Here `this` is the fragment, because a plain lambda does not rebind it. That
                // makes this the same lock that checkShowGuide holds.
                synchronized(this) {
                    if (isCanShowGuide.get()) {
                        showGuideViewFragment(event)
                    } else {
                        mDramaHolderBUIDone = event
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            } else {
                showGuideViewFragment(event)
            }
        }
    }

    private var hasShowGuideViewFragment = false

    /**
     * The guide fragment is built once and cached. Later calls reuse it with the new event.
     */
    private fun showGuideViewFragment(event: MainEvent) {
        var fragment = guideViewFragment
        if (fragment == null) {
            // Lottery mode and the three guide codes show the float window only when the guide did
            // not end on the task center. Every other user gets the float window whatever the
            // result.
            fragment = GuideViewFragment.newInstance(object : BoolCallback<Boolean> {
                override fun onResult(isTaskCenter: Boolean) {
                    if (OperateModeUtil.getInstance().isOperateModeLottery()) {
                        if (!isTaskCenter) {
                            showFloatWindow()
                        }
                    } else {
                        val userInfo = DataCenter.getInstance().currentUserState()

                        if (UserUtil.isGuideCode2001(userInfo) || UserUtil.isGuideCode13(userInfo)
                            || UserUtil.isGuideCode14(userInfo)
                        ) {
                            if (!isTaskCenter) {
                                showFloatWindow()
                            }
                        } else {
                            showFloatWindow()
                        }
                    }

                }

            })
            // In lottery mode, or for the three guide codes, neither the back key nor a tap on the
            // mask can close the guide.
            if (OperateModeUtil.getInstance().isOperateModeLottery()) {
                fragment.setEnableBackPressed(false)
                fragment.setEnableDismissByClickTheMask(false)
            }

            val userInfo = DataCenter.getInstance().currentUserState()

            if (UserUtil.isGuideCode2001(userInfo) || UserUtil.isGuideCode13(userInfo)
                || UserUtil.isGuideCode14(userInfo)
            ) {
                fragment.setEnableBackPressed(false)
                fragment.setEnableDismissByClickTheMask(false)
            }
            guideViewFragment = fragment
        }

        // The add transaction runs through the main service. It checks again that the guide still
        // exists and that the fragment is still valid, because either could change before the
        // runnable executes.
        ComponentManager.getInstance()
            .getMainService().execute(Runnable {
                val frag = guideViewFragment ?: return@Runnable
                if (FragmentStateChecker.isInvalid(this@DramaMainFragment)) return@Runnable
                frag.setDramaHolderBUIDone(event)
                // commitAllowingStateLoss lets the add proceed even after the host has saved its
                // state. Such a transaction can be lost if the state is later restored.
                parentFragmentManager.beginTransaction()
                    .add(R.id.fra_container, frag)
                    .setMaxLifecycle(frag, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss()

                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                hasShowGuideViewFragment = true
            })
    }

    internal fun showWeakNetEarnNewUserRedPocketSuccessView(award: AwardResult?) {
        if (view is ViewGroup) {
            val context = this.context
            context?.let {
                MainThreadHelper.runInUIThread {
                    // Any current weak-network view is dismissed before the field is checked and
                    // before a view is added to the root.
                    dismissWeakNetEarnNewUserRedPocketSuccessView()

                    if (weakNetEarnNewUserRedPocketSuccessView == null) {
                        val newUserRedPocketSuccessView = NewUserRedPocketSuccessView(it)
                        newUserRedPocketSuccessView.closeListener = {
                            dismissWeakNetEarnNewUserRedPocketSuccessView()
                        }
                        newUserRedPocketSuccessView.goListener = {
                            dismissWeakNetEarnNewUserRedPocketSuccessView()
                        }
                        weakNetEarnNewUserRedPocketSuccessView = newUserRedPocketSuccessView
                    }

                    // The award amount is shown as text. An amount of 0.5 becomes "0.5", and a
                    // null award shows an empty string.
                    weakNetEarnNewUserRedPocketSuccessView?.setBalanceNum("${award?.amount ?: ""}")
                    ComponentManager.getInstance()
                        .getMainService().execute {
                            StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                        }

                    val group = this@DramaMainFragment.view as? ViewGroup
                    group?.addView(
                        weakNetEarnNewUserRedPocketSuccessView,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )

                    activity?.let { act ->
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val prefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val logText = prefix + DrawPosIdConfig.weakNetCoinDouble()
                        CPOnSPage.preview(act, DrawPosIdConfig.weakNetCoinDouble())
                    }

                }
            }
        }

        // This sits outside the view-building branch, so the shown event is posted after 300 ms
        // even when the root is not a ViewGroup or the context is null.
        MainThreadHelper.runDelayed({ EventBus.getDefault().post(RedPocketDialogShownEvent()) }, 300L)
    }

    /**
     * The removal runs on the UI thread. Clearing the field afterwards is what lets
     * showWeakNetEarnNewUserRedPocketSuccessView build a new view next time.
     */
    internal fun dismissWeakNetEarnNewUserRedPocketSuccessView() {
        weakNetEarnNewUserRedPocketSuccessView?.let {
            MainThreadHelper.runInUIThread {
                it.visibility = View.GONE
                val group = this.view as? ViewGroup
                group?.removeView(it)

                weakNetEarnNewUserRedPocketSuccessView = null
            }
        }
    }

    /**
     * Copies the award into a new AwardResult so the shared lazy dialog never holds the caller's
     * object. Null fields become 0, 0L or 0.0, and the title, subtitle and tips stay null.
     */
    internal fun showStrongNetEarnNewUserRedPocketSuccessDialog(award: AwardResult?, needExchange: Boolean) {
        val dialog = newUserRedPocketSuccessDialog
        val dramaBean = AwardResult()
        dramaBean.title = award?.title
        dramaBean.subtitle = award?.subtitle
        dramaBean.coin = award?.coin ?: 0L
        dramaBean.totalCoin = award?.totalCoin ?: 0L
        dramaBean.type = award?.type ?: 0
        dramaBean.amount = award?.amount ?: 0.0
        dramaBean.totalAmount = award?.totalAmount ?: 0.0
        dramaBean.withdrawAmount = award?.withdrawAmount ?: 0.0
        dramaBean.tips = award?.tips
        dramaBean.status = award?.status ?: 0
        dialog.setData(dramaBean)

        // Exchange mode uses its own close and go texts, tracks an exposure, and shows the dialog
        // at once. Both buttons track a click and then rerun the new-user tip through
        // closeOrGoRunnable.
        if (needExchange) {
            newUserRedPocketSuccessDialog.setExchangeMode(true)
            newUserRedPocketSuccessDialog.setCloseText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            newUserRedPocketSuccessDialog.setGoText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))

            newUserRedPocketSuccessDialog.setCloseCallback { _: IntArray?, _: IntArray? ->
                StatisticsTracker.trackClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                )
                closeOrGoRunnable()
            }

            newUserRedPocketSuccessDialog.setGoCallback { _: IntArray?, _: IntArray? ->
                StatisticsTracker.trackClick(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                )
                closeOrGoRunnable()
            }
            StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
            newUserRedPocketSuccessDialog.show()
            MainThreadHelper.runDelayed({ EventBus.getDefault().post(RedPocketDialogShownEvent()) }, 300L)
        } else {
            // Without exchange, the go text depends on DataCenter's exchange state. The dialog is
            // shown only once DramaUtil.whenPairReady calls back, and the callbacks set in earlier
            // exchange calls are left in place.
            newUserRedPocketSuccessDialog.setExchangeMode(false)
            DataCenter.getInstance().checkExchangeState { value ->
                if (value) {
                    dialog.setGoText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                } else {
                    dialog.setGoText(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
                DramaUtil.whenPairReady { _, _ ->
                    newUserRedPocketSuccessDialog.show()
                }
            }
        }
    }

    /**
     * Refreshes the user state first, so the tip that follows is built against current data.
     */
    private fun closeOrGoRunnable() {
        DataCenter.getInstance().fetchUserState { _ -> showNewUserTip(true) }
    }

    /**
     * The dialog is built only on the first call that has a context, and its amount comes from
     * that first award. Later calls show the same dialog with that amount. Exposure tracking and
     * the shown event run on every call.
     */
    internal fun showDoubleItSuccessRedEnvelopeViewDialog(award: AwardResult?) {
        if (doubleItSuccessRedEnvelopeViewDialog == null) {
            context?.let {
                doubleItSuccessRedEnvelopeViewDialog = DoubleItSuccessRedEnvelopeViewDialog(it)
                doubleItSuccessRedEnvelopeViewDialog!!.goTvText = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val progressBeanHolder = ProgressRedpackBean()
                progressBeanHolder.amount = award?.amount ?: 0.00
                doubleItSuccessRedEnvelopeViewDialog!!.progressRedpackBean = progressBeanHolder
                // Close and go behave the same way. Each tracks its own click, syncs task data,
                // and then recomputes the float window.
                doubleItSuccessRedEnvelopeViewDialog!!.closeRunnable = { customCallback ->
                    StatisticsTracker.trackClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.getInstance().syncTaskData {
                        pageChangeForFloatWindow()
                    }
                }
                doubleItSuccessRedEnvelopeViewDialog!!.goRunnable = { customCallback ->
                    StatisticsTracker.trackClick(
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                    )
                    DataCenter.getInstance().syncTaskData {
                        pageChangeForFloatWindow()
                    }
                }
            }
        }
        StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
        doubleItSuccessRedEnvelopeViewDialog?.show()
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

        MainThreadHelper.runDelayed({ EventBus.getDefault().post(RedPocketDialogShownEvent()) }, 300L)

    }

    /**
     * Builds the unlock dialog once per fragment, on the UI thread, only when an activity exists.
     * Later calls only update the timer flag and show it again.
     */
    override fun showNewUserRedPocketDialog(needOpenTimber: Boolean) {
        MainThreadHelper.runInUIThread {
            activity?.let {
                if (newUserRedPocketDialog == null) {
                    newUserRedPocketDialog = UnlockDramaDialog(it)
                    newUserRedPocketDialog?.enableBackPressedCancel = true
                    // Tapping open and letting the open timer run out both track a click and then
                    // start the ad-loading flow.
                    newUserRedPocketDialog?.setOpenRunnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StatisticsTracker.trackClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        showAdLoadingAnimatorView()
                    }
                    newUserRedPocketDialog?.openTimeOutRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StatisticsTracker.trackClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        showAdLoadingAnimatorView()
                    }
                    // Backing out marks the new-user guide as closed in the presenter, refreshes
                    // the user state, and shows the new-user tip.
                    newUserRedPocketDialog?.backPressedRunnable = Runnable {
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StatisticsTracker.trackClick(
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                            StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
                        )
                        presenter.setNewUserGuideClosed(true)
                        DataCenter.getInstance().fetchUserState { _ -> showNewUserTip(true) }
                    }
                }


                newUserRedPocketDialog?.enableStartOpenTimber(needOpenTimber)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())

                val userInfo = DataCenter.getInstance().currentUserState()
                // Quick-reward users get 7 as the third show argument, and everyone else gets 4.
                if (UserUtil.isQuickRewardUser(userInfo)) {
                    newUserRedPocketDialog?.show(null, null, 7)
                } else {
                    newUserRedPocketDialog?.show(null, null, 4)
                }

                StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)

            }
        }
    }

    /**
     * Quick-reward users skip the loading view, and the presenter receives the new-user award
     * directly. Other users get a full-screen DramaAdLoadingView, which removes itself through
     * resultCallback.
     */
    private fun showAdLoadingAnimatorView() {
        if (view is ViewGroup) {
            val context = this.context
            context?.let { ctx ->
                DataCenter.getInstance().fetchUserState { state ->
                    if (UserUtil.isQuickRewardUser(state)) {
                        presenter.receiveNewUserAward()
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        dramaAdLoadingView = DramaAdLoadingView(ctx)
                        val loadingView = dramaAdLoadingView!!
                        loadingView.resultCallback = { dismissAdLoadingAnimatorView() }
                        val layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        (view as ViewGroup).addView(dramaAdLoadingView, layoutParams)
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
        }
    }

    /**
     * Each call creates a new loading view and stores it in the field. Only the view held in the
     * field can be removed later by dismissNewUserRedPocketLoadingView.
     */
    override fun showNewUserRedPocketLoadingView() {
        MainThreadHelper.runInUIThread {
            if (view is ViewGroup) {
                val context = this.context
                context?.let {
                    newUserRedPocketLoadingView = NewUserRedPocketLoadingView(it)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ) // 高度
                    (view as ViewGroup).addView(newUserRedPocketLoadingView, layoutParams)
                    newUserRedPocketLoadingView?.playAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    /**
     * Runs on the UI thread and does nothing when no loading view is held.
     */
    override fun dismissNewUserRedPocketLoadingView() {
        MainThreadHelper.runInUIThread {
            newUserRedPocketLoadingView?.let {
                val group = this.view as? ViewGroup
                group?.removeView(it)
                newUserRedPocketLoadingView = null
            }
        }
    }

    /**
     * Builds the unlock-success tip on the UI thread.
     */
    override fun showNewUserUnLockSuccessTip() {
        if (view is ViewGroup) {
            val context = this.context
            context?.let {
                MainThreadHelper.runInUIThread {
                    newUserTipUnlockSuccessView = NewUserTipUnlockSuccessView(it)
                    // If page 0 implements DramaDataTopProvider and reports a top value above 0,
                    // that value offsets the tip's animation. A value of 0 or less leaves the
                    // default position.
                    viewPager?.let { pager ->
                        val fragment = (pager.adapter as TabNewsFragmentFragmentStateAdapter).getFragment(0)
                        if (fragment is DramaDataTopProvider) {
                            val marginTop = fragment.getDramaDataTop()
                            if (marginTop > 0) {
                                newUserTipUnlockSuccessView?.setAnimatorTopOffset(marginTop)
                            }
                        }
                    }
                    // Dismissal hides the tip, removes it from the root and clears the field, so
                    // onBackPressed no longer routes to it.
                    newUserTipUnlockSuccessView!!.dismissListener = object : NewUserTipUnlockSuccessView.OnDismissListener {
                        override fun onDismiss(newUserTipUnlockSuccessView: View) {
                            newUserTipUnlockSuccessView.visibility = View.GONE
                            val group = this@DramaMainFragment.view as? ViewGroup
                            group?.removeView(newUserTipUnlockSuccessView)
                            this@DramaMainFragment.newUserTipUnlockSuccessView = null
                        }
                    }

                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ) // 高度

                    (this@DramaMainFragment.view as? ViewGroup)?.addView(
                        newUserTipUnlockSuccessView,
                        layoutParams
                    )
                }
            }
        }
    }

    /**
     * Works the same way as the first loading view but with its own field and animation, so the
     * two can be shown and dismissed independently.
     */
    override fun showNewUserRedPocketLoadingView2() {
        MainThreadHelper.runInUIThread {
            if (view is ViewGroup) {
                val context = this.context
                context?.let {
                    newUserRedPocketLoadingView2 = NewUserRedPocketLoadingView2(it)
                    val layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ) // 高度

                    (view as ViewGroup).addView(newUserRedPocketLoadingView2, layoutParams)
                    newUserRedPocketLoadingView2?.playLoadingAnimation()
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StatisticsTracker.trackExposure(StringDecoder.decode(byteArrayOf(), byteArrayOf()), null)
                }
            }
        }
    }

    override fun dismissNewUserRedPocketLoadingView2() {
        MainThreadHelper.runInUIThread {
            newUserRedPocketLoadingView2?.let {
                val group = this.view as? ViewGroup
                group?.removeView(it)
                newUserRedPocketLoadingView2 = null
            }
        }
    }

    /**
     * Cached until its finish callback clears it, so isNewUser only matters when the cache is
     * empty. The user segment picks DramaInnerBuyFragmentB or DramaInnerBuyFragment, and both are
     * built with a source page and the new-user flag.
     */
    private fun innerBuyFragment(isNewUser: Boolean): AbDramaInnerBuyFragment<*> {
        if (innerBuyFragment == null) {
            val sourcePage = if (isNewUser) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
            if (UserGroupTestManager.getInstance().matchesSegment()) {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourcePage)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragmentB
            } else {
                innerBuyFragment = ARouter.getInstance()
                    .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), sourcePage)
                    .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), isNewUser)
                    .navigation() as DramaInnerBuyFragment
            }
        }
        return innerBuyFragment!!
    }

    override fun goToInnerBuyPage(isNewUser: Boolean) {
        val fm = parentFragmentManager
        if (isNewUser) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        val fragment = innerBuyFragment(isNewUser)
        innerBuyFragment = fragment
        // When the page finishes without a reward, the presenter is notified. Either way, the page
        // is removed and the cache cleared, so the next call builds a fresh page with the current
        // flag.
        fragment.setMInnerBuyCallback(object : AbDramaInnerBuyFragment.InnerBuyCallback {
            override fun onFinish(page: Fragment, received: Boolean) {
                if (!received) presenter.onInnerBuyClosed()
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
                innerBuyFragment = null
            }
        })
        // Added over the tabs in fra_container of the parent fragment manager. The back handler
        // forwards to it while it is added and not being removed.
        fm.beginTransaction()
            .add(R.id.fra_container, fragment)
            .setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            .commitAllowingStateLoss()
    }

    /**
     * Always refreshes the user state first. A strong network gets the exchange-mode dialog, and a
     * weak network gets the in-layout success view.
     */
    override fun receiveAward(isStrongNet: Boolean, award: AwardResult?) {
        DataCenter.getInstance().fetchUserState { _ ->
            if (isStrongNet) {
                showStrongNetEarnNewUserRedPocketSuccessDialog(award, true)
            } else {
                showWeakNetEarnNewUserRedPocketSuccessView(award)
            }
        }
    }

    /**
     * Hiding is always honoured. Showing is checked again: if the event targets the drama-list or
     * task page, the current tab's lower-cased class name must contain the matching decoded token,
     * or the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tabMaskEvent(event: DramaEvent) {
        val maskShow = event.show
        if (maskShow) {
            // 外层二次校验
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                ?.getFragment(selectedPosition)
            val fragClazz = fragment?.javaClass?.simpleName ?: ""
            val lowerCaseFragClazz = fragClazz.lowercase()
            // An event with no page falls back to a decoded default page before the checks.
            var page = event.page
            if (page == null) {
                page = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            }
            val dramaListPage = DramaRouterPath.getDramaListPath()
            val taskPage = DramaRouterPath.getTaskPath()
            if (dramaListPage == page && !lowerCaseFragClazz.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }
            if (taskPage == page && !lowerCaseFragClazz.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                return
            }

            showTabMask(event.color, event.duration)
        } else {
            hideTabMask(event.color, event.duration)
        }
    }

    /**
     * Makes the mask visible at once, turns the navigation bar black, and fades the mask in from
     * its current alpha.
     */
    private fun showTabMask(colorString: String?, animatorDuration: Long) {
        tabContainerMask?.run {
            // Color.parseColor throws IllegalArgumentException for an unrecognised color string.
            // Null or empty keeps the current background.
            if (!colorString.isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(colorString))
            }
            visibility = View.VISIBLE
            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_000000))
            }

            animate()?.run {
                cancel()
                alpha(1f)
                // The ViewPropertyAnimator keeps its listener between animations. Clearing it
                // stops a hide listener left from an earlier fade-out from running when this
                // fade-in ends.
                setListener(null)
                setDuration(animatorDuration)
                interpolator = LinearInterpolator()
                start()
            }
        }
    }

    /**
     * Turns the navigation bar white and fades the mask to transparent. The listener then sets it
     * to GONE, so it stops taking touches only after the fade ends.
     */
    private fun hideTabMask(colorString: String?, animatorDuration: Long) {
        tabContainerMask?.run {
            val maskView = this
            if (!colorString.isNullOrEmpty()) {
                setBackgroundColor(Color.parseColor(colorString))
            }

            activity?.let {
                BarUtils.setNavBarColor(it, ContextCompat.getColor(context, R.color.color_ffffff))
            }

            animate()?.run {
                cancel()
                alpha(0f)
                setListener(getHideTabMaskAnimationListener { maskView.visibility = View.GONE })
                setDuration(animatorDuration)
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }

    /**
     * Caches the first listener. Later calls return that instance, and the action passed to them
     * is ignored.
     */
    private fun getShowTabMaskAnimationListener(xd: () -> Unit): Animator.AnimatorListener {
        if (showTabMaskAnimationListener == null) {
            showTabMaskAnimationListener = ShowTabMaskListener(xd)
        }
        return showTabMaskAnimationListener!!
    }

    private fun getHideTabMaskAnimationListener(xd: () -> Unit): Animator.AnimatorListener {
        if (hideTabMaskAnimationListener == null) {
            hideTabMaskAnimationListener = HideTabMaskListener(xd)
        }
        return hideTabMaskAnimationListener!!
    }

    /**
     * Both listener classes only run their action when the animation ends.
     */
    private class ShowTabMaskListener(private val action: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    }

    private class HideTabMaskListener(private val action: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            action()
        }
    }

    /**
     * Built with this fragment, so the pages live in its child fragment manager and follow its
     * lifecycle.
     */
    class TabNewsFragmentFragmentStateAdapter(fragment: Fragment, val tabs: List<FragmentState>) :
        FragmentStateAdapter(fragment) {

        override fun createFragment(position: Int): Fragment = tabs[position].createTabFragment()

        /**
         * Returns the result of createTabFragment for that tab, the same call the pager uses to
         * create pages, rather than looking up the page it currently holds. Callers mostly use
         * only its class name.
         */
        fun getFragment(position: Int): Fragment = tabs[position].createTabFragment()

        override fun getItemCount(): Int = tabs.size
    }

    /**
     * The timer flag is enabled before the start check, so the check sees it turned on.
     */
    override fun startNewUserRedPocketDialogOpenTimber() {
        MainThreadHelper.runInUIThread {
            newUserRedPocketDialog?.enableStartOpenTimber(true)
            newUserRedPocketDialog?.checkStartOpenTimber()
        }
    }

    override fun pauseNewUserRedPocketDialogOpenTimber() {
        MainThreadHelper.runInUIThread { newUserRedPocketDialog?.pauseOpenTimber() }
    }

    override fun resumeNewUserRedPocketDialogOpenTimber() {
        MainThreadHelper.runInUIThread { newUserRedPocketDialog?.resumeOpenTimber() }
    }

    /**
     * True when the dialog was never built or is not showing.
     */
    override fun newUserRedPocketDialogIsDismiss(): Boolean {
        val notShowing = newUserRedPocketDialog?.isShowing != true
        return notShowing
    }

    /**
     * Called when the loading view reports a result. Clearing the field makes later calls do
     * nothing.
     */
    internal fun dismissAdLoadingAnimatorView() {
        dramaAdLoadingView?.let {
            val view1 = this.view as? ViewGroup
            view1?.removeView(it)
            dramaAdLoadingView = null
        }
    }

    /**
     * Asks the presenter whether the float window applies. If it does, it tells the web view the
     * class name of the current tab's fragment.
     */
    internal fun pageChangeForFloatWindow() {
        presenter.needShowFloatWindow {
            if (it) {
                activity?.let { act ->
                    val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)?.getFragment(selectedPosition)
                    if (fragment != null) {
                        DramaCommonWebView.getInstance().onPageChanged(act, fragment.javaClass.simpleName)
                    }
                }
            }
        }
    }

    /**
     * Once the tip flow has run and no tip is on screen, the float window is recomputed. A pending
     * request in needShowNewUserTip is consumed once.
     */
    override fun onResume() {
        super.onResume()
        if (checkTipShowFinish && newUserTipView == null) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            pageChangeForFloatWindow()
        }

        if (needShowNewUserTip) {
            needShowNewUserTip = false
            showNewUserTip(true)
        }
    }

    /**
     * Unregisters from EventBus and hides the shared web view before destroying the presenter.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        DramaCommonWebView.getInstance().hide()
        presenter.destroy()
        super.onDestroy()
    }

    /**
     * The first match in this order consumes the back press: weak-network award view, guide, open
     * web view, in-app purchase page, new-user tip, unlock-success tip, then the current tab. Only
     * when none of them handles it does the base class get it.
     */
    override fun onBackPressed(): Boolean {
        if (weakNetEarnNewUserRedPocketSuccessView != null) {
            //  关闭弹框
            weakNetEarnNewUserRedPocketSuccessView?.stopTimerAndAnimation()
            dismissWeakNetEarnNewUserRedPocketSuccessView()

            StatisticsTracker.trackClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )


            //  展示NewUser TIP
            activity?.let {
                // Closing, failing or showing the ad all lead to the new-user tip.
                CPOnSPage.startPlain(
                    it,
                    DrawPosIdConfig.weakNetCoinDouble(),
                    object : SimpleAdListener() {
                        override fun onAdClosed() {
                            super.onAdClosed()
                            showNewUserTip(true)
                        }

                        override fun onAdFailed(msg: String?) {
                            super.onAdFailed(msg)
                            showNewUserTip(true)
                        }

                        override fun onAdShowed(mAdVo: AdInfo?) {
                            super.onAdShowed(mAdVo)
                            showNewUserTip(true)
                        }
                    }
                )
            }

            return true
        }

        // Forwards only while the guide is attached and not being removed, so a guide being torn
        // down does not take the key.
        if (guideViewFragment?.isAdded == true && guideViewFragment?.isRemoving == false) {
            guideViewFragment?.onBackPressed()
            return true
        } else if (DramaCommonWebView.getInstance().isWebOpen()) {
            return true
        } else if (innerBuyFragment?.isAdded == true && innerBuyFragment?.isRemoving == false) {
            innerBuyFragment?.onBackPressed()
            return true
        } else if (newUserTipView != null) {

            // Runs asynchronously, so whether the guide gets marked closed is decided after this
            // method has already returned true.
            DataCenter.getInstance().fetchUserState {
                if (UserUtil.canSkipNewUserTip(it)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    presenter.setNewUserGuideClosed(true)
                }
            }

            StatisticsTracker.trackClick(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), null
            )

            // Reports a non-user result to the tip, which ends up calling its onDismiss callback.
            newUserTipView!!.notifyResult(false)
            return true
        } else if (newUserTipUnlockSuccessView != null) {
            newUserTipUnlockSuccessView!!.dismiss()
            return true
        } else {
            // The current tab's fragment gets the key only if it is a LayoutBaseFragment and
            // returns true.
            val fragment = (viewPager?.adapter as? TabNewsFragmentFragmentStateAdapter)
                ?.getFragment(selectedPosition)
            if (fragment is LayoutBaseFragment && fragment.onBackPressed()) {
                return true
            }
        }

        return super.onBackPressed()
    }
}
