/*
 * Maps each view role that BaseBannerView asks for to a fixed id in the standard ad layout, looked
 * up in the inherited rootView. Subclasses only pick the layout. Each getter runs findViewById on
 * every call and keeps nothing, so a layout that lacks an id gives null for that role.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talratra.guang.R;

/**
 * The native ad views over the SDK's standard ad layout: title, description, icon, media, call to action,
 * countdown, close and tag; each style names its layout.
 */
public abstract class StandardAdView extends BaseBannerView {

    /**
     * Only hands context and parent to BaseBannerView; no view is looked up here.
     */
    public StandardAdView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public ViewGroup getBannerContainer() {
        return rootView.findViewById(R.id.advanced_view_container);
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(R.id.ad_title);
    }

    @Override
    public TextView getDescView() {
        return rootView.findViewById(R.id.ad_des);
    }

    @Override
    public ImageView getIconView() {
        return rootView.findViewById(R.id.ad_icon);
    }

    @Override
    public TextView getCtaView() {
        return rootView.findViewById(R.id.default_btn);
    }

    @Override
    public TextView getCountdownView() {
        // The id must match the layout exactly as spelled here, or this getter gives null.
        return rootView.findViewById(R.id.native_interction_countdown_text);
    }

    @Override
    public View getCloseButton() {
        return rootView.findViewById(R.id.close_btn);
    }

    @Override
    public ImageView getAdTagView() {
        return rootView.findViewById(R.id.ad_tag);
    }
}
