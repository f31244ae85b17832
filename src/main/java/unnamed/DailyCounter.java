package unnamed;

/** Daily and total counts of an event, with the time of the last one (stored as JSON). */
public class DailyCounter {
    public int dailyCount;
    public int totalCount;
    public long lastTime;
}
