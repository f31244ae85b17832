/*
 * Base fragment that delays data loading until it is prepared and shown, and hands the visibility
 * logic to a LazyFragment proxy built around this instance. Lifecycle callbacks feed the proxy:
 * view and activity creation together mark it prepared, while resume and setUserVisibleHint report
 * visibility. The proxy's overrides route its callbacks back to the subclass's onVisible,
 * onInvisible and lazyFetchData. Each override also reports to the Sensors Data fragment tracker
 * where annotated, and it times its own body.
 */
package com.talratra.guang.content.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import unnamed.LazyFragment;
import unnamed.StringDecoder;

public abstract class LazyLoadFragment extends Fragment {
    /** Fragment View 是否已经创建 */
    private boolean mViewCreate = false;
    /** Activity 是否已经创建 */
    private boolean mActivityCreate = false;

    /** 懒加载代理，转发可见性与数据加载回调 */
    private LazyFragment lazyLoadProxyFragment = new LazyFragment(this) {

        // Calls the enclosing fragment's onVisible. The qualified this is needed because this
        // anonymous class declares its own onVisible.
        @Override
        public void onVisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onVisible();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365193L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onInvisible() {
            long startTime = System.currentTimeMillis();
            LazyLoadFragment.this.onInvisible();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365193L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // The proxy's lazy-load callback is the only place in this class that calls lazyFetchData,
        // so subclass fetching starts only when the proxy decides.
        @Override
        public void onLazyLoad() {
            long startTime = System.currentTimeMillis();
            lazyFetchData();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365193L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    @Keep
    public abstract void lazyFetchData();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onActivityCreated(savedInstanceState);
        mActivityCreate = true;
        // Preparation needs both the view and the activity. Whichever of onViewCreated and
        // onActivityCreated runs second calls markPrepared, so either order works.
        if (mViewCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        // Notifies the proxy on every resume, after super.onResume has completed.
        lazyLoadProxyFragment.keepVisibleHint();
        FragmentTrackHelper.trackFragmentResume(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        // Neither flag is ever cleared. If the view is created again while the activity flag is
        // set, markPrepared runs again.
        mViewCreate = true;
        if (mActivityCreate) {
            lazyLoadProxyFragment.markPrepared();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Keep
    public abstract void onVisible();

    @Keep
    public abstract void onInvisible();

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        // super runs first, so getUserVisibleHint already returns the new value when the proxy is
        // told that visibility changed.
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoadProxyFragment.onVisibilityChanged();
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Hidden changes go only to the tracker. This method does not notify the proxy, so show and
     * hide transactions reach onVisible or onInvisible only through other paths.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365193L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
