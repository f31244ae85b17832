package unnamed;

import androidx.annotation.NonNull;

/** A high-ecpm rule of the user: from the start-th to the end-th finished reward video, the ecpm to reach. */
public class VideoAdStats {
    public long startVideoTimes;
    public long endVideoTimes;
    public String ecpm;

    @NonNull
    @Override
    public String toString() {
        return "VideoAdStats{startVideoTimes=" + startVideoTimes + ", endVideoTimes=" + endVideoTimes
                + ", ecpm=" + ecpm + '}';
    }
}
