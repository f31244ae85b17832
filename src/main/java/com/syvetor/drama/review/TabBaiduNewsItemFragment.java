/*
 * Hosts one news channel page inside the tab pager. newInstance packs the channel, refresh flag
 * and content position values into arguments, and onViewCreated reads them back and calls
 * refreshData. refreshData either runs the refresh action of an already attached content fragment
 * or asks the component service to load content for the channel. onDpFragmentReady receives that
 * content fragment with its refresh action, places it in the id_dp_content container and keeps
 * both for the next refreshData.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.StringDecoder;
import unnamed.NewsContentLoadedCallback;
import kotlin.Unit;

public class TabBaiduNewsItemFragment extends LayoutBaseFragment {

    /**
     * Bundle keys shared by newInstance and onViewCreated. Both sides use these same constants, so
     * each value is read back under the key it was written with.
     */
    private static final String CHANNEL = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String CONTENT_POS_ID = StringDecoder.decode(new byte[]{}, new byte[]{});

    private boolean needRefresh;
    private String channel;
    private String contentPosName;
    private Fragment dpFragment;
    private Runnable refreshFragmentRunnable;

    private String contentPosId;

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, channel stays null and no content is requested.
        if (getArguments() == null) {
            return;
        }
        channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        contentPosName = getArguments().getString(CONTENT_POS_NAME);
        contentPosId = getArguments().getString(CONTENT_POS_ID);

        refreshData();
    }

    /**
     * Ignores the saved state that FragmentStatePagerAdapter hands back when a page is
     * re-instantiated, so a returning page starts without restored state.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
        // do nothing
    }

    /**
     * channle is stored as given. The tab fragments pass their whole tab entry here.
     */
    public static TabBaiduNewsItemFragment newInstance(String channle, boolean needRefresh, String contentPosName, String contentPosId) {

        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        bundle.putString(CONTENT_POS_NAME, contentPosName);
        bundle.putString(CONTENT_POS_ID, contentPosId);

        TabBaiduNewsItemFragment fragment = new TabBaiduNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Shows the fragment first, then stores the refresh action. Because commitNow adds the
     * fragment synchronously, a later refreshData finds it attached and runs the action instead of
     * loading again.
     */
    private Unit applyDpFragment(Fragment fragment, final Runnable refreshFragmentRunnable) {
        showDpFragment(fragment);
        this.refreshFragmentRunnable = refreshFragmentRunnable;
        return null;
    }

    /**
     * The fragment is remembered even when this page is not added, so refreshData later sees it
     * unattached and falls back to a load request.
     */
    private void showDpFragment(final Fragment fragment) {
        this.dpFragment = fragment;
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String tag = this + StringDecoder.decode(new byte[]{}, new byte[]{});
                // Any failure in the transaction is swallowed, and dpFragment stays set.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, fragment).commitNowAllowingStateLoss();
            } catch (Exception e) {
                // ignore
            }
        } else {
            if (getView() != null) {
            }
        }
    }

    /**
     * On the first view creation dpFragment is null, so a non-empty channel triggers
     * loadNewsContent. Once a content fragment is attached with a refresh action, later calls run
     * that action instead. An empty or null channel does nothing.
     */
    public void refreshData() {
        if (dpFragment != null && dpFragment.isAdded() && refreshFragmentRunnable != null) {
            refreshFragmentRunnable.run();
        } else {
            if (!TextUtils.isEmpty(channel)) {
                ComponentManager.Companion.getInstance().getSyhService().loadNewsContent(getContext(), contentPosId, channel, needRefresh, 2, new NewsContentLoadedCallback(this));
            }
        }
    }

    /**
     * Public entry point for the loaded content fragment and its refresh action. It returns null
     * as its Unit result.
     */
    public Unit onDpFragmentReady(Fragment fragment, Runnable refreshRunnable) {
        applyDpFragment(fragment, refreshRunnable);
        return null;
    }
}
