package com.talratra.guang.pack.bean;

/**
 * A recorded bid of one priority slot: who bid (source and its session), at what ecpm and when, and whether
 * the ad was shown. Kept as JSON (fastjson) between runs.
 */
public class BidRecordBean {
    /** The id of the source that bid. */
    public String sessionId;
    public String sourceSessionId;
    public String sourceName;
    public String sourceType;
    public int priority;
    public double ecpm;
    public String codeSeatExtension;
    public boolean isLoadRequest;
    public long requestTime;
    public boolean isShowed;

    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceName, String sourceType, int priority,
                         double ecpm, String codeSeatExtension, boolean isLoadRequest, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceName = sourceName;
        this.sourceType = sourceType;
        this.priority = priority;
        this.ecpm = ecpm;
        this.codeSeatExtension = codeSeatExtension;
        this.isLoadRequest = isLoadRequest;
        this.requestTime = requestTime;
    }
}
