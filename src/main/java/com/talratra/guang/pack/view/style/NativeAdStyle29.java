/*
 * Supplies a layout id and view lookups for one native ad style, and plugs an image renderer into
 * the banner container when the base class asks for a renderer. Four setters fill optional
 * app-information rows through one helper, which hides any row left without text. Each lookup
 * searches rootView at call time, so it returns null when rootView holds no view of that id.
 */
package com.talratra.guang.pack.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.R;

import unnamed.BannerImageRender;
import unnamed.NativeAdView3;

/**
 * Native ad style 29: image, title and button, with the app information that download ads must show (version,
 * developer, privacy policy and permissions links).
 */
public class NativeAdStyle29 extends NativeAdView3 {

    public NativeAdStyle29(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public int getLayoutId() {
        return R.layout.yg_sdk_native_ad_style_29;
    }

    @Override
    public void initRenderer() {
        // The renderer gets the container found at this moment, so rootView must already be set
        // when this runs.
        setRenderListener(new BannerImageRender(getBannerContainer()));
    }

    public TextView getTitleView() {
        return rootView.findViewById(R.id.tv_ad_title);
    }

    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.fl_ad_img);
    }

    public TextView getDescView() {
        return rootView.findViewById(R.id.tv_ad_desc);
    }

    public View getContentView() {
        return rootView.findViewById(R.id.tv_ad_btn);
    }

    public void setVersionName(String versionName) {
        setInfo(R.id.tv_ad_version_name, versionName);
    }

    public void setAuthorName(String authorName) {
        setInfo(R.id.tv_ad_author_name, authorName);
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        setInfo(R.id.tv_ad_privacy_agreement, privacyAgreement);
    }

    public void setPermissionsUrl(String permissionsUrl) {
        setInfo(R.id.tv_ad_permissions_url, permissionsUrl);
    }

    private void setInfo(int id, String text) {
        // A missing row is skipped quietly, so a layout without one of these ids still accepts all
        // four setters.
        TextView view = rootView.findViewById(id);
        if (view != null) {
            view.setText(text);
            // Null or empty text hides the row with GONE so it takes no space; any other text
            // shows it again, undoing an earlier hide.
            view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
