/*
 * Presenter for a search screen that runs drama searches and type-ahead tips through DataCenter,
 * loads and stores search history in AppPrefsCache, and fetches two recommendation lists. Every
 * result goes back through the nullable SearchContract callback. Searches and tips are tracked
 * with DramaEventTracker before the lookup and again with the result count. A blank query skips
 * the lookup and reports an empty list. destroy() ends both held subscriptions and clears the
 * callback.
 */
package com.syvetor.drama.search

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.DramaUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.AppPrefsCache
import unnamed.BasePresenter
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.SearchContract
import unnamed.StringDecoder
import unnamed.StringUtil2

class DramaSearchPresenter(private var callback: SearchContract? = null) : BasePresenter {

    /**
     * Only the newest tip subscription is kept; searchTip disposes the previous one first, so a
     * slower earlier lookup cannot overwrite newer tips.
     */
    private var searchTipDisposable: Disposable? = null
    private var searchRecordDisposable: Disposable? = null

    fun searchDrama(searchDramaName: String, searchFrom: String) {
        if (!StringUtil2.isEmpty(searchDramaName)) {
            DramaEventTracker.trackSearchRequest(searchDramaName, searchFrom)
            DataCenter.instance.searchDrama(searchDramaName) {
                DramaEventTracker.trackSearchResult(searchDramaName, searchFrom, it.size)
                callback?.searchDramaResultCallback(it)
            }
        } else {
            // An empty query is answered at once with an empty list and is not tracked.
            callback?.searchDramaResultCallback(emptyList())
        }
    }

    override fun destroy() {
        searchRecordDisposable?.dispose()
        searchTipDisposable?.dispose()
        // Once the callback is null, results that arrive late are dropped by the safe calls.
        callback = null
    }

    override fun pause() {
    }

    override fun resume() {
    }

    fun loadSearchRecords() {
        // Reads the stored records on the io scheduler and delivers them on the Android main
        // thread, emitting the list once.
        searchRecordDisposable = Observable.create<MutableList<String>> { e ->
            e.onNext(AppPrefsCache.searchRecords)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                callback?.searchRecordListCallback(it)
            }
    }

    fun searchTip(searchDramaName: String) {
        searchTipDisposable?.dispose()

        if (!StringUtil2.isEmpty(searchDramaName)) {
            DramaEventTracker.trackSearchRequest(searchDramaName, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // No schedulers are set here, so the tip callback runs on whatever thread DataCenter
            // uses to complete the search.
            searchTipDisposable = Observable.create<List<DramaItem>> { e ->
                DataCenter.instance.searchDrama(searchDramaName) {
                    e.onNext(it)
                }
            }.subscribe {
                DramaEventTracker.trackSearchResult(searchDramaName, StringDecoder.decode(byteArrayOf(), byteArrayOf()), it.size)
                callback?.searchDramaTipCallback(it)
            }
        } else {
            callback?.searchDramaTipCallback(emptyList())
        }
    }

    fun saveSearchRecordsAsync(searchRecords: MutableList<String>) {
        // Saving is handed to MainThreadHelper.post instead of running inline in this call.
        MainThreadHelper.post {
            AppPrefsCache.saveSearchRecords(searchRecords)
        }
    }

    fun clearSearchRecordsAsync() {
        MainThreadHelper.post {
            AppPrefsCache.saveSearchRecords(emptyList())
        }
    }

    fun loadRecommendDramas() {
        // The first lambda receives the ids for the all-see list and the second the guess-you-like
        // ids. Each list is resolved into items. If fewer items come back than ids were sent (say
        // 10 ids and 8 items), DramaUtil.fetchUpDpDramaAtTheEnd gets the ids, the partial items
        // and tag 1 or 2. Its results are then reported.
        DataCenter.instance.fetchDramaNames({ result ->
            DataCenter.instance.fetchItemsWithDefaultTimeout(result) {
                // fewer dramas came back than ids were asked for
                if (result.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    DramaUtil.fetchUpDpDramaAtTheEnd(result, it, 1) { results ->
                        callback?.allSeeDramaListCallback(results)
                    }
                } else {
                    callback?.allSeeDramaListCallback(it)
                }
            }
        }, { guessYouLikeIdList ->
            DataCenter.instance.fetchItemsWithDefaultTimeout(guessYouLikeIdList) {
                // fewer dramas came back than ids were asked for
                if (guessYouLikeIdList.size > it.size) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())

                    DramaUtil.fetchUpDpDramaAtTheEnd(guessYouLikeIdList, it, 2) { results ->
                        callback?.guestYouLikeDramaListCallback(results)
                    }
                } else {
                    callback?.guestYouLikeDramaListCallback(it)
                }
            }
        })
    }
}
