// Stand-in for the Baidu ad SDK's RequestParameters: not served; a plain holder of the request values.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds its builder without reading width, height or extras, so in this stub they shape no ad
 * request, unlike the Baidu SDK.
 */
public final class RequestParameters {
    private final Builder builder;

    private RequestParameters(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();
        private final Map<String, String> custExt = new HashMap<>();

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder addCustExt(String key, String value) {
            custExt.put(key, value);
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
