/*
 * Abstract native ad renderer that turns its clickable view into a close control. setNativeDate
 * binds the data through the parent class, makes the clickable view visible and attaches a click
 * handler. On click, the handler removes the ad's root view, and also its parent when the parent's
 * class name matches one of four names. It then tells the ad's listener that the ad closed and
 * reports the click to analytics.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class NativeAdView3 extends NativeAdRenderer {
    public NativeAdView3(Context context, ViewGroup rootView) {
        super(context, rootView);
    }

    /**
     * The parent is read before rootView is removed, because after removal getParent no longer
     * returns the container that needs checking.
     */
    @SensorsDataInstrumented
    private void handleCloseClick(NativeAdRenderer2<?> mNativeAdData, View view) {
        long startTime = System.currentTimeMillis();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            try {
                String parentClazzName = parent.getClass().getName();
                // 父容器为指定类型时一并移除
                if ((StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazzName)) ||
                        (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazzName)) ||
                        (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazzName)) ||
                        (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(parentClazzName))) {
                    ViewUtils2.removeFromParent(parent);
                }
            } catch (Exception ignore) { }
        }

        try{
            ViewUtils2.removeFromParent(rootView);
        } catch (Exception ignore) { }

        // The listener may be absent; in that case the close is only tracked.
        AdListener2 listener = mNativeAdData.getListener();
        if (listener != null) {
            listener.onAdClosed();
        }
        // Reports the click to the analytics auto-track helper, whichever branch ran above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        long swiftNumber = System.currentTimeMillis() - startTime;
        if(swiftNumber > 1715155360162L){
            System.out.println(swiftNumber + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The parent binding runs first. The close handler is attached only when both the data and a
     * clickable view exist; otherwise the view's visibility is left as it was.
     */
    @Override
    public void setNativeDate(final NativeAdRenderer2<?> mNativeAdData) {
        long startTime = System.currentTimeMillis();
        super.setNativeDate(mNativeAdData);
        // Native 广告事件监听设置
        // Native advertising event listener settings
        final View widgetView = getClickableView();
        if (mNativeAdData != null && widgetView != null) {
            widgetView.setVisibility(View.VISIBLE);
            // The lambda captures this mNativeAdData, so binding new data replaces the listener
            // with one that closes that data instead.
            widgetView.setOnClickListener(view -> handleCloseClick(mNativeAdData, view));
        }
        long swiftNumber = System.currentTimeMillis() - startTime;
        if(swiftNumber > 1715155360162L){
            System.out.println(swiftNumber + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
