/*
 * Presenter for the drama home screen. It forwards each request to DataCenter or the account
 * service and passes every result to the attached HomeView through a null-safe call, so nothing is
 * delivered before attachView or after destroy. User info is read from CacheStore or fetched,
 * cached, and then applied. The bindInfoShown flag both limits how often bind info is reported and
 * blocks loadAd. A rewarded ad, once submitted, makes the presenter fetch user info again,
 * skipping the cache.
 */
package com.syvetor.drama.home

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.drama.constant.DramaRouterPath
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.AdCallback
import unnamed.AdResult
import unnamed.AppActionUtils
import unnamed.BasePresenter
import unnamed.CacheStore
import unnamed.HomeView
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.UserInfo4
import unnamed.UserInfoCallback

class DramaHomePresenter: BasePresenter {

    var view: HomeView? = null

    /**
     * Set when a non-empty bindPhone is first reported and cleared when bindPhone comes back
     * empty; loadAd does nothing while it is true.
     */
    private var bindInfoShown: Boolean = false

    fun requestDramaListHistory() {
        DataCenter.getInstance().requestDramaList { t ->
            view?.dramaListHistoryCallback(t)
        }
    }

    fun requestAllDramaListByHeatType() {
        // First argument left at its default value
        DataCenter.getInstance().loadAllDramaListByHeatType { t ->
            view?.allDramaListByHeatTypeCallback(t)
        }
    }

    override fun destroy() {
        view = null
    }

    fun requestUserMode() {
        DataCenter.getInstance().getUserMode { t ->
            view?.userModeCallback(t)
        }
    }

    /**
     * With callbackIfCache true, a cached entry that parses to a non-null UserInfo4 is applied and
     * no fetch is made. Otherwise the account service is asked, and the same flag is passed on to
     * it.
     */
    fun loadUserInfo(callbackIfCache: Boolean = true) {
        if (callbackIfCache) {
            val json = CacheStore.getCache(JSONObject().apply {
                put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())) })
            // A null or empty cache string falls through to the account service request.
            if (!TextUtils.isEmpty(json)) {
                val data = JSON.parseObject(json, UserInfo4::class.java)
                if (data != null) {
                    applyUserInfo(data)
                    return
                }
            }
        }
        val callback = object : UserInfoCallback {
            override fun onSuccess(t: UserInfo4?) {
                // A null result changes neither the cache nor the view.
                if (t == null) {
                    return
                }
                CacheStore.putCache(JSONObject().apply {
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    // The user info is serialized with fastjson and re-parsed into an org.json
                    // JSONObject, so it is stored as a nested object rather than as a string.
                    put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), JSONObject(JSON.toJSONString(t)))
                })
                applyUserInfo(t)
            }

            // Failures are ignored, so the view keeps whatever it showed before.
            override fun onError(t: String?) {}
        }
        ComponentManager.getInstance().getAccountService().getUserInfo(callback, callbackIfCache)
    }

    // Reports the bind info to the view only once until the binding is cleared
    private fun applyUserInfo(info: UserInfo4) {
        val bin = info.bindPhone
        // Example: bindPhone empty gives bindInfoShown false and the view receives "". A later
        // non-empty bindPhone reports once and sets the flag. Further calls return early until
        // bindPhone is empty again.
        if (bin.isNullOrEmpty()) {
            if (bindInfoShown) {
                bindInfoShown = false
            }
            view?.userBindInfoCallback("")
            return
        }
        if (bindInfoShown) {
            return
        }
        bindInfoShown = true
        // The masked number is used when it is non-null and non-empty; otherwise bindHint is sent.
        view?.userBindInfoCallback(info.bindPhoneMasked.let { it.takeIf { !it.isNullOrEmpty() } ?: info.bindHint })
    }

    fun requestBalanceInfo() {
        DataCenter.getInstance().getBalanceInfo { t ->
            view?.balanceInfoCallback(t)
        }
    }

    fun checkAndRefreshUserLevel() {
        // The fetched mode goes to containsSubstring. Only when that returns true are experience
        // and level fetched, and then the mode is requested again so the view gets the refreshed
        // value.
        DataCenter.getInstance().getUserMode { b ->
            val instance = DataCenter.getInstance()
            val result = instance.containsSubstring(b)
            if (result) {
                instance.getUserExpAndLevel { _, _ ->
                    requestUserMode()
                }
            }
        }
    }

    fun loadAd() {
        // Once the bind info has been shown, no ad is offered.
        if (bindInfoShown) {
            return
        }
        val context = AppActionUtils.getApplication()
        // Without float window permission, a toast is shown and the ad service is never called.
        if (!AppActionUtils.hasFloatWindowPermission(context)) {
            ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }
        ComponentManager.getInstance().getAccountService()
            .showAd(context, object : AdCallback {
                override fun onSuccess(ad: AdResult?) {
                    // A success with no ad result is treated like a failure and only shows a
                    // toast.
                    if (ad == null) {
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        return
                    }
                    showAd(context, ad)
                }

                override fun onCancel() {
                    ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }

                override fun onError(s: String?) {
                    ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            })
    }

    private fun showAd(context: Context, ad: AdResult) {
        ComponentManager.getInstance().getAccountService()
            .submitAdResult(ad,
                {
                    // Passing false skips the cache, so user info that changed after the ad is
                    // fetched, cached and applied.
                    loadUserInfo(false)
                }, { p1 ->
                    onRequestError(context, p1)
                })
    }

    private fun onRequestError(context: Context, e: VolleyError) {
        ToastUtils2.showToastAsync(context, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    override fun pause() {
    }

    override fun resume() {
    }

    // What the home pages call on their presenter.
    fun attachView(view: HomeView) {
        this.view = view
    }

    /** The user's level area was tapped: the user centre page opens. */
    fun openUserLevel() {
        DramaRouterPath.openUserCenterPage()
    }

    /** The withdraw entry was tapped: the wallet page opens. */
    fun openUserAlbum() {
        DramaRouterPath.openWalletPage()
    }

    fun loadAllDramaListByHeat() {
        requestAllDramaListByHeatType()
    }

    fun loadDramaListHistory() {
        requestDramaListHistory()
    }

    fun loadBalance() {
        requestBalanceInfo()
    }

    /** The user's mode, and with [refreshLevel] the user's level when the mode has levels. */
    fun loadConfig(refreshLevel: Boolean) {
        requestUserMode()
        if (refreshLevel) {
            // getUserMode runs twice on this path: once for the view and once inside the level
            // check.
            checkAndRefreshUserLevel()
        }
    }

    /** The recently watched list changes after playing: it is fetched again. */
    fun refreshPageState() {
        requestDramaListHistory()
    }

    /** Pull to refresh: the dramas by heat and the recently watched list. */
    fun loadData() {
        requestAllDramaListByHeatType()
        requestDramaListHistory()
    }

    /**
     * User info goes cache-first here, so a cached copy can satisfy the resume without a fetch.
     */
    fun refreshOnResume() {
        requestBalanceInfo()
        loadUserInfo(true)
        requestDramaListHistory()
    }
}
