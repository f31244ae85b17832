// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout; only the 2.x API is served, in another
// package). A small working pull-to-refresh: a FrameLayout that puts its content (the children from the
// layout file) into the served androidx SwipeRefreshLayout, which does the dragging and shows its spinner in
// place of the header. A pull calls the OnRefreshListener with this layout; finishRefresh ends the refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final SwipeRefreshLayout swipe;
    private RefreshHeader refreshHeader;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipe = new SwipeRefreshLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count == 1) {
            View content = getChildAt(0);
            removeView(content);
            swipe.addView(content, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else if (count > 1) {
            // SwipeRefreshLayout takes one content view: several children share a frame, which counts as
            // scrolled down while any of them is
            final FrameLayout frame = new FrameLayout(getContext());
            while (getChildCount() > 0) {
                View child = getChildAt(0);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                removeViewAt(0);
                frame.addView(child, params);
            }
            swipe.addView(frame, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            swipe.setOnChildScrollUpCallback((parent, child) -> {
                for (int i = 0; i < frame.getChildCount(); i++) {
                    if (frame.getChildAt(i).canScrollVertically(-1)) {
                        return true;
                    }
                }
                return false;
            });
        }
        addView(swipe, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Keeps the header; SwipeRefreshLayout's spinner is what shows while refreshing. */
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        this.refreshHeader = header;
        return this;
    }

    public RefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        if (listener == null) {
            swipe.setOnRefreshListener(null);
        } else {
            swipe.setOnRefreshListener(() -> listener.onRefresh(SmartRefreshLayout.this));
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        swipe.setRefreshing(false);
        return this;
    }
}
