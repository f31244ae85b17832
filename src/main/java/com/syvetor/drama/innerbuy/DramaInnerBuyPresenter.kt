/*
 * Loads the drama carousel and the goods list, and runs a payment that is followed by polling for
 * a membership refresh. Every result goes to the nullable view through safe calls. The carousel
 * path runs getCarouselDramas, collects the ids, gets the source type, then calls getDramasByIds,
 * which hands its result to CarouselDramaCallback. That callback builds the items, pads them and
 * reports the index to center on. The payment path polls refreshIndex after a successful payment.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import android.text.TextUtils
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.BasePresenter
import unnamed.BoolCallback
import unnamed.DramaInnerBuyView
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class DramaInnerBuyPresenter(var view: DramaInnerBuyView?) : BasePresenter {

    val label: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Counts refreshIndex responses while polling; polling stops once this reaches
     * maxRefreshCount.
     */
    private var refreshCount: Int = 0
    private var refreshDisposable: Disposable? = null
    private val maxRefreshCount: Int = 3

    override fun pause() {
    }

    override fun resume() {
    }

    override fun destroy() {
        // Callbacks that arrive after destroy reach no view, because they all use view?.
        view = null
    }

    fun requestCarouselDramas() {
        DataCenter.instance.getCarouselDramas { recommendDramas ->
            if (recommendDramas.isNullOrEmpty()) {
                // A null or empty recommendation list ends here with an empty list and index 0, so
                // no further lookups run.
                view?.carouselDramasCallback(emptyList(), 0)
                return@getCarouselDramas
            }
            val ids = mutableListOf<String>()
            // Recommendations with an empty id are left out, so ids can be shorter than
            // recommendDramas.
            recommendDramas.forEach { drama ->
                if (!TextUtils.isEmpty(drama.id)) {
                    ids.add(drama.id)
                }
            }
            DataCenter.instance.getDramaSourceType { sourceType ->
                DataCenter.instance.getDramasByIds(ids, CarouselDramaCallback(recommendDramas, sourceType, ids, this))
            }
        }
    }

    /**
     * Pads the list for a looping carousel by copying the last two items to the front and the
     * first two to the end. For example, [A,B,C] becomes [B,C,A,B,C,A,B]. A list with fewer than
     * two items comes back unpadded.
     */
    private fun padCarousel(dramas: List<DramaItem>): List<DramaItem> {
        val result = mutableListOf<DramaItem>()
        val total = dramas.size
        if (total >= 2) {
            result.add(dramas[total - 2])
            result.add(dramas[total - 1])
            result.addAll(dramas)
            result.add(dramas[0])
            result.add(dramas[1])
        } else {
            result.addAll(dramas)
        }
        return result
    }

    private fun matchIndexOf(
        recommendDramas: List<PlaybackInfo.ConfigInfo.RecommendDrama>,
        carouselDramas: List<DramaItem>
    ): Int {
        var targetDramaId = ""
        var targetDramaName = ""

        // The first recommendation with center == 1 sets the target; if there is none, both
        // targets stay empty.
        list@ for (drama in recommendDramas) {
            if (drama.center == 1) {
                targetDramaId = drama.id ?: ""
                targetDramaName = drama.dramaName ?: ""
                break@list
            }
        }

        var result = 0
        for ((index, drama) in carouselDramas.withIndex()) {
            // A padded list always has at least six entries, and an unpadded one has at most one,
            // so this check tells the two apart. Indices 2 to size-3 hold the original items. For
            // [B,C,A,B,C,A,B] with target A, the result is 2, not 0 or 5.
            if (carouselDramas.size >= 6) {
                // skip the two padded copies at each end of the carousel
                if ((index > 1 && index < carouselDramas.size - 2) && (drama?.dramaId.toString() == targetDramaId || drama?.title == targetDramaName)) {
                    result = index
                    break
                }
            } else {
                if (drama?.dramaId.toString() == targetDramaId || drama?.title == targetDramaName) {
                    result = index
                    break
                }
            }
        }
        // Stays 0 when nothing matches by id or title.
        return result
    }

    fun fetchGoodsList() {
        InnerPay.getInstance().queryCommodityList(object : BoolCallback<List<PlaybackInfo.MemberInfo.MemberGoods>> {
            override fun onResult(value: List<PlaybackInfo.MemberInfo.MemberGoods>?) {
                // A null goods list is reported as empty.
                if (value == null) {
                    view?.goodsListCallback(emptyList())
                } else {
                    view?.goodsListCallback(value!!)
                }
            }
        })
    }

    fun payOrder(act: Activity, id: String, @ISyhInnerBuyService.PayMode payType: Int) {
        // The first callback runs when the payment succeeds and starts polling; the second reports
        // failure on the main thread.
        InnerPay.getInstance().startPayment(act, id, payType, object : BoolCallback<String> {
            override fun onResult(value: String?) {
                startRefreshMemberUserTimber(value)
            }

        }, object : BoolCallback<String> {
            override fun onResult(value: String?) {
                MainThreadHelper.runOnMainThread {
                    view?.orderWithCommodityCallback(false, value)
                }
            }

        })
    }

    fun startRefreshMemberUserTimber(value: String?) {
        // Disposes any earlier poll so that only one interval runs at a time.
        refreshDisposable?.dispose()
        // The first tick fires after 500 ms. Each tick calls refreshIndex, and each response
        // increments the counter.
        refreshDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe {
                DataCenter.instance.refreshIndex { success ->
                    refreshCount++
                    if (success || refreshCount >= maxRefreshCount) {
                        refreshDisposable?.dispose()
                        MainThreadHelper.runOnMainThread {
                            view?.orderWithCommodityCallback(success, value)
                        }
                    }
                }
            }
    }

    class CarouselDramaCallback(
        private val recommendDramas: List<PlaybackInfo.ConfigInfo.RecommendDrama>,
        private val sourceType: Int,
        private val ids: List<String>,
        private val presenter: DramaInnerBuyPresenter
    ) : (List<DramaItem>?) -> Unit {
        /**
         * Keeps the order of recommendDramas. Entries without an id are built from the
         * recommendation itself. Entries with an id take the first source item whose dramaId
         * matches, and are dropped if none matches.
         */
        override fun invoke(sourceDramas: List<DramaItem>?) {
            val dramas = mutableListOf<DramaItem>()
            recommendDramas.forEach { rd ->
                if (TextUtils.isEmpty(rd.id)) {
                    dramas.add(DramaUtil.createDramaItem(sourceType, rd))
                } else if (!sourceDramas.isNullOrEmpty()) {
                    for (sd in sourceDramas) {
                        if (sd != null && rd.id == sd.dramaId) {
                            dramas.add(sd)
                            break
                        }
                    }
                }
            }
            // Fewer items were built than there are ids, so DramaUtil gets the ids and the partial
            // list. Its result is padded and matched the same way as in the else branch.
            if (ids.size > dramas.size) {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                DramaUtil.fetchUpDpDramaByIndex(ids, dramas) {
                    val pd = presenter.padCarousel(it)
                    val matchIndex = presenter.matchIndexOf(recommendDramas, pd)
                    presenter.view?.carouselDramasCallback(pd, matchIndex)
                }
            } else {
                val pd = presenter.padCarousel(dramas)
                val matchIndex = presenter.matchIndexOf(recommendDramas, pd)
                presenter.view?.carouselDramasCallback(pd, matchIndex)
            }
        }

    }
}
