/*
 * Drives a drama search screen with three mutually exclusive panels: recommendations with search
 * history, live input tips, and search results. Text typed into the input field updates a shared
 * search key and asks the presenter for tips, while the confirm button, a history tag or the hint
 * starts a full search. Presenter callbacks fill the list adapters and then call switchShow, which
 * is the only place the visible panel changes. The panel mode in curShowType also decides which
 * adapters get scroll-stop and resume notifications. The list views are set up in initView before
 * the presenter loads anything.
 */
package com.syvetor.drama.search

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syvetor.basis.base.decoration.RecycleViewDivider
import com.syvetor.basis.base.dialog.LoadingV2Dialog
import com.syvetor.drama.R
import com.syvetor.drama.base.BasePresenterActivity2
import com.syvetor.drama.util.DramaUtil
import com.syvetor.drama.view.ScrollStateScrollView
import com.syvetor.drama.view.SearchFlowLayout
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.DimenUtil
import unnamed.DramaEventTracker
import unnamed.DramaItem
import unnamed.MainThreadHelper
import unnamed.SearchContract
import unnamed.StringDecoder
import unnamed.TitleBarOptions

/**
 * The presenter is created through newBasePresenter and answers through the SearchContract
 * callbacks below, so each callback runs after one of the presenter calls made in this activity.
 */
class DramaSearchActivity : BasePresenterActivity2<DramaSearchPresenter>(), SearchContract {

