/*
 * Wraps a ListView in a SwipeRefreshLayout and adds a footer row that shows either a loading row
 * or a tap-to-retry row, and reports both the pull gesture and reaching the end of the list to one
 * OnLoadMoreListener. Each constructor calls initView, which builds the whole view tree once.
 * onScroll records how far the list is shown, and onScrollStateChanged uses that when scrolling
 * stops to start a load. The loading flag is the shared state: it is set when a load starts and
 * cleared by finishLoading or updateFooter, and until one of those is called no further onLoadMore
 * is sent.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.StringDecoder;
import unnamed.TimedFloatConverter;

public final class ContentBaiduInfoLoadView extends LinearLayout implements AbsListView.OnScrollListener {
    private SwipeRefreshLayout refreshLayout = null;
    private ListView listView = null;
    private OnLoadMoreListener loadListener = null;
    private ViewGroup footerLayout = null;
    private View loadingLayout = null;
    private View retryLayout = null;
    /**
     * One past the index of the last visible row, as reported by onScroll; onScrollStateChanged
     * compares it with totalItemCount to detect that the end of the list is on screen.
     */
    private int visibleEndIndex = 0;
    private int totalItemCount = 0;
    /**
     * True from the moment onLoadMore is requested until finishLoading or updateFooter runs; it
     * blocks duplicate load requests and tells updateFooter whether a load was still pending.
     */
    private boolean loading = false;

    public ContentBaiduInfoLoadView(Context context) {
        super(context);
        this.initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet set) {
        super(context, set);
        this.initView(context);
    }

    public ContentBaiduInfoLoadView(Context context, @Nullable AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        this.initView(context);
    }

    /**
     * Builds the view tree: refreshLayout holds listView, and listView's footer is a FrameLayout
     * in which the retry row and the loading row are stacked. Both rows start GONE, so the footer
     * shows nothing until a load starts.
     */
    private void initView(Context context) {
        long startTime = System.currentTimeMillis();
        LinearLayout loadLayout = new LinearLayout(context);
        ProgressBar loadingImage = new ProgressBar(context);
        TextView loadingText = new TextView(context);
        TextView retryText = new TextView(context);
        LinearLayout tipsLayout = new LinearLayout(context);
        SwipeRefreshLayout refreshLayout = new SwipeRefreshLayout(context);
        ListView listView = new ListView(context);
        ViewGroup footerLayout = new FrameLayout(context);
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.loadingLayout = loadLayout;
        this.retryLayout = tipsLayout;
        int textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setTextColor(textColor);
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        retryText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        retryText.setTextColor(textColor);
        retryText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        loadLayout.setOrientation(HORIZONTAL);
        // 17 is Gravity.CENTER and 8 is View.GONE.
        loadLayout.setGravity(17);
        loadLayout.setVisibility(8);
        tipsLayout.setOrientation(HORIZONTAL);
        tipsLayout.setGravity(17);
        tipsLayout.setVisibility(8);
        // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the rows fill the footer's width while
        // their contents keep their natural size.
        LinearLayout.LayoutParams imgParam = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams txtLoadParam = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams txtTipsParam = new LinearLayout.LayoutParams(-2, -2);
        LinearLayout.LayoutParams refreshParam = new LinearLayout.LayoutParams(-1, -1);
        ViewGroup.LayoutParams listParam = new ViewGroup.LayoutParams(-1, -1);
        FrameLayout.LayoutParams loadParam = new FrameLayout.LayoutParams(-1, -2);
        FrameLayout.LayoutParams tipsParam = new FrameLayout.LayoutParams(-1, -2);
        // The margin comes from TimedFloatConverter applied to 6.0 and is set only around the
        // retry text.
        int margin = TimedFloatConverter.convertTimedLogged(6.0F);
        txtTipsParam.setMargins(margin, margin, margin, margin);
        loadLayout.addView(loadingImage, imgParam);
        loadLayout.addView(loadingText, txtLoadParam);
        tipsLayout.addView(retryText, txtTipsParam);
        footerLayout.addView(tipsLayout, tipsParam);
        footerLayout.addView(loadLayout, loadParam);
        // Because the footer is part of the list, it is counted in the totalItemCount that
        // onScroll receives, so the end is only reached once the footer row itself is visible.
        listView.addFooterView(footerLayout);
        refreshLayout.addView(listView, listParam);
        this.addView(refreshLayout, refreshParam);
        // Forwards the pull gesture to the listener's onRefresh; if no listener is set, the
        // spinner stays up until setRefreshing(false), finishLoading or updateFooter stops it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                long startTime = System.currentTimeMillis();
                if (ContentBaiduInfoLoadView.getLoadListener(ContentBaiduInfoLoadView.this) != null) {
                    ContentBaiduInfoLoadView.getLoadListener(ContentBaiduInfoLoadView.this).onRefresh();
                }

                long endTime = System.currentTimeMillis();
                long resultTime = endTime - startTime;
                if (resultTime > 1715155359824L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        listView.setOnScrollListener(this);
        // Tapping the retry row replays an idle scroll-state change. This requests the load again
        // only if the footer is still visible, a listener is set and loading is false;
        // updateFooter clears loading before showing this row.
        tipsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long startTime = System.currentTimeMillis();
                ContentBaiduInfoLoadView.this.onScrollStateChanged(ContentBaiduInfoLoadView.getListView(ContentBaiduInfoLoadView.this), 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long endTime = System.currentTimeMillis();
                long resultTime = endTime - startTime;
                if (resultTime > 1715155359824L) {
                    System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        // Measures the elapsed milliseconds and prints them only when they exceed a fixed
        // threshold; every method below repeats this pattern around its work.
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void setRefreshing(boolean refreshing) {
        long startTime = System.currentTimeMillis();
        this.refreshLayout.setRefreshing(refreshing);
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        boolean refreshing = this.refreshLayout.isRefreshing();
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return refreshing;
    }

    /**
     * Ends both kinds of loading at once: it stops the pull spinner, clears the flag so the next
     * idle-at-end can request again, and hides the whole footer.
     */
    public void finishLoading() {
        long startTime = System.currentTimeMillis();
        this.setRefreshing(false);
        this.loading = false;
        this.footerLayout.setVisibility(8);
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Disabling the refresh layout only stops the pull gesture; loading more at the end still
     * works, because it is driven by the scroll listener.
     */
    public void setRefreshEnabled(boolean enable) {
        long startTime = System.currentTimeMillis();
        this.refreshLayout.setEnabled(enable);
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Callers use this to set the adapter; the footer is already attached by initView.
     */
    public ListView getListView() {
        long startTime = System.currentTimeMillis();
        ListView result = this.listView;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public void setLoadListener(OnLoadMoreListener loadListener) {
        long startTime = System.currentTimeMillis();
        this.loadListener = loadListener;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * If a load is still pending, the loading row is swapped for the retry row so the user can tap
     * to try again. Otherwise the footer is hidden and the pull spinner stopped. In both cases
     * loading is cleared, which the retry tap needs in order to pass the check in
     * onScrollStateChanged.
     */
    public void updateFooter() {
        long startTime = System.currentTimeMillis();
        if (this.loading) {
            this.footerLayout.setVisibility(0);
            this.retryLayout.setVisibility(0);
            this.loadingLayout.setVisibility(8);
        } else {
            this.footerLayout.setVisibility(8);
            this.setRefreshing(false);
        }

        this.loading = false;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        long startTime = System.currentTimeMillis();
        // Example: firstVisibleItem 10 and visibleItemCount 5 give 15; with totalItemCount 15 the
        // last row, the footer, is on screen.
        this.visibleEndIndex = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        long startTime = System.currentTimeMillis();
        // Reached the end of the list while idle: show the loading footer and request more items
        if (this.totalItemCount == this.visibleEndIndex && scrollState == 0 && this.loadListener != null && !this.loading) {
            // The flag is set before the listener is called. A listener that answers at once with
            // finishLoading then clears it correctly, and any idle event that arrives before the
            // answer is ignored.
            this.loading = true;
            this.footerLayout.setVisibility(0);
            // The loading row and the retry row share the footer frame, so exactly one is made
            // visible here.
            this.loadingLayout.setVisibility(0);
            this.retryLayout.setVisibility(8);
            this.loadListener.onLoadMore();
        }

        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Static accessors that let the anonymous listeners in initView read the private fields; view
     * must not be null.
     */
    public static ListView getListView(ContentBaiduInfoLoadView view) {
        long startTime = System.currentTimeMillis();
        ListView result = view.listView;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    public static OnLoadMoreListener getLoadListener(ContentBaiduInfoLoadView view) {
        long startTime = System.currentTimeMillis();
        OnLoadMoreListener result = view.loadListener;
        long endTime = System.currentTimeMillis();
        long resultTime = endTime - startTime;
        if (resultTime > 1715155359824L) {
            System.out.println(resultTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * onLoadMore is called when scrolling stops with the end of the list shown, or on a retry tap;
     * onRefresh is called on the pull gesture. Each call should be answered with finishLoading or
     * updateFooter.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();

        void onRefresh();
    }
}
