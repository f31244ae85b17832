// Stand-in for the Pangle (CSJ) ad SDK's TTAdDislike: not served; the stand-in shows no dislike dialog.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
