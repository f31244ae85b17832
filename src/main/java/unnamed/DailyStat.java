package unnamed;

/** Daily and total counts of a statistic, with the time of the last one (stored as JSON). */
public class DailyStat {
    public int dailyCount;
    public int totalCount;
    public long lastTime;
}
