/*
 * Builds a review screen with a tab strip over a ViewPager of child fragments. initData fills the
 * shared tabs list with three or four TabItem entries, each holding a routed fragment, a title and
 * two icon resources. That same list backs both the RecyclerView tab strip (through TabAdapter)
 * and the pager's CommonFragmentAdapter. A tab tap goes to setCurrentItem, which moves the pager
 * and then flips each item's selected flag in refreshTabUI so that only the changed rows are
 * rebound.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.syvetor.basis.base.adapter.CommonFragmentAdapter;
import com.syvetor.basis.base.fragment.BaseFragment;
import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppConstants2;
import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper2;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.TabPage;
import unnamed.WhitelistChecker;

/**
 * 待审核页
 */
@Route(path = "/Drama/ReviewFragment4")
public class ReviewFragment4 extends LayoutBaseFragment {
    private ViewPager viewPager;
    private RecyclerView rlTab;
    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    private TabAdapter tabAdapter;
    /**
     * This list is shared by the tab adapter and the pager adapter, so its order is both the tab
     * order and the page order.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_4;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getActivity());
        // initView runs first because initData uses viewPager and rlTab right away.
        initView(rootView);
        initData();
    }

    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // The list field outlives the view, so clearing it stops a recreated view from stacking
        // duplicate tabs.
        tabs.clear();

        // Each page fragment comes from ARouter by path, with a string extra built from the
        // channel code plus a suffix and two boolean extras; the cast assumes the route yields a
        // LayoutBaseFragment.
        LayoutBaseFragment homeFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), homeFragment);
        tabItem.selectedIconRes = R.drawable.review4_topic_sel;
        tabItem.normalIconRes = R.drawable.review4_topic_nor;
        tabs.add(tabItem);
        // The news tab is added only when both the group-five check and the channel check are
        // false, so the tab count ends up as three or four.
        if(!WhitelistChecker.isInstalledGroupFive(getContext())&&!isKsdjZiXunHideChannel()){
            TabItem<LayoutBaseFragment> tabItemFragmentNews = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment4.newInstance());
            tabItemFragmentNews.selectedIconRes = R.drawable.review4_new_sel;
            tabItemFragmentNews.normalIconRes = R.drawable.review4_new_nor;
            tabs.add(tabItemFragmentNews);
        }

        LayoutBaseFragment textFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .navigation();

        TabItem<LayoutBaseFragment> textTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), textFragment);
        textTabItem.selectedIconRes = R.drawable.review4_text_sel;
        textTabItem.normalIconRes = R.drawable.review4_text_nor;
        tabs.add(textTabItem);

        // Routed like the earlier pages, but its two boolean extras carry true then false instead
        // of false then true.
        LayoutBaseFragment mineFragment = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{}))
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true)
                .withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false)
                .navigation();
        TabItem<LayoutBaseFragment> mineTabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), mineFragment);
        mineTabItem.selectedIconRes = R.drawable.review4_mine_sel;
        mineTabItem.normalIconRes = R.drawable.review4_mine_nor;
        tabs.add(mineTabItem);

        // One span per tab puts every tab in a single row; with four tabs each takes a quarter of
        // the width.
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));

        // Both callbacks compare with equals, which includes the mutable selected flag, so a tab
        // whose selection changed is treated as a different item.
        tabAdapter.setNewDiffData(new BaseQuickDiffCallback<TabItem<LayoutBaseFragment>>(tabs) {
            @Override
            public boolean areItemsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull TabItem<LayoutBaseFragment> oldItem, @NonNull TabItem<LayoutBaseFragment> newItem) {
                return oldItem.equals(newItem);
            }
        });

        // CommonFragmentAdapter is built as a raw type here, hence the unchecked suppression.
        @SuppressWarnings("unchecked")
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> fragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), tabs);
        viewPager.setAdapter(fragmentAdapter);
        // Keeps every page alive: with four tabs the limit is 3, so any page stays within reach of
        // the current one and switching does not destroy a child fragment.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Taps go through setCurrentItem, so the pager position and the tab highlight change
        // together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // Every TabItem starts unselected, so this call is what first highlights the first tab.
        setCurrentItem(0);
    }

    /**
     * 初始化view
     */
    private void initView(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        rlTab = (RecyclerView) rootView.findViewById(R.id.rl_tab);
    }

    /***
     * @return 是否是快手的特殊分包渠道
     */
    private boolean isKsdjZiXunHideChannel() {
        // True only when AppConstants2.defaultCursor equals the decoded string and at least one of
        // the four group checks holds.
        return AppConstants2.defaultCursor.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) && (WhitelistChecker.isInstalledGroupOne(getContext())||WhitelistChecker.isInstalledGroupFive(getContext())||WhitelistChecker.isInstalledGroupFour(getContext())||WhitelistChecker.isInstalledGroupThree(getContext()));
    }

    /**
     * Walks all tabs and sets selected only on the one at location; a location outside the list
     * clears every tab.
     */
    private void refreshTabUI(int location) {
        List<TabItem<LayoutBaseFragment>> oldData = tabs;
        // Example: with four tabs, moving from 0 to 2 clears tab 0 and sets tab 2, giving two
        // notifications while tabs 1 and 3 are left untouched.
        for (int i = 0; i < oldData.size(); i++) {
            if (i == location) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // Notifies only when the flag actually flips, so rows already in the right
                    // state are not rebound.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else {
                if (tabs.get(i).selected) {
                    tabs.get(i).selected = false;
                    tabAdapter.notifyItemChanged(i, null);
                }
            }
        }
    }

    private void setCurrentItem(int location) {
        // The pager moves before the tab rows are refreshed.
        viewPager.setCurrentItem(location);
        refreshTabUI(location);
    }

    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            // Starts with an empty list; rows arrive later through setNewDiffData.
            super(R.layout.video_fragment_audit_review_4_tab, new ArrayList<>());
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, TabItem<LayoutBaseFragment> item) {
            holder.setText(R.id.tv_tab_text, item.tabTitle);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // color format it accepts.
            holder.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The icon follows the same selected flag as the text color.
            holder.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // Payload binds redo the full title, color and icon binding, so the payload contents
            // are never read.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ?
                    StringDecoder.decode(new byte[]{}, new byte[]{}) :
                    StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.normalIconRes);
        }
    }

    /**
     * Couples one child fragment with the tab row's title, icons and selected state, and exposes
     * the fragment and title to the pager through TabPage.
     */
    public static final class TabItem<T extends BaseFragment> implements TabPage {

        /**
         * Returned by getFragment, which is how the pager adapter reaches the page for this tab.
         */
        private final T fragment;
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int normalIconRes;
        public final String tabTitle;
        /**
         * Defaults to false; only refreshTabUI changes it.
         */
        public boolean selected;

        public TabItem(String tabTitle, T fragment) {
            this.tabTitle = tabTitle;
            this.fragment = fragment;
        }


        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public String title() {
            return tabTitle;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Two items are equal only if the title, fragment, both icons and the selected flag
            // all match.
            return selectedIconRes == tabItem.selectedIconRes && normalIconRes == tabItem.normalIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // The hash includes selected, so it changes whenever the selection flips; a TabItem
            // used as a key in a hash-based map or set would not be found again after that.
            return Objects.hash(tabTitle, fragment, selectedIconRes, normalIconRes, selected);
        }

    }

}
