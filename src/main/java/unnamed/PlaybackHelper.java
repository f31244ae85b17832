package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Readies a released video view for its next holder: takes it out of the container it was added to. */
public final class PlaybackHelper {
    private PlaybackHelper() {
    }

    public static void prepare(View videoView) {
        if (videoView != null && videoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
    }
}
