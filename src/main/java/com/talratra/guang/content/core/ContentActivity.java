/*
 * Shows one piece of remote content. The title, content id and session id come from the launching
 * intent, and the content id is used to fetch a ContentConfig whose type and platform pick the
 * fragment placed in the content container. While the request runs, a loading view is shown. A
 * null config or a network error swaps it for an error view whose refresh button repeats the
 * request. The activity is also the LoadingController handed to the chosen fragment, which then
 * toggles those views itself. A new intent reparses the extras and reloads.
 */
package com.talratra.guang.content.core;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.talratra.guang.base.BaseActivity;
import com.talratra.guang.content.R;
import com.talratra.guang.content.baidu.ContentBaiduInfoFragment;
import com.talratra.guang.content.base.model.ContentConfig;
import com.talratra.guang.content.base.model.ContentConfigPlatform;
import com.talratra.guang.content.base.model.ContentConfigType;
import com.talratra.guang.content.base.network.ContentNetworkController;
import com.talratra.guang.pack.view.CommonActionBar;
import com.talratra.guang.pack.view.CommonErrorView;

import unnamed.AdViewHost;
import unnamed.Callbacks;
import unnamed.ContentLoaderFactory;
import unnamed.TextInfo;
import unnamed.LoadingController;
import unnamed.LogUtil;
import unnamed.ModuleRegistry2;
import unnamed.StringDecoder;
import unnamed.ViewUtils2;

public class ContentActivity extends BaseActivity implements LoadingController {

    /**
     * These are bound in initView, so they stay null until setContentView and initView have run.
     */
    private CommonActionBar mActionBar;
    private View mLayoutLoading;
    private CommonErrorView mLayoutError;

    /**
     * parseData fills these from intent extras. A missing extra sets a field to null, and a null
     * intent keeps the previous values.
     */
    private String mTitle;

    private String mContentId;

    private String mSessionId;

