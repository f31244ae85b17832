/*
 * Shows a titled row of news tabs above a swipeable pager, with one child page per channel, using
 * the layout variant with a title view. onViewCreated binds the views, sets the title text, may
 * size a status-bar spacer from the launch argument, and asks the component service to load the
 * tab list with a NewsTabs4LoadedCallback. onChannelsLoaded passes that list to addTabs, which
 * turns each entry into a TabEntry holding a TabBaiduNewsItemFragment, refills SHOW_TABS and
 * installs a new TabPagerAdapter over it. addTabs needs the views bound in onViewCreated.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NewsTabsRequest;
import unnamed.StatusBarHelper;
import unnamed.AppConfigManager;
import unnamed.StringDecoder;
import unnamed.NewsTabs4LoadedCallback;
import kotlin.Unit;

public class TabBaiduNewsFragment4 extends LayoutBaseFragment {


    private TabLayout newTopTab;
    private ViewPager viewPager;
    /**
     * The adapter holds this same list, so addTabs clears and refills it in place instead of
     * assigning a new one.
     */
    private final List<TabEntry> SHOW_TABS = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_fragment_layout_4;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.tab_news_view_pager);
        newTopTab = view.findViewById(R.id.news_top_tab);
        View view2 = view.findViewById(R.id.v_divider);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // The title is fixed text, set once each time the view is created.
        tvTitle.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}));

        // Only newInstance sets arguments. Without them the spacer keeps the height from the
        // layout.
        if (getArguments() != null) {
            boolean needTopMarginStatusBar = getArguments().getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            if (needTopMarginStatusBar) {
                // The params object is changed in place before the first layout pass, so no extra
                // setLayoutParams call is needed for the new height to be measured.
                final ViewGroup.LayoutParams lp = view.findViewById(R.id.status_bar).getLayoutParams();
                lp.height = StatusBarHelper.getStatusBarHeight(getActivity());
            }
        }

        view2.setBackgroundColor(getResources().getColor(R.color.color_cccccc));
        NewsTabsRequest baiduNewsTabsRequest = new NewsTabsRequest();
        baiduNewsTabsRequest.contentPos = StringDecoder.decode(new byte[]{}, new byte[]{});
        baiduNewsTabsRequest.configId = AppConfigManager.getInstance().getConfig().getId();
        // Until addTabs runs, the pager has no adapter and shows no pages.
        ComponentManager.Companion.getInstance().getSyhService().loadNewsTabs(getContext(), baiduNewsTabsRequest, new NewsTabs4LoadedCallback(this));
    }

    public static TabBaiduNewsFragment4 newInstance() {
        return newInstance(false);
    }

    /**
     * The flag is stored under a key decoded the same way as the one onViewCreated reads back,
     * where a missing flag defaults to false.
     */
    public static TabBaiduNewsFragment4 newInstance(boolean needTopMarginStatusBar) {
        Bundle args = new Bundle();
        TabBaiduNewsFragment4 fragment = new TabBaiduNewsFragment4();
        args.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), needTopMarginStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One tab: the title shown in the TabLayout, the channel part of the entry, and the page
     * fragment the adapter returns for it.
     */
    public static class TabEntry {
        public String title;
        public String channel;
        public Fragment fragment;

        public TabEntry(String title, String channel) {
            this.title = title;
            this.channel = channel;
        }
    }

    /**
     * A null list leaves the current tabs and adapter unchanged. The method always returns null as
     * its Unit result.
     */
    private Unit addTabs(List<String> items) {
        if (items != null) {
            SHOW_TABS.clear();
            for (String item : items) {
                // each item holds the tab title and the channel around a separator
                if (item.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String[] tmp = item.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    // For an entry of the form title, separator, channel, tmp[0] is the title and
                    // tmp[1] the channel. split takes the separator as a regular expression.
                    TabEntry entry = new TabEntry(tmp[0], tmp[1]);
                    // The page receives the whole entry, separator included, as its channel
                    // argument, with needRefresh set to true.
                    entry.fragment = TabBaiduNewsItemFragment.newInstance(item, true,
                            StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SHOW_TABS.add(entry);
                }
            }
            // A fresh adapter is built on every call over the shared SHOW_TABS list.
            TabPagerAdapter adapter = new TabPagerAdapter(this, SHOW_TABS);
            viewPager.setAdapter(adapter);
            // With 3 items, 2 neighbours are kept, so all pages stay in memory. The value counts
            // items, not kept tabs, and with 0 or 1 items it drops below 1, which ViewPager
            // replaces with its default of 1.
            viewPager.setOffscreenPageLimit(items.size() - 1);
            // Runs after setAdapter so the TabLayout gets one tab per page, titled by
            // getPageTitle.
            newTopTab.setupWithViewPager(viewPager);
        }
        return null;
    }

    /**
     * Serves the stored fragments in SHOW_TABS order instead of creating them in getItem. Pages
     * live in this fragment's child fragment manager.
     */
    public static class TabPagerAdapter extends FragmentStatePagerAdapter {

        private final List<TabEntry> tabs;

        public TabPagerAdapter(@NonNull Fragment fragment, List<TabEntry> tabs) {
            super(fragment.getChildFragmentManager());
            this.tabs = tabs;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public @NonNull Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public @Nullable CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        public List<TabEntry> getTabs() {
            return tabs;
        }
    }

    /**
     * Public entry point for the loaded channel list. It rebuilds the tabs and returns null as its
     * Unit result.
     */
    public Unit onChannelsLoaded(List<String> channels) {
        addTabs(channels);
        return null;
    }
}
