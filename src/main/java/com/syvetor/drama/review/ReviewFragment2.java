/*
 * Builds a screen with a row of tab buttons in a RecyclerView above a ViewPager of child pages.
 * onViewCreated first finds both views, then initData gets each page fragment through an ARouter
 * route and wraps it in a TabItem with its icons. The same tabs list then feeds both the tab
 * adapter and the pager adapter, so index i is tab row i and pager page i. Tapping a tab calls
 * setCurrentItem, which resumes or pauses the first video page it finds, moves the pager and flips
 * the selected flags so only the changed rows redraw.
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

import unnamed.DebugConfig;
import unnamed.DeviceInfoHelper2;
import unnamed.StatusBarHelper;
import unnamed.TabPage;
import unnamed.StringDecoder;

@Route(path = "/Drama/ReviewFragment2")
public class ReviewFragment2 extends LayoutBaseFragment {


    private AsyncListDiffer<TabItem<LayoutBaseFragment>> diffUtil;

    /**
     * Both views are assigned in initView and the adapter in initData, so none of these is usable
     * before onViewCreated has run.
     */
    private TabAdapter tabAdapter;
    private ViewPager viewPager;

    @Override
    public int layoutResID() {
        return R.layout.video_fragment_audit_review_2;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {




        super.onViewCreated(view, savedInstanceState);
        StatusBarHelper.setLightStatusBar(getActivity());

        // initView must come first because initData reads rlTab and viewPager straight away.
        initView(view);
        initData();
    }

    /**
     * The list is kept on the fragment instance and shared with both adapters, so it outlives each
     * view that onViewCreated builds.
     */
    private List<TabItem<LayoutBaseFragment>> tabs = new ArrayList<>();
    private RecyclerView rlTab;


    private void initData() {
        tabAdapter = new TabAdapter();
        rlTab.setAdapter(tabAdapter);
        // The view can be rebuilt while this fragment instance and its list survive, so clearing
        // here stops a second pass from appending duplicate tabs.
        tabs.clear();

          // navigation() returns the routed fragment as Object, so the cast only holds if the
          // route target is a LayoutBaseFragment.
          LayoutBaseFragment tab1 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
          TabItem<LayoutBaseFragment> tabItem = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tab1);
          tabItem.selectedIconRes = R.drawable.review2_tab_video_sj_select;
          tabItem.unselectedIconRes = R.drawable.review2_tab_video_sj_unselect;
          tabs.add(tabItem);

          // The second page gets its arguments through the builder: a string made from the channel
          // code plus a suffix, and a boolean set to false.
          LayoutBaseFragment tab2 = (LayoutBaseFragment) ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug()) + StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).navigation();
          TabItem<LayoutBaseFragment> tabwo = new TabItem<>(StringDecoder.decode(new byte[]{}, new byte[]{}), tab2);
          tabwo.selectedIconRes = R.drawable.review2_tab_look_wd_select;
          tabwo.unselectedIconRes = R.drawable.review2_tab_look_wd_unselect;
          tabs.add(tabwo);

        //设置tab
        rlTab.setLayoutManager(new GridLayoutManager(getContext(), tabs.size()));
        // Both callbacks use TabItem.equals, which also compares the mutable selected flag.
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

        // The pages are attached through the child fragment manager, so they live nested inside
        // this fragment.
        CommonFragmentAdapter<TabItem<LayoutBaseFragment>> adapter1 = new CommonFragmentAdapter<>(getChildFragmentManager(), tabs);
        viewPager.setAdapter(adapter1);
        //设置缓存，
        viewPager.setOffscreenPageLimit(tabs.size() - 1);
        // All three callbacks are empty, so the tab highlight and video resume and pause follow
        // only setCurrentItem, not a swipe.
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


        //列表点击跳转ViewPager
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The clicked row position is the same index into tabs and into the pager.
                setCurrentItem(position);
            }
        });
        // This sets the starting state: page 0 is shown and tab 0 is marked selected.
        setCurrentItem(0);

    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewPager);
        rlTab = view.findViewById(R.id.rl_tab);

    }

    //设置页面页脚
    private void refreshTabUI(int position) {
        // Only rows whose flag actually changes are notified. Going from tab 0 to tab 1 redraws
        // rows 0 and 1, while tapping tab 1 again redraws nothing.
        for (int t = 0; t < tabs.size(); t++) {
            //设置选中
            if (t == position) {
                if (!tabs.get(t).selected) {
                    tabs.get(t).selected = true;
                    tabAdapter.notifyItemChanged(t, null);
                }
            } else {
                if (tabs.get(t).selected) {
                    tabs.get(t).selected = false;
                    tabAdapter.notifyItemChanged(t, null);

                }
            }


        }
    }



    /**
     * 设置视图
     *
     * @param position 选中的页面位置
     **/
    private void setCurrentItem(int position) {

        //切换页面，判断stop和start

        for (int i = 0; i < tabs.size(); i++) {
            // The static accessor returns BaseFragment, so this cast assumes every tab was built
            // with a LayoutBaseFragment, as initData does.
            LayoutBaseFragment fragment = (LayoutBaseFragment) TabItem.getFragment(tabs.get(i));
            // The break ends the loop at the first tab holding either fragment type, so only that
            // one fragment is resumed or paused. With tab 0 a CSJVideoFragment and position 1, tab
            // 0 is paused and tab 1 is never checked.
            if (fragment instanceof CSJVideoFragment) {
                if (position == i) {
                    ((CSJVideoFragment) fragment).onVideoResume();
                } else {
                    ((CSJVideoFragment) fragment).onVideoPause();
                }
                break;

            } else if (fragment instanceof MyVideoFragment) {
                if (position == i) {
                    //我的
                    ((MyVideoFragment) fragment).onResume();
                } else {
                    //我的
                    ((MyVideoFragment) fragment).onPause();
                }
                break;
            }
        }

        // The pager moves before the tab flags are refreshed, and both use the same position.
        viewPager.setCurrentItem(position);
        refreshTabUI(position);


    }


    /**
     * Pairs a page fragment with its title, its two icon resources and a selection flag, and
     * exposes the fragment and title through TabPage.
     */
    public static final class TabItem<T extends BaseFragment> implements TabPage {
        public final String tabTitle;

        /**
         * 选中图标
         **/
        @DrawableRes
        public int selectedIconRes;

        /**
         * 未选中图标
         **/
        @DrawableRes
        public int unselectedIconRes;

        /**
         * This flag is changed only by refreshTabUI, and the adapter reads it to choose the colour
         * and the icon.
         */
        public boolean selected;
        private final T fragment;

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

        /**
         * Returns the fragment typed as BaseFragment, while the instance getFragment returns a
         * plain Fragment.
         */
        public static BaseFragment getFragment(TabItem tabItem) {
            return tabItem.fragment;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            TabItem<?> tabItem = (TabItem<?>) o;
            // Equality covers every field, including selected, so an item's equals and hashCode
            // results change once it is selected or deselected.
            return selectedIconRes == tabItem.selectedIconRes && unselectedIconRes == tabItem.unselectedIconRes && selected == tabItem.selected && Objects.equals(tabTitle, tabItem.tabTitle) && Objects.equals(fragment, tabItem.fragment);
        }

        @Override
        public int hashCode() {
            return Objects.hash(tabTitle, fragment, selectedIconRes, unselectedIconRes, selected);
        }
    }

    /**
     * The adapter binds each TabItem to the tab row layout and starts from an empty list, which
     * setNewDiffData later fills.
     */
    public static final class TabAdapter extends BaseQuickAdapter<TabItem<LayoutBaseFragment>, BaseViewHolder> {
        public TabAdapter() {
            super(R.layout.video_fragment_audit_review_2_tab, new ArrayList<>());
        }

        @Override
        public void convertPayloads(@NonNull BaseViewHolder helper, TabItem<LayoutBaseFragment> item, @NonNull List<Object> payloads) {
            // The three lines below redraw the same fields as convert, so a partial rebind shows
            // the same result as a full bind.
            super.convertPayloads(helper, item, payloads);
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            // Color.parseColor throws IllegalArgumentException if the chosen string is not a
            // colour it can parse.
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The icon follows the same selected flag as the text colour, so the two always change
            // together.
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);

        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, TabItem item) {
            // This is the full bind used when a row is first shown, and it sets the title, the
            // colour and the icon just as convertPayloads does.
            helper.setText(R.id.tv_tab_text, item.tabTitle);
            helper.setTextColor(R.id.tv_tab_text, Color.parseColor(item.selected ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})));
            helper.setImageResource(R.id.iv_tab_icon, item.selected ? item.selectedIconRes : item.unselectedIconRes);
        }

    }
}