    /**
     * The order matters. Extras are parsed before views exist. findViewById in initView needs the
     * layout to be set first. initSetup needs bound views because it attaches listeners and then
     * calls reset, which may start the first request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long gantT = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.content_sdk_activity_content);
        initView();
        initSetup();
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Overwrites the fields from the new intent and then reruns reset. Example: if the new intent
     * has no id extra, mContentId becomes null, so no request starts and the previous content
     * stays; an empty title also keeps the old action-bar title.
     */
    @Override
    public void onNewIntent(Intent intent) {
        long gantT = System.currentTimeMillis();
        super.onNewIntent(intent);
        parseData(intent);
        reset();
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void finish() {
        long gantT = System.currentTimeMillis();
        super.finish();
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The error view is hidden in every case. State 0 shows the loading view, and any other value
     * hides it. Example: changeLoading(1) leaves both views hidden, so only the content container
     * shows.
     */
    @Override
    public void changeLoading(int state) {
        long gantT = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutError);
        if (state == 0) {
            ViewUtils2.show(mLayoutLoading);
        } else {
            ViewUtils2.hide(mLayoutLoading);
        }
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Mirrors changeLoading: the loading view is always hidden, state 0 shows the error view, and
     * any other value hides it.
     */
    @Override
    public void changeError(int state) {
        long gantT = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutLoading);
        if (state == 0) {
            ViewUtils2.show(mLayoutError);
        } else {
            ViewUtils2.hide(mLayoutError);
        }
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initData() {
        long gantT = System.currentTimeMillis();
        Intent intent = getIntent();
        parseData(intent);
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void parseData(Intent intent) {
        long gantT = System.currentTimeMillis();
        if (intent == null) {
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Each field is read from its own extra key, and getStringExtra yields null when that key
        // is absent.
        mTitle = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mContentId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        mSessionId = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initView() {
        long gantT = System.currentTimeMillis();
        mActionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        mLayoutLoading = findViewById(R.id.content_sdk_content_layout_loading);
        mLayoutError = findViewById(R.id.content_sdk_content_layout_error);
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void initSetup() {
        long gantT = System.currentTimeMillis();
        // The back button ends the activity through finish and then reports the click to the
        // Sensors analytics SDK.
        mActionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long gantT = System.currentTimeMillis();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long gantC = System.currentTimeMillis() - gantT;
                if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        });
        // Refresh retries with whatever mContentId holds now, without the emptiness check that
        // reset applies.
        mLayoutError.setRefrshBtClickListner(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                long gantT = System.currentTimeMillis();
                loadDataFromNetwork();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                long gantC = System.currentTimeMillis() - gantT;
                if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        // Runs last so that the first load starts only after both click listeners are attached.
        reset();
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Applies the current fields to the screen. An empty title leaves the action bar unchanged,
     * and an empty content id starts no request.
     */
    private void reset() {
        long gantT = System.currentTimeMillis();
        if (!TextUtils.isEmpty(mTitle)) {
            mActionBar.setTitle(mTitle);
        }

        if (!TextUtils.isEmpty(mContentId)) {
            loadDataFromNetwork();
        }
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Puts the screen into the loading state, then builds a fresh ContentNetworkController for
     * each call. The session id is set before getContentConfig, and both callbacks are attached
     * before fetchData starts the request; results arrive later through those callbacks.
     */
    private void loadDataFromNetwork() {
        long gantT = System.currentTimeMillis();
        ViewUtils2.hide(mLayoutError);
        ViewUtils2.show(mLayoutLoading);
        ContentNetworkController controller = new ContentNetworkController(this);
        controller.setSessionId(mSessionId);
        controller.getContentConfig(mContentId).setSuccessCallback(new Callbacks.ResponseListener<ContentConfig>() {
            @Override
            public void onResponse(ContentConfig config) {
                long gantT = System.currentTimeMillis();
                // A null config is handled like a failed request: loading is hidden, the error
                // view is shown and refresh becomes available.
                if (config == null) {
                    ViewUtils2.hide(mLayoutLoading);
                    ViewUtils2.show(mLayoutError);
                    long gantC = System.currentTimeMillis() - gantT;
                    if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                // Copies the activity's session id onto the config, so the fragment that receives
                // the config carries the same session.
                config.setSessionId(mSessionId);
                showContent(config);
                long gantC = System.currentTimeMillis() - gantT;
                if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).setErrorCallback(new Callbacks.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long gantT = System.currentTimeMillis();
                ViewUtils2.hide(mLayoutLoading);
                ViewUtils2.show(mLayoutError);
                LogUtil.logException(error);
                long gantC = System.currentTimeMillis() - gantT;
                if (gantC > 1715155359826L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }).fetchData();
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Chooses a fragment from the config. INFO on BAIDU gets a ContentBaiduInfoFragment with the
     * config in its arguments. HOT_SEARCH on BAIDU gets a fragment from the registered
     * ContentLoaderFactory. Any other pair only logs the type, adds no fragment and does not hide
     * the loading view.
     */
    private void showContent(ContentConfig config) {
        long gantT = System.currentTimeMillis();
        if (config == null) {
            ViewUtils2.hide(mLayoutLoading);
            ViewUtils2.show(mLayoutError);
            long gantC = System.currentTimeMillis() - gantT;
            if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        String type = config.type;
        String platform = config.platform;
        String contentPosId = config.contentPosId;
        // equals is called on the constant, so a null type or platform simply fails the match and
        // falls through to a logging branch.
        if (ContentConfigType.INFO.getType().equals(type)) {
            // 目前只支持百度的
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(new byte[]{}, new byte[]{}), config);
                fragment.setArguments(bundle);
                // Passes this activity as the LoadingController, so the fragment decides when the
                // loading view goes away.
                fragment.setLoading(this);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace swaps out any fragment already in the container, so a reload or a new
                // intent does not stack content.
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                // commitAllowingStateLoss lets the transaction run even if the response arrives
                // after the activity has saved its state; in that case the change may be lost on
                // restore.
                transaction.commitAllowingStateLoss();
            } else {
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) { // 热搜
            // 目前只支持百度的
            if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                // The request is built from the config's contentPosId, and the module's loader
                // turns it, together with the config, into a fragment.
                TextInfo infoRequest = TextInfo.newBuilder(contentPosId).build();
                Fragment fragment = ModuleRegistry2.getModule(ContentLoaderFactory.class).createLoader(this, infoRequest, config).createFragment(String.valueOf(1090));
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content_sdk_content_layout_content, fragment);
                transaction.commitAllowingStateLoss();
                // A fragment that accepts a LoadingController is handed the activity so that it
                // hides the loading view itself. Otherwise the loading view is hidden at once.
                if (fragment instanceof AdViewHost) {
                    ((AdViewHost) fragment).setLoading(this);
                } else {
                    ViewUtils2.hide(mLayoutLoading);
                }
            } else {
                LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
            }
        } else {
            // For an unknown type, the logged message carries the type, and nothing here hides the
            // loading view.
            LogUtil.logErrorMessage(StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
        }
        long gantC = System.currentTimeMillis() - gantT;
        if (gantC > 1715155359827L) System.out.println(gantC + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
