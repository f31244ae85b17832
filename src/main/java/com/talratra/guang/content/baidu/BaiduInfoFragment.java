/*
 * Hosts a content feed inside a bare FrameLayout and wires it to a CpuAdHolder. Loading starts
 * only once both the root view and a TextInfo exist, whichever arrives first: onCreateView or
 * loadInfo. nativeLoadInfo takes the ContentConfig from the fragment arguments, or fetches it over
 * the network by the info's key. loadInfoView then builds the holder once and adds its view to the
 * container. Pause, resume, destroy and back-key events are passed on to the holder. Loading and
 * error states travel from the holder, through this fragment, to whatever LoadingController was
 * set with setLoading.
 */
package com.talratra.guang.content.baidu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.network.ContentNetworkController;

import unnamed.AdViewHost;
import unnamed.CpuAdHolder;
import unnamed.CpuRequestBuilder;
import unnamed.EventReporter3;
import unnamed.LoadErrorListener;
import unnamed.LoadingController;
import unnamed.ContentHost;
import unnamed.StringDecoder;
import unnamed.ResponseCallbacks;
import unnamed.TextInfo;

/**
 * 百度内容信息流页面
 */
public final class BaiduInfoFragment extends Fragment implements AdViewHost, LoadingController, ContentHost {

    /**
     * Last TextInfo given to loadInfo, kept so onCreateView can start loading when loadInfo was
     * called before the view existed.
     */
    private TextInfo mParams;
    /**
     * Root container, null until onCreateView runs; loadInfo checks it to decide whether loading
     * can start yet.
     */
    private ViewGroup mContentView;
    /**
     * Receiver for relayed loading and error states; while it is null, changeLoading and
     * changeError drop the state.
     */
    private LoadingController mPluginViewState;
    /**
     * Created at most once, in loadInfoView, and reused afterwards; null until a config has been
     * obtained, and every delegating method checks for that.
     */
    private CpuAdHolder mAdLayout;
    /**
     * Config last handed to loadInfoView, sent along with the event that requestData reports.
     */
    private ContentConfig mConfig;
    /**
     * Channel read from the arguments; if that is empty, loadInfoView fills it from the config's
     * channel id.
     */
    private String mChannel;

