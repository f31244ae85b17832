package unnamed;

/** Makes the load channel (AdInstance) of a kind of ad, and tells its priority. */
public interface AdInstanceFactory {

    AdInstance create(String adType);

    int getPriority(String adType);
}
