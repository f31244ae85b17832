/*
 * Gives content fragments a fixed setup order. onCreateView inflates the subclass's layout and
 * keeps its root, then onViewCreated calls initView before initData, so the data step can use
 * views already looked up.
 */
package com.talratra.guang.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import unnamed.LoadingController;

/**
 * The base of the content fragments: inflates {@link #getLayoutId()}, then runs {@link #initView()} and
 * {@link #initData()}; the page's loading controller is handed in with {@link #setLoading}.
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;
    protected LoadingController mLoading;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    /**
     * Searches only the kept root, and returns null while no view has been inflated yet.
     */
    public View findViewById(int id) {
        return mRootView != null ? mRootView.findViewById(id) : null;
    }

    /**
     * Only stored here for subclasses to use.
     */
    public void setLoading(LoadingController loading) {
        this.mLoading = loading;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