    private val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private val backV by lazy { findViewById<View>(R.id.back_v) }
    private val inputEt by lazy { findViewById<EditText>(R.id.input_et) }
    private val clearSearchKeyV by lazy { findViewById<View>(R.id.clear_search_key_v) }
    private val searchConfirmTv by lazy { findViewById<TextView>(R.id.search_confirm_tv) }
    private val searchRecordTextTv by lazy { findViewById<TextView>(R.id.search_record_text_tv) }
    private val recommendScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.recommend_scroll_view) }
    private val deleteRecordV by lazy { findViewById<View>(R.id.delete_record_v) }
    private val searchRecordEmptyTextTv by lazy { findViewById<TextView>(R.id.search_record_empty_text_tv) }
    private val guestYouLikeTextTv by lazy { findViewById<TextView>(R.id.guest_you_like_text_tv) }
    private val searchResultTextTv by lazy { findViewById<TextView>(R.id.search_result_text_tv) }
    private val searchRecordCfl by lazy { findViewById<SearchFlowLayout>(R.id.search_record_cfl) }
    private val guestYouLikeRecyclerView by lazy { findViewById<RecyclerView>(R.id.guest_you_like_recycler_view) }
    private val inputtingRecyclerView by lazy { findViewById<RecyclerView>(R.id.inputting_recycler_view) }
    private val searchResultScrollView by lazy { findViewById<ScrollStateScrollView>(R.id.search_result_scrollView) }
    private val searchResultNumberTv by lazy { findViewById<TextView>(R.id.search_result_number_tv) }
    private val searchResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.search_result_recycler_view) }
    private val allSeeRecyclerView by lazy { findViewById<RecyclerView>(R.id.all_see_recycler_view) }
    private val noResultTv by lazy { findViewById<TextView>(R.id.no_result_tv) }
    private val allSeeTextTv by lazy { findViewById<TextView>(R.id.all_see_text_tv) }
    /**
     * Holds the query that every full search and tip request uses; only setSearchKey writes it,
     * and the text watcher calls it synchronously whenever the field is set to non-blank text.
     */
    private var mSearchKey = ""

    /**
     * Set true around programmatic setText calls so the text watcher still updates mSearchKey but
     * skips the tip request and the switch to the tip panel.
     */
    private val isIgnoreInputChange = AtomicBoolean(false)
    /**
     * Created lazily on the first showLoading call; setCancelable(false) means the back key does
     * not dismiss it, so it stays up until hideLoading runs from the search result callback.
     */
    private val loadingV2Dialog by lazy {
        LoadingV2Dialog(this, ContextCompat.getColor(this, R.color.color_000000)).apply {
            setCancelable(false)
        }
    }
    /**
     * Starts at 0, which matches no panel, so the first switchShow(SHOW_TYPE_RECOMMEND) in
     * initView is not skipped by the same-type check.
     */
    private var curShowType = 0

    companion object {

        /**
         * Starts this screen from any Context.
         */
        fun startActivity(context: Context) {
            val intent = Intent(context, DramaSearchActivity::class.java)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as an Application or Service.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
        /**
         * Values stored in curShowType and passed to switchShow; any other value leaves the panels
         * untouched.
         */
        const val SHOW_TYPE_RECOMMEND = 1
        const val SHOW_TYPE_INPUTTING = 2
        const val SHOW_TYPE_SEARCH_RESULT = 3
    }

    /**
     * Any exception from dismissing is swallowed, so a failure here never reaches the caller.
     */
    private fun hideLoading() {
        try {
            loadingV2Dialog.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * The safe cast drops the list without error if the adapter is not a DramaSearchAdapter; the
     * list is one of the recommendation loads started in initView.
     */
    override fun allSeeDramaListCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (allSeeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Fills the guess-you-like list; like the other callbacks, it does not change the visible
     * panel.
     */
    override fun guestYouLikeDramaListCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (guestYouLikeRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
    }

    /**
     * Order matters: the list views must have their adapters before loadSearchRecords and
     * loadRecommendDramas run, because every callback reaches its adapter through a safe cast that
     * ignores a missing adapter.
     */
    override fun initView() {
        BarUtils.setNavBarColor(this, Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        findViewById<ViewGroup>(R.id.root_rl).setBackgroundColor(Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        backV.setOnClickListener {
            finish()
        }
        initInputEditText()
        // Clearing the text also triggers the text watcher with a blank string, which requests the
        // recommend panel too; the same-type check in switchShow makes the second request a no-op.
        clearSearchKeyV.setOnClickListener {
            inputEt.setText("")
            switchShow(SHOW_TYPE_RECOMMEND)
        }
        searchConfirmTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchRecordEmptyTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        searchResultTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        noResultTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeTextTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // A blank field falls back to the hint as the query, and a non-blank field searches the
        // typed text and records it in the history.
        searchConfirmTv.setOnClickListener {
            // The isBlank test also treats a field holding only whitespace as empty.
            if (inputEt.text.isNullOrEmpty() || inputEt.text.isBlank()) {
                if (!TextUtils.isEmpty(inputEt.hint)) {
                    KeyboardUtils.hideSoftInput(this)
                    // setText fires the text watcher synchronously, so mSearchKey already holds
                    // the hint text when searchDrama reads it on the next line, and no tip request
                    // is sent.
                    isIgnoreInputChange.set(true)
                    inputEt.setText(inputEt.hint)
                    presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                    isIgnoreInputChange.set(false)
                    showLoading()
                }
                return@setOnClickListener
            }
            // In this branch the loading dialog is shown before the search starts, the reverse of
            // the hint branch; in both cases the dialog closes only in searchDramaResultCallback.
            KeyboardUtils.hideSoftInput(this)
            showLoading()
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // The history tag is added on a later main-thread pass, and the full tag list is saved
            // only when addTag reports success; the hint search above adds no tag.
            MainThreadHelper.post {
                val success = searchRecordCfl.addTag(mSearchKey)
                if (success) {
                    presenter.saveSearchRecordsAsync(searchRecordCfl.tags)
                }
            }
        }

        // The history view is updated right away to show the empty state, while the stored records
        // are cleared asynchronously by the presenter.
        deleteRecordV.setOnClickListener {
            showSearchRecordNoDataView(true)
            presenter.clearSearchRecordsAsync()
            searchRecordCfl.setTags(emptyList())
        }

        // Clicking a history tag repeats the hint pattern: the ignore flag is set around setText
        // so the watcher loads the tag into mSearchKey without asking for tips, and the tag is not
        // added to the history again.
        searchRecordCfl.setOnTagClickListener {
            KeyboardUtils.hideSoftInput(this)
            isIgnoreInputChange.set(true)
            inputEt.setText(it)
            presenter.searchDrama(mSearchKey, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            isIgnoreInputChange.set(false)
            showLoading()
        }

        // 初始化 RecyclerView
        initRecommendRecyclerView()
        initInputTipRecyclerView()
        initSearchResultRecyclerView()
        initScrollView()
        // Shows the recommend panel before any data arrives; the history part reflects the tags
        // present at this moment and is refreshed later by searchRecordListCallback.
        switchShow(SHOW_TYPE_RECOMMEND)
        presenter.loadSearchRecords()
        presenter.loadRecommendDramas()
    }

    /**
     * 初始化输入框
     */
    private fun initInputEditText() {
        // The hint is also the query used when the confirm button is pressed with a blank field.
        inputEt.hint = DramaUtil.sourceTag
        inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs for user typing and for every setText in this activity, including the
            // programmatic ones guarded by isIgnoreInputChange.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s)) {
                    clearSearchKeyV.visibility = View.VISIBLE
                } else {
                    clearSearchKeyV.visibility = View.GONE
                }
                // Blank or whitespace-only text returns to recommendations and leaves mSearchKey
                // unchanged, so a full search is never started with a blank key.
                if (s.isBlank()) {
                    switchShow(SHOW_TYPE_RECOMMEND)
                    return
                }
                // The key is updated before the ignore check, so programmatic setText calls still
                // refresh mSearchKey and the highlighting adapters.
                setSearchKey(s.toString())
                if (isIgnoreInputChange.get()) {
                    return
                }
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + s
                if (TextUtils.isEmpty(s)) {
                    (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.clearData()
                    inputEt.post {
                        switchShow(SHOW_TYPE_RECOMMEND)
                    }
                } else {
                    // For typed text, the page view is tracked and tips are requested; the tip
                    // panel appears only when searchDramaTipCallback delivers a list.
                    DramaEventTracker.trackPageView()
                    presenter.searchTip(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * 初始化输入提示Rl
     */
    private fun initInputTipRecyclerView() {
        // 设置 LayoutManager
        inputtingRecyclerView.layoutManager = LinearLayoutManager(this)
        // 设置 Adapter
        val adapter = DramaSearchAdapter()
        // The adapter keeps a reference to its RecyclerView, and the module name passed next is
        // different for each of the four lists.
        adapter.recyclerView = inputtingRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Only the tip and result adapters set this flag, and setSearchKey passes the query to
        // exactly these two adapters.
        adapter.needSpannableString = true
        inputtingRecyclerView.adapter = adapter
        // 设置ItemDecoration(分割线)
        inputtingRecyclerView.setHasFixedSize(true)
        inputtingRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimenPx(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
        // The tip list scrolls on its own, unlike the other lists inside scroll views, so it
        // detects scroll stops itself.
        inputtingRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 从滚动状态变为静止时通知 adapter 滚动已停止
                if (recyclerView.adapter is DramaSearchAdapter) {
                    val adapter = recyclerView.adapter as DramaSearchAdapter
                    val lastState = adapter.recyclerViewOnScrollStateChangedLastState
                    // The adapter stores the previous scroll state, so onScrollStop fires once per
                    // transition into idle; for example, dragging then settling then idle calls it
                    // only on the final idle.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastState != RecyclerView.SCROLL_STATE_IDLE) {
                        (recyclerView.adapter as DramaSearchAdapter).onScrollStop()
                    }
                    (recyclerView.adapter as DramaSearchAdapter).recyclerViewOnScrollStateChangedLastState = newState
                }
            }
        })
    }

    private fun initRecommendRecyclerView() {
        // 设置 LayoutManager
        guestYouLikeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            // The list cannot scroll by itself, so vertical scrolling is left to the enclosing
            // recommendScrollView, whose stop event is forwarded in initScrollView.
            override fun canScrollVertically() = false
        }
        // 设置 Adapter
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = guestYouLikeRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        guestYouLikeRecyclerView.adapter = adapter
        // 设置ItemDecoration(分割线)
        guestYouLikeRecyclerView.setHasFixedSize(true)
        // The same divider height is used for both recommendation lists set up in this method.
        val divider = DimenUtil.getDimenPx(R.dimen.gz_dp_0_5)
        guestYouLikeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                divider,
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )

        // 设置 LayoutManager
        allSeeRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            // The all-see list also does not scroll by itself; it is notified through
            // searchResultScrollView's stop listener, so it scrolls with the search results.
            override fun canScrollVertically() = false
        }
        // 设置 Adapter
        val adapter1 = DramaSearchAdapter()
        adapter1.recyclerView = allSeeRecyclerView
        adapter1.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        allSeeRecyclerView.adapter = adapter1
        // 设置ItemDecoration(分割线)
        allSeeRecyclerView.setHasFixedSize(true)
        allSeeRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                divider,
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    private fun initScrollView() {
        // When the recommendations scroll view stops, only the guess-you-like adapter is notified;
        // the all-see adapter is notified by the result scroll view below.
        recommendScrollView.setOnScrollListener(object : ScrollStateScrollView.ScrollListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }
        })

        // When the result scroll view stops, both lists inside it are notified: the search results
        // and the all-see list.
        searchResultScrollView.setOnScrollListener(object : ScrollStateScrollView.ScrollListener {
            override fun onScrollStart() {
            }

            override fun onScrollStop() {
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onScrollStop()
                }
            }
        })
    }

    /**
     * The result list does not scroll by itself, so searchDramaResultCallback sets its height to
     * fit every row inside searchResultScrollView.
     */
    private fun initSearchResultRecyclerView() {
        // 设置 LayoutManager
        searchResultRecyclerView.layoutManager = object : LinearLayoutManager(this) {
            // Because the list never scrolls by itself, its height has to be set in
            // searchDramaResultCallback for all rows to lay out.
            override fun canScrollVertically() = false
        }
        // 设置 Adapter
        val adapter = DramaSearchAdapter()
        adapter.recyclerView = searchResultRecyclerView
        adapter.adapterModuleName = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Turns on highlighting for this adapter; setSearchKey then gives it the query.
        adapter.needSpannableString = true
        searchResultRecyclerView.adapter = adapter
        // 设置ItemDecoration(分割线)
        searchResultRecyclerView.setHasFixedSize(true)
        searchResultRecyclerView.addItemDecoration(
            RecycleViewDivider(
                this@DramaSearchActivity,
                LinearLayoutManager.VERTICAL,
                DimenUtil.getDimenPx(R.dimen.gz_dp_0_5),
                Color.parseColor(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            )
        )
    }

    /**
     * Writes happen only when the key changes, so setting the same text again does not touch the
     * adapters.
     */
    private fun setSearchKey(searchKey: String) {
        if (mSearchKey != searchKey) {
            mSearchKey = searchKey
            (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.mSearchKey = mSearchKey
        }
    }

    /**
     * Any exception from showing the dialog is swallowed, so the search still starts even if the
     * dialog cannot appear.
     */
    private fun showLoading() {
        try {
            loadingV2Dialog.show()
        } catch (e: Exception) {
        }
    }

    /**
     * Passing true shows the empty-history text and hides both the tag layout and the delete
     * control; false does the opposite.
     */
    private fun showSearchRecordNoDataView(needShow: Boolean) {
        if (needShow) {
            searchRecordCfl.visibility = View.GONE
            searchRecordEmptyTextTv.visibility = View.VISIBLE
            deleteRecordV.visibility = View.GONE
        } else {
            searchRecordCfl.visibility = View.VISIBLE
            searchRecordEmptyTextTv.visibility = View.GONE
            deleteRecordV.visibility = View.VISIBLE
        }
    }

    override fun layoutResID() = R.layout.gz_drama_search_activity

    /**
     * All panel changes go through here; setting the three container visibilities together keeps
     * exactly one panel visible.
     */
    private fun switchShow(showType: Int) {
        // Asking for the current panel again does nothing, so the history empty-state check below
        // runs only when entering the recommend panel.
        if (curShowType == showType) {
            return
        }
        when (showType) {
            SHOW_TYPE_RECOMMEND -> {
                recommendScrollView.visibility = View.VISIBLE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.GONE
                // The empty-state view is chosen from the tags currently in the flow layout; for
                // example, after deleting the history it shows the empty text.
                if (searchRecordCfl.tags.size > 0) {
                    showSearchRecordNoDataView(false)
                } else {
                    showSearchRecordNoDataView(true)
                }
                curShowType = SHOW_TYPE_RECOMMEND
            }
            SHOW_TYPE_INPUTTING -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.VISIBLE
                searchResultScrollView.visibility = View.GONE
                curShowType = SHOW_TYPE_INPUTTING
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                recommendScrollView.visibility = View.GONE
                inputtingRecyclerView.visibility = View.GONE
                searchResultScrollView.visibility = View.VISIBLE
                curShowType = SHOW_TYPE_SEARCH_RESULT
            }
            else -> {
            }
        }
    }

    /**
     * Only the adapters in the current panel are resumed; when curShowType is still 0, no adapter
     * is resumed.
     */
    override fun onResume() {
        super.onResume()
        // The all-see adapter is resumed with the search results because it lives in
        // searchResultScrollView, not in the recommend panel.
        when (curShowType) {
            SHOW_TYPE_RECOMMEND -> {
                if (guestYouLikeRecyclerView.adapter is DramaSearchAdapter) {
                    (guestYouLikeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_INPUTTING -> {
                if (inputtingRecyclerView.adapter is DramaSearchAdapter) {
                    (inputtingRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
            SHOW_TYPE_SEARCH_RESULT -> {
                if (searchResultRecyclerView.adapter is DramaSearchAdapter) {
                    (searchResultRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
                if (allSeeRecyclerView.adapter is DramaSearchAdapter) {
                    (allSeeRecyclerView.adapter as DramaSearchAdapter).onResume()
                }
            }
        }
    }

    @SuppressLint("")
    override fun searchDramaResultCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        hideLoading()
        searchResultNumberTv.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size + StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // An empty result hides the result list and shows the no-result text; the previous adapter
        // data is hidden but not replaced.
        if (list.isEmpty()) {
            // 展示无结果提示
            noResultTv.visibility = View.VISIBLE
            searchResultRecyclerView.visibility = View.GONE
        } else {
            // 展示list数据
            noResultTv.visibility = View.GONE
            searchResultRecyclerView.visibility = View.VISIBLE
            (searchResultRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
            // The height covers every row plus one divider between each pair of rows, because the
            // list cannot scroll by itself.
            val layoutParams = searchResultRecyclerView.layoutParams
            val dividerHeight = DimenUtil.getDimenPx(R.dimen.gz_dp_0_5)
            // For 3 items the height is 3 row heights plus 2 divider heights; for 1 item the
            // divider count is 0.
            val correctionValue = (list.size - 1).coerceAtLeast(0)
            val singeleHeight = DimenUtil.getDimenPx(R.dimen.gz_dp_101)
            layoutParams.height = list.size * singeleHeight + dividerHeight * correctionValue
            searchResultRecyclerView.requestLayout()
        }
        // Posting switches the panel on a later main-thread pass, after setNewData and
        // requestLayout have been queued.
        searchResultRecyclerView.post {
            switchShow(SHOW_TYPE_SEARCH_RESULT)
        }
    }

    /**
     * Tips only show the tip panel after data arrives; a blank field sends the screen back to
     * recommendations in the text watcher.
     */
    override fun searchDramaTipCallback(list: List<DramaItem>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list.size
        (inputtingRecyclerView.adapter as? DramaSearchAdapter)?.setNewData(list)
        inputtingRecyclerView.post {
            switchShow(SHOW_TYPE_INPUTTING)
        }
    }

    /**
     * Runs after loadSearchRecords in initView; a non-empty list replaces the tags in the flow
     * layout, and an empty list shows the empty-history state.
     */
    override fun searchRecordListCallback(list: List<String>) {
        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + list
        if (list.isEmpty()) {
            showSearchRecordNoDataView(true)
        } else {
            showSearchRecordNoDataView(false)
            searchRecordCfl.tags = list
        }
    }

    /**
     * The presenter receives this activity as its SearchContract, so it delivers results through
     * the callbacks above.
     */
    override fun newBasePresenter() = DramaSearchPresenter(this)

    override fun titleBarOptions(): TitleBarOptions? {
        return null
    }
}
