/*
 * Shows a list feed that puts an ad entry after every third content item. Arguments give a content
 * position id, and loadData binds it with this fragment as the layout. onLoaded keeps the loader
 * and channel list and asks the loader for the first channel's content. onLoadedContent wraps each
 * item, adds TextValue ad entries and hands the shared mInfoData list to the adapter. Refresh and
 * load-more from the load view call onLoaded again with the kept loader and channels. initView
 * must run before initData, because initSetup uses the views that initView finds.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.talratra.guang.base.BaseFragment;
import com.talratra.guang.content.R;
import com.talratra.guang.content.base.model.ContentConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdViewHost;
import unnamed.ContentItem;
import unnamed.ContentItem3;
import unnamed.ContentItemWrapper2;
import unnamed.ContentListener;
import unnamed.ContentProvider;
import unnamed.LoadingController;
import unnamed.SdkBootstrap;
import unnamed.StringDecoder;
import unnamed.TextInfo;
import unnamed.TextLayout;
import unnamed.TextValue;
import unnamed.ToastUtils2;
import unnamed.ViewUtils2;

/**
 * 百度 信息流内容 页面
 */
public final class ContentBaiduInfoFragment extends BaseFragment implements AdViewHost, TextLayout, ContentListener {

    /**
     * Ad position ids, read by mAdIdIndex with one id for each ad entry added.
     */
    private static final String[] XM_AD_POSITION = {};
    private static final int BAIDU_COUNT = 3;

    private ListView mRecyclerView;
    private ContentBaiduInfoAdapter mAdapter;

    private ContentBaiduInfoLoadView mLoadView;
    private LoadingController mPluginViewState;

    private String mContentId;
    private List<String> mChannels;
    private int mAdIdIndex; //记录广告id数组下标
    private ContentProvider mLoader;

    private List<ContentItem> mInfoData; //信息流加上广告在内的新列表
    private int mCount = 0; //计数count使得每3条加一个广告

    @Override
    @LayoutRes
    public int getLayoutId() {
        return R.layout.content_sdk_fragment_content_baidu;
    }

    //百度 信息流 每三条插入一条广告
    @Override
    public void initData() {
        processInitData();
        initSetup();
    }

    private void processInitData() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Only a ContentConfig argument is read; any other value leaves mContentId null, so
            // loadData returns without binding.
            final Serializable semidoc = arguments.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (semidoc instanceof ContentConfig) {
                mContentId = ((ContentConfig) semidoc).contentPosId;
                mAdIdIndex = 0;
            }
        }
        // Created even without arguments, so the later callbacks and listeners always find an
        // adapter and list.
        mAdapter = new ContentBaiduInfoAdapter();
        mInfoData = new ArrayList<>();
    }

    private void initSetup() {
        loadData();
        mLoadView.setLoadListener(new ContentBaiduInfoLoadView.OnLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the ad count for the new first page; load-more keeps mCount, so
                // the every-three count carries over across pages.
                mCount = 0;
                onLoaded(mLoader, mChannels);
            }

            @Override
            public void onLoadMore() {
                onLoaded(mLoader, mChannels);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards against positions past the data, such as a footer row the list may
                // report.
                if (position >= mInfoData.size()) {
                    return;
                }
                final ContentItem contentItem = mInfoData.get(position);
                // Only wrapped content items pass on the click; ad entries (TextValue) are ignored
                // here.
                if (contentItem instanceof ContentItemWrapper2) {
                    ((ContentItemWrapper2) contentItem).onClick(view);
                }
            }
        });
    }

    private void loadData() {
        // With no content id nothing is bound, so no loader callback starts a load.
        if (TextUtils.isEmpty(mContentId)) {
            return;
        }

        final TextInfo info = TextInfo.newBuilder(mContentId)
                .setLayout(this).build();
        SdkBootstrap.getInstance().onBind(requireActivity(), info);
    }

    @Override
    public void initView() {
        mLoadView = (ContentBaiduInfoLoadView) findViewById(R.id.content_sdk_content_layout);
        mRecyclerView = mLoadView.getListView();
        // Stays hidden until the first content arrives; onLoadedContent shows it.
        ViewUtils2.hide(mLoadView);
    }

    @Override
    public void onDestroy() {
        if (mRecyclerView != null) {
            // Only the item views that are attached right now are released; any others are not
            // reached here.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                final View child = mRecyclerView.getChildAt(i);
                if (child instanceof ContentBaiduInfoItemXmView) {
                    ((ContentBaiduInfoItemXmView) child).release();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onLoaded(@NonNull ContentProvider loader, List<String> pathList) {
        // Kept so that refresh and load-more can repeat the request without the caller passing
        // them again.
        if (pathList != mChannels) {
            mChannels = pathList;
        }

        if (loader != mLoader) {
            mLoader = loader;
        }

        if (pathList == null || pathList.isEmpty()) {
            return;
        }
        // Only the first channel is loaded, with this fragment as the listener that receives
        // onLoadedContent.
        mLoader.loadContent(pathList.get(0), this);
    }


    @Override
    public void onLoadedContent(String channelPath, List<ContentItem3> list) {
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(View.INVISIBLE);
        }
        if (mAdapter != null) {
            ViewUtils2.show(mLoadView);
            // On refresh the old entries are dropped before the new ones are added; on load-more
            // the new entries are appended.
            if (mLoadView.isRefreshing()) {
                mInfoData.clear();
            }
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ContentItem3 contentItem = list.get(i);
                    ContentItemWrapper2 wrapper = new ContentItemWrapper2(contentItem);
                    mInfoData.add(wrapper);
                    // Example: with mCount 0 and a page of 5 items, an ad follows item 3 and
                    // mCount ends at 2, so the next page's first item is followed by an ad.
                    ++mCount;

                    if (mCount == BAIDU_COUNT) {
                        if (mAdIdIndex >= XM_AD_POSITION.length) {
                            //当 index 到达最后一个广告后, index归0, 从头重新开始广告
                            mAdIdIndex = mAdIdIndex % XM_AD_POSITION.length;
                        }
                        TextValue newItem = new TextValue(XM_AD_POSITION[mAdIdIndex]);
                        mInfoData.add(newItem);
                        mCount = 0;

                        mAdIdIndex += 1;
                    }
                }

                // Registered again for every non-empty page; it removes only ad entries and then
                // pushes the list to the adapter again.
                mAdapter.setOnItemRemoveListener(new ContentBaiduInfoItemXmView.OnItemRemoveListener() {
                    @Override
                    public void onItemRemove(ContentItem item) {
                        synchronized (this) {
                            if (!(item instanceof TextValue)) {
                                return;
                            }
                            final boolean removed = mInfoData.remove(item);
                            if (removed) {
                                mAdapter.setData(mInfoData);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

                // The same mInfoData instance is passed each time, so the adapter and this
                // fragment share one list.
                mAdapter.setData(mInfoData);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Called even when the page is empty, so the load view always leaves its loading state.
        mLoadView.finishLoading();
    }

    @Override
    public void onLoadedContentError(String errorMessage) {
        //数据正在刷新
        if (mLoadView.isRefreshing()) {
            // A toast appears only during a refresh; a load-more failure only updates the footer.
            ToastUtils2.showToastAsync(requireContext(), errorMessage);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void onLoadedError(String errorMessage) {
        if (mPluginViewState != null) {
            // The error state is shown only if a loading controller was set through setLoading.
            mPluginViewState.changeError(View.VISIBLE);
        }
        mLoadView.updateFooter();
    }

    @Override
    public void setLoading(LoadingController loading) {
        // May never be called; every use checks for null first.
        this.mPluginViewState = loading;
    }
}
