// Stand-in for the Baidu ad SDK's CpuAdView (its web content feed view): not served; a plain view listing a few
// news items built in code.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import standin.ads.AdStandIn;

public class CpuAdView extends LinearLayout {
    private static final int ITEMS = 8;

    private final int channelId;

    public CpuAdView(Context context, String appSid, int channelId, CPUWebAdRequestParam param) {
        super(context);
        this.channelId = channelId;
        setOrientation(VERTICAL);
        int pad = AdStandIn.dp(context, 12);
        setPadding(pad, pad, pad, pad);
    }

    /** Fills the view with the stand-in news list. */
    public void requestData() {
        removeAllViews();
        int pad = AdStandIn.dp(getContext(), 10);
        for (int i = 1; i <= ITEMS; i++) {
            TextView row = new TextView(getContext());
            row.setText("Stand-in news " + i + " (channel " + channelId + ")");
            row.setTextColor(Color.DKGRAY);
            row.setPadding(0, pad, 0, pad);
            addView(row);
        }
    }

    public boolean onKeyBackDown(int keyCode, KeyEvent event) {
        return false;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        removeAllViews();
    }
}
