// Stand-in for the GDT ad SDK's NativeExpressADView: not served; a plain placeholder view; render reports render
// success, attaching it reports the exposure and tapping it the click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.IBidding;

import standin.ads.AdStandIn;

/**
 * A plain placeholder view; unlike the SDK, render reports success without rendering anything,
 * exposure fires once on the first attach, and the bound price is a fixed value.
 */
public class NativeExpressADView extends FrameLayout implements IBidding {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        View placeholder = AdStandIn.placeholder(context, "GDT", Color.rgb(25, 118, 210));
        if (placeholder != null) {
            addView(placeholder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    public AdData getBoundData() {
        return new AdData() {
            @Override
            public int getECPM() {
                return AdStandIn.ECPM;
            }

            @Override
            public String getECPMLevel() {
                return String.valueOf(AdStandIn.ECPM);
            }
        };
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    public void render() {
        if (listener != null) {
            AdStandIn.post(() -> listener.onRenderSuccess(NativeExpressADView.this));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && listener != null) {
            exposed = true;
            AdStandIn.post(() -> listener.onADExposure(NativeExpressADView.this));
        }
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Win and loss notices are dropped here and nothing is sent.
     */
    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String winnerId) {
    }
}
