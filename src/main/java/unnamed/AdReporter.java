package unnamed;

/**
 * 广告上报接口。
 */
public interface AdReporter {
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /** Reports how long a step took (the report's detail, size and level). */
    static void reportElapsed(ReportData report) {
        AdEventReporter.sendCodeReport(report, report != null ? report.getDetailText() : null,
                report != null ? report.getLevel2() : 0, null);
    }

    void reportEvent(String hash, String scene, String chain, int code, String raw);
    
    void reportError(String hash, String scene, String cause);
    
    int sendReport(String hash, String scene, String extra, boolean success, boolean manual);
}
