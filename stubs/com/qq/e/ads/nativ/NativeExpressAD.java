// Stand-in for the GDT ad SDK's NativeExpressAD: not served; loading succeeds with plain placeholder express views.
package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import standin.ads.AdStandIn;

/**
 * Unlike the SDK, which requests ads for the given placement, this stub ignores size, posId and
 * token and never calls onNoAD; any load with a listener and context succeeds.
 */
public class NativeExpressAD {
    private final Context context;
    private final NativeExpressADListener listener;

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> ads);

        void onNoAD(AdError error);

        void onRenderSuccess(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = AdStandIn.context(context);
        this.listener = listener;
    }

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener,
                           String token) {
        this(context, size, posId, listener);
    }

    /**
     * Empty here, so the video option has no effect.
     */
    public void setVideoOption(VideoOption option) {
    }

    public void loadAD(int count) {
        if (listener == null || context == null) {
            return;
        }
        final List<NativeExpressADView> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(count, 1); i++) {
            ads.add(new NativeExpressADView(context, listener));
        }
        AdStandIn.post(() -> listener.onADLoaded(ads));
    }
}
