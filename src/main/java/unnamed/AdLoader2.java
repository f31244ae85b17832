package unnamed;

/** The ad request token service (AdLoaderImpl): whether a token is ready, and fetching one for a slot. */
public interface AdLoader2 extends AppModule {

    boolean isAdReady();

    long getTimeout();

    void loadAd(String adSlot, CountdownListener listener);

    void loadAdWithSlot(String adMark, String adSlot, CountdownListener listener);

    /** The token. */
    String getAdType();
}
