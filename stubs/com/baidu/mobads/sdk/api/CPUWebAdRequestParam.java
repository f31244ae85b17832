// Stand-in for the Baidu ad SDK's CPUWebAdRequestParam: not served; a plain holder of the web content-feed request
// values.
package com.baidu.mobads.sdk.api;

/**
 * Only keeps its builder and reads none of the values set, so no web feed uses them, unlike the
 * Baidu SDK.
 */
public final class CPUWebAdRequestParam {
    private final Builder builder;

    private CPUWebAdRequestParam(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        private String customUserId;
        private CpuLpFontSize lpFontSize = CpuLpFontSize.REGULAR;
        private boolean lpDarkMode;
        private String city;
        private String subChannelId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setLpFontSize(CpuLpFontSize lpFontSize) {
            this.lpFontSize = lpFontSize;
            return this;
        }

        public Builder setLpDarkMode(boolean lpDarkMode) {
            this.lpDarkMode = lpDarkMode;
            return this;
        }

        public Builder setCityIfLocalChannel(String city) {
            this.city = city;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
