package unnamed;

/**
 * 广告上报接口。
 */
public interface AdReporter {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    void reportEvent(String hash, String scene, String chain, int code, String raw);
    
    void reportError(String hash, String scene, String cause);
    
    int sendReport(String hash, String scene, String extra, boolean success, boolean manual);
}
