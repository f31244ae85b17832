/*
 * Adapts a list of TabPage items to a FragmentPagerAdapter: position n gives the n-th page's
 * fragment and title. The list reference is held as given, so its size at each getCount call is
 * the page count.
 */
package com.syvetor.basis.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import unnamed.TabPage;

/**
 * ViewPager adapter over a list of tab pages: each gives its fragment and its title.
 */
public class CommonFragmentAdapter<T extends TabPage> extends FragmentPagerAdapter {

    private final List<T> pages;

    public CommonFragmentAdapter(@NonNull FragmentManager fm, List<T> pages) {
        // Only the shown page's fragment is resumed; the other fragments stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title();
    }
}
