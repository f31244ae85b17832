package unnamed;

/** Play-page tracking: the quit state of a drama and the unlock-dialog exposure (event 50), through {@link DramaTracker}. */
public final class DramaTrackUtil {
    private DramaTrackUtil() {
    }

    /** What the unlock dialog's exposure is reported with. */
    public static class Track50Data {
        public DramaItem drama;
        public String moduleName;
        public int moduleOrder;
        public String searchKeywords;
        public String source;
        public int guideGroup;
    }

    public static void trackQuitState(DramaItem item, String moduleName, int moduleOrder, String searchKeywords, String quitState) {
        DramaTracker.trackQuitState(item, moduleName, moduleOrder, searchKeywords, quitState);
    }

    public static void track50(Track50Data data) {
        DramaTracker.Track50Data tracked = new DramaTracker.Track50Data();
        tracked.dramaItem = data.drama;
        tracked.moduleName = data.moduleName;
        tracked.moduleOrder = data.moduleOrder;
        tracked.searchKeywords = data.searchKeywords;
        tracked.popName = data.source;
        DramaTracker.trackTrack50Data(tracked);
    }
}
