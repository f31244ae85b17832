package unnamed;

/** Play-page tracking: the quit state of a drama and the unlock-dialog exposure (event 50), through {@link DramaTracker}. */
public final class DramaTrackUtil {
    private DramaTrackUtil() {
    }

    /** What the unlock dialog's exposure is reported with: DramaTracker's event-50 data under the play page's names. */
    public static class Track50Data extends DramaTracker.Track50Data {
        public DramaItem drama;
        public String source;
        public int guideGroup;
    }

    public static void trackQuitState(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        DramaTracker.trackQuitState(item, moduleName, moduleOrder, searchKeywords, quitState);
    }

    public static void track50(Track50Data data) {
        data.dramaItem = data.drama;
        data.popName = data.source;
        DramaTracker.trackTrack50Data(data);
    }
}