    /**
     * The root is created here empty; the feed view is added later by loadInfoView, possibly after
     * an asynchronous config fetch.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        mContentView = new FrameLayout(inflater.getContext());
        // Covers the case where loadInfo ran before the view existed and so only stored its
        // parameter.
        if (mParams != null) {
            nativeLoadInfo(mParams);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mContentView;
    }

    /**
     * The holder is destroyed before the fragment's own teardown; nothing happens if it was never
     * created.
     */
    @Override
    public void onDestroy() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.onDestroy();
        }
        super.onDestroy();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Not a Fragment callback, so the hosting screen has to call it; returns true only when a
     * holder exists and reports that it consumed the key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long startTime = System.currentTimeMillis();
        boolean b = mAdLayout != null && mAdLayout.onKeyBackDown(keyCode, event);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return b;
    }

    /**
     * The holder is paused after the fragment, and the tracking helper is told last.
     */
    @Override
    @SensorsDataInstrumented
    public void onPause() {
        long startTime = System.currentTimeMillis();
        super.onPause();
        if (mAdLayout != null) {
            mAdLayout.onPause();
        }
        FragmentTrackHelper.trackFragmentPause(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors onPause so the holder resumes together with the fragment.
     */
    @Override
    @SensorsDataInstrumented
    public void onResume() {
        long startTime = System.currentTimeMillis();
        super.onResume();
        if (mAdLayout != null) {
            mAdLayout.onResume();
        }
        FragmentTrackHelper.trackFragmentResume(this);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always stores the parameter, but starts loading now only if the view exists; otherwise
     * onCreateView picks it up. A null parameter clears the stored one and loads nothing.
     */
    public void loadInfo(TextInfo param) {
        long startTime = System.currentTimeMillis();
        mParams = param;
        if (mContentView != null && param != null) {
            nativeLoadInfo(param);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Needs mContentView to be non-null, which both callers ensure. The channel is read from the
     * arguments even when no config is there. When a fetch is needed, the view is built later in
     * the success callback, so this method returns before the feed exists.
     */
    private void nativeLoadInfo(@NonNull final TextInfo info) {
        long startTime = System.currentTimeMillis();
        Bundle bundle = getArguments();
        ContentConfig config = null;
        if (bundle != null) {
            config = (ContentConfig) bundle.getSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}));
            mChannel = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        if (config == null) {
            // 如果没有配置信息，从网络获取配置
            ContentNetworkController controller = new ContentNetworkController(mContentView.getContext());
            // The fetch is keyed by the info's key, and fetchData at the end of the chain starts
            // it only after both callbacks are attached.
            controller.getContentConfig(info.getKey()).setSuccessCallback(new ResponseCallbacks.SuccessCallback() {
                public void onConfigLoaded(ContentConfig config) {
                    long callbackStart = System.currentTimeMillis();
                    loadInfoView(info, config);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715155365224L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // The untyped result is cast to ContentConfig and handed to onConfigLoaded, which
                // builds the view.
                @Override
                public void onSuccess(Object result) {
                    long callbackStart = System.currentTimeMillis();
                    onConfigLoaded((ContentConfig) result);
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715155365224L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).setErrorCallback(new ResponseCallbacks.ErrorCallback() {
                // On failure no holder is created: the error state goes to the plugin controller,
                // and the error message goes to the info's layout listener, if it has one.
                @Override
                public void onError(VolleyError error) {
                    long callbackStart = System.currentTimeMillis();
                    BaiduInfoFragment.this.changeError(0);
                    LoadErrorListener listener = info.getLayout();
                    if (listener != null) {
                        listener.onLoadedError(error.getMessage());
                    }
                    long callbackElapsed = System.currentTimeMillis() - callbackStart;
                    if (callbackElapsed > 1715155365224L) {
                        System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }).fetchData();
        } else {
            // 使用参数中传入的配置
            loadInfoView(info, config);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Example: if the arguments held no channel and config.getChannelId() returns 1022, mChannel
     * becomes "1022"; with a null config it stays null. After the first call the holder is kept,
     * so a later config updates only mConfig and not the builder.
     */
    private void loadInfoView(TextInfo info, ContentConfig config) {
        long startTime = System.currentTimeMillis();
        mConfig = config;
        if (mAdLayout == null) {
            if (TextUtils.isEmpty(mChannel)) {
                mChannel = config == null ? null : String.valueOf(config.getChannelId());
            }
            CpuRequestBuilder builder = new CpuRequestBuilder(info, config, mChannel);
            mAdLayout = new CpuAdHolder(builder);
        }
        // A view is requested from the holder on every call and added below, so each completed
        // load adds one more child to the container.
        View adView = mAdLayout.createView(mContentView.getContext());
        AdViewHost holder = mAdLayout;
        if (holder == null) {
            changeLoading(4);
        } else {
            // Registers this fragment as the holder's loading controller, so its state changes
            // pass through changeLoading and changeError to mPluginViewState.
            holder.setLoading(BaiduInfoFragment.this);
        }
        // The feed view fills the whole FrameLayout.
        mContentView.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Before a holder exists this does nothing and reports no event; otherwise it asks for an ad
     * and reports mConfig under a fixed event name.
     */
    @Override
    public void requestData() {
        long startTime = System.currentTimeMillis();
        if (mAdLayout != null) {
            mAdLayout.requestAd();
            EventReporter3.create(StringDecoder.decode(new byte[]{}, new byte[]{})).report(mConfig).send();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Relays the holder's loading state; the int is passed through unchanged.
     */
    @Override
    public void changeLoading(int state) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeLoading(state);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Also called directly with 0 when the config fetch fails.
     */
    @Override
    public void changeError(int state) {
        long startTime = System.currentTimeMillis();
        if (mPluginViewState != null) {
            mPluginViewState.changeError(state);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registration works in either order: if the holder already exists it is re-pointed at this
     * fragment now, and otherwise loadInfoView does it when the holder is created.
     */
    @Override
    public void setLoading(LoadingController pluginViewState) {
        long startTime = System.currentTimeMillis();
        mPluginViewState = pluginViewState;
        AdViewHost hold = mAdLayout;
        if (hold != null) {
            hold.setLoading(BaiduInfoFragment.this);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until loadInfoView has created the holder.
     */
    @Override
    public CpuAdView getContentView() {
        long startTime = System.currentTimeMillis();
        CpuAdView cpuAdView = mAdLayout == null ? null : mAdLayout.getCpuAdView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cpuAdView;
    }

    /**
     * This and the two callbacks below only call the superclass and report the change to the
     * tracking helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        long startTime = System.currentTimeMillis();
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        long startTime = System.currentTimeMillis();
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365224L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
