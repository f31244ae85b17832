package com.talratra.guang.adcore.ad.data;

import java.util.List;

/**
 * Which positions to load ahead at start, and how many at a time. Parsed by fastjson.
 */
public class PreLoadBean {

    public int adLoadQueueSize;

    public List<AdConfigBean> positionList;

    /** One position to load ahead: its id, or its virtual id when it has one. */
    public static class AdConfigBean {
        public String adPosId;
        public String vAdPosId;

        @Override
        public String toString() {
            return adPosId + "/" + vAdPosId;
        }
    }
}
