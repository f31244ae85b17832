// Stand-in for the app's MyVideoView in package xyz.doikki.videoplayer.player (a dkplayer video view that no
// artifact holds). It is the served dkplayer-java BaseVideoView (the base of its VideoView), plus what the app
// calls on top: the source URL from before caching (setOriginUrl), and an OnInfoListener told when the first
// video frame is drawn (the player's MEDIA_INFO_RENDERING_START).
package xyz.doikki.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;

public class MyVideoView<P extends AbstractPlayer> extends BaseVideoView<P> {

    public interface OnInfoListener {
        void onInfoRenderingStart();
    }

    private OnInfoListener onInfoListener;
    private String originUrl;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInfoListener(OnInfoListener listener) {
        this.onInfoListener = listener;
    }

    /** The video's own URL, kept beside the (possibly cached, local) URL given to setUrl. */
    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        if (what == AbstractPlayer.MEDIA_INFO_RENDERING_START && onInfoListener != null) {
            onInfoListener.onInfoRenderingStart();
        }
    }
}
