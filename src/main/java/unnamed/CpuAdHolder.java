package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.mobads.sdk.api.CpuAdView;

/**
 * Holds the Baidu CPU (content) feed view of a news page: creates it from the request builder,
 * requests its content, passes the page's life and back key on, and tells the page its loading state.
 */
public class CpuAdHolder implements AdViewHost {
    /** Loading state codes of the content page: 0 shows the loading view, any other hides it. */
    private static final int STATE_LOADING = 0;
    private static final int STATE_LOADED = 4;

    private final CpuRequestBuilder builder;
    private CpuAdView cpuAdView;
    private LoadingController loading;

    public CpuAdHolder(CpuRequestBuilder builder) {
        this.builder = builder;
    }

    public View createView(Context context) {
        if (cpuAdView == null) {
            cpuAdView = new CpuAdView(context, builder.getSourceId(), builder.parseChannelId(), builder.buildWebRequestParam());
        }
        return cpuAdView;
    }

    public CpuAdView getCpuAdView() {
        return cpuAdView;
    }

    @Override
    public void setLoading(LoadingController loading) {
        this.loading = loading;
    }

    public void requestAd() {
        if (cpuAdView == null) {
            return;
        }
        if (loading != null) {
            loading.changeLoading(STATE_LOADING);
        }
        cpuAdView.requestData();
        if (loading != null) {
            loading.changeLoading(STATE_LOADED);
        }
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return cpuAdView != null && cpuAdView.onKeyBackDown(keyCode, event);
    }

    public void onResume() {
        if (cpuAdView != null) {
            cpuAdView.onResume();
        }
    }

    public void onPause() {
        if (cpuAdView != null) {
            cpuAdView.onPause();
        }
    }

    public void onDestroy() {
        if (cpuAdView != null) {
            cpuAdView.onDestroy();
            cpuAdView = null;
        }
    }
}
