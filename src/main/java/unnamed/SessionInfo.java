package unnamed;

/**
 * The record of one loader's load session: scene, strategy, expiry, price, start time and a dump of the
 * cache at the time, reported with the loader's events.
 */
public class SessionInfo {

    private String sceneName;
    private AdTimer strategy;
    private int expireTime;
    private double price;
    private long startTime;
    private String cacheDump;

    /** The scene the loader loads for. */
    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getSceneName() {
        return sceneName;
    }

    /** The fetch strategy of the chain the loader is in. */
    public void setStrategy(AdTimer strategy) {
        this.strategy = strategy;
    }

    /** How long the loaded ad stays valid. */
    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public AdTimer getStrategy() {
        return strategy;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCacheDump(String cacheDump) {
        this.cacheDump = cacheDump;
    }

    public String getCacheDump() {
        return cacheDump;
    }

    /** A summary of the session for logs. */
    public String getSummary() {
        return "scene=" + sceneName + ", price=" + price + ", expire=" + expireTime
                + (strategy != null ? ", strategy=" + strategy.getClass().getSimpleName() : "")
                + (cacheDump != null ? ", cache=" + cacheDump : "");
    }
}
