package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the last counts the ad core records (e.g. how many candidates a position had). */
public final class StatsRecorder {

    public static final String CANDIDATE_COUNT = "candidate_count";

    private static final StatsRecorder INSTANCE = new StatsRecorder();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static StatsRecorder getInstance() {
        return INSTANCE;
    }

    public void recordCount(String key, int count) {
        counts.put(key, count);
    }

    public int getCount(String key) {
        Integer count = counts.get(key);
        return count != null ? count : 0;
    }
}
