// Stand-in for the Kuaishou ad SDK's KsScene: not served; a plain holder of the request values.
package com.kwad.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * The values are only kept and no stub load reads the scene, while the Kuaishou SDK requests ads
 * for its position id.
 */
public final class KsScene {
    private final Builder builder;

    private KsScene(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private final long posId;
        private int adNum = 1;
        private int width;
        private String bidResponse;
        private Map<String, String> rewardCallbackExtraData = new HashMap<>();

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder setBidResponse(String bidResponse) {
            this.bidResponse = bidResponse;
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            this.rewardCallbackExtraData = extraData;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
