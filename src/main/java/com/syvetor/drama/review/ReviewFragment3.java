/*
 * Builds a tab screen in which a single-row grid of icon-and-label tabs drives a ViewPager of
 * child fragments. initData fills the shared tabs list, mostly with fragments created through
 * ARouter plus one conditional news tab, and that same list feeds both the TabAdapter for the
 * strip and the CommonFragmentAdapter for the pager. The strip reads only each TabItem's selected
 * flag to choose its text color and icon. Taps go through setCurrentItem, which moves the pager
 * and then flips selected flags, rebinding only the rows that changed.
 */
package com.syvetor.drama.review;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import unnamed.DeviceInfoHelper;
import unnamed.StatusBarHelper;
import unnamed.StringDecoder;
import unnamed.TabPage;
import unnamed.WhitelistChecker;

/**
 * The class is registered with ARouter under this path, so it can be created by route instead of
 * by direct construction.
 */
@Route(path = "/Drama/ReviewFragment3")
public class ReviewFragment3 extends LayoutBaseFragment {

    private ViewPager viewPager;
    private RecyclerView rlTab;
    private TabAdapter tabAdapter;

    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Holds every tab in display order. A position in this list means the same entry in the strip
     * adapter and in the pager adapter, so one index passed to setCurrentItem and refreshTabUI
     * addresses both.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_3;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        StatusBarHelper.setLightStatusBar(getActivity());
        initView(view);
        initData();
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);
    }

    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // Clearing first keeps tabs from piling up if initData runs again on a recreated view.
        tabs.clear();

        // Each routed tab is built the same way: a route, a string extra made of the channel code
        // from DeviceInfoHelper plus a suffix, and two boolean extras. The cast assumes
        // navigation() yields a LayoutBaseFragment for this route. This first tab passes false
        // then true, which is the reverse of the other routed tabs.
        LayoutBaseFragment ad1 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getChannelCode(DebugConfig.getValue()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).navigation();
        TabItem<LayoutBaseFragment> item1 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), ad1);
        item1.selectedIconRes = R.drawable.review2_tab_look_tq_select;
        item1.unselectedIconRes = R.drawable.review2_tab_look_tq_unselect;
        tabs.add(item1);

        LayoutBaseFragment adYs = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getChannelCode(DebugConfig.getValue()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> itemYs = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), adYs);
        itemYs.selectedIconRes = R.drawable.review2_tab_look_ys_select;
        itemYs.unselectedIconRes = R.drawable.review2_tab_look_ys_unselect;
        tabs.add(itemYs);

        // The news tab is added only when AppConstants2.defaultBackoff is non-empty and neither
        // WhitelistChecker group check returns true. Otherwise the strip has four tabs instead of
        // five.
        if (!TextUtils.isEmpty(AppConstants2.defaultBackoff) && !WhitelistChecker.isInstalledGroupFive(getContext()) && !WhitelistChecker.isInstalledGroupTwo(getContext())) {
            TabItem item2 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), TabBaiduNewsFragment.newInstance(true));
            item2.selectedIconRes = R.drawable.review2_tab_look_sj_select;
            item2.unselectedIconRes = R.drawable.review2_tab_look_sj_unselect;
            tabs.add(item2);
        }

        LayoutBaseFragment ad2 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getChannelCode(DebugConfig.getValue()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> item3 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), ad2);
        item3.selectedIconRes = R.drawable.review2_tab_look_mw_select;
        item3.unselectedIconRes = R.drawable.review2_tab_look_mw_unselect;
        tabs.add(item3);

        LayoutBaseFragment ad3 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper.getChannelCode(DebugConfig.getValue()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
        TabItem<LayoutBaseFragment> item4 = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), ad3);
        item4.selectedIconRes = R.drawable.review2_tab_look_wd_select;
        item4.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
        tabs.add(item4);

        // Setting one grid column per tab keeps every tab in one row. This has to happen after the
        // conditional tab is decided: five columns with the news tab, four without it.
        rlTab.setLayoutManager(new GridLayoutManager(this.getContext(), tabs.size()));
        // Items are compared with TabItem.equals, which includes the selected flag, so a tab whose
        // selection changed is treated as a different item.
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
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // A limit of size minus one keeps every tab fragment alive once it has been created. With
        // five tabs the limit is four.
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tab taps go through setCurrentItem so that the pager page and the strip highlight change
        // together.
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setCurrentItem(position);
            }
        });
        // 默认选中第一个
        setCurrentItem(0);
    }

    /**
     * Walks every tab and only notifies rows whose flag actually changes. Switching from tab 0 to
     * tab 2 rebinds exactly rows 0 and 2, and re-selecting the current tab rebinds nothing. An
     * index outside 0 to size minus 1 just clears every selection.
     */
    private void refreshTabUI(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            if (i == index) {
                if (!tabs.get(i).selected) {
                    tabs.get(i).selected = true;
                    // A null payload makes the adapter rebind the whole row.
                    tabAdapter.notifyItemChanged(i, null);
                }
            } else if (tabs.get(i).selected) {
                tabs.get(i).selected = false;
                tabAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void setCurrentItem(int position) {
        // The pager moves first. refreshTabUI reads only the tabs list, so this order does not
        // change which flags end up set.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);
    }

    /**
     * Binds each TabItem to the tab row layout: the title, a text color chosen by the selected
     * flag, and the matching icon resource.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_3_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.title);
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so both
            // decoded values must be color strings.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            helper.setText(R.id.tv_tab_text, item.title);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }
    }

    /**
     * Pairs a page fragment with its title, its icon pair and its selection flag. It exposes the
     * fragment and title through TabPage, which the pager adapter receives as its list.
     */
    public static final class TabItem<T extends BaseFragment> implements TabPage {
        public final String title;
        private final T fragment;
        /**
         * These icon fields are set after construction, so a TabItem holds 0 for both icons until
         * they are assigned.
         */
        @DrawableRes
        public int selectedIconRes;
        @DrawableRes
        public int unselectedIconRes;

        /**
         * This flag is part of equals and hashCode, so toggling it changes both results for the
         * same TabItem.
         */
        public boolean selected;

        public TabItem(String title, final T fragment) {
            this.title = title;
            this.fragment = fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Equality covers every field: the ints and the boolean directly, and the title and
            // fragment through Objects.equals, which also treats two nulls as equal.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(title, tabItem.title) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            // Hashes the same five fields that equals compares, which keeps equal items producing
            // equal hashes.
            return Objects.hash(title, fragment, selectedIconRes, unselectedIconRes, selected);
        }

        @Override
        public Fragment fragment() {
            return fragment;
        }

        @Override
        public String title() {
            return title;
        }
    }
}
