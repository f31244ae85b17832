package com.syvetor.drama.video;

/**
 * A page of the vertical video feed: bound to its video and told when it enters, leaves or is recycled.
 */
public interface TikTokBaseViewHolder {
    void onBind(ListVideoAdapter adapter, VideoShowBean item);

    void onAttachedToWindow();

    void onDetachedFromWindow();

    void onRecycled();
}
