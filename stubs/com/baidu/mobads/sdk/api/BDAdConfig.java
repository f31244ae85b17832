// Stand-in for the Baidu ad SDK's BDAdConfig: not served; init keeps the context.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import standin.ads.AdStandIn;

public class BDAdConfig {
    private final Context context;
    private final String appName;
    private final String appsid;

    private BDAdConfig(Context context, String appName, String appsid) {
        this.context = context;
        this.appName = appName;
        this.appsid = appsid;
    }

    /**
     * The real init starts the SDK with the appsid; here only the context is stored and appsid is
     * never read.
     */
    public void init() {
        AdStandIn.remember(context);
    }

    public static final class Builder {
        private String appName;
        private String appsid;

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(context, appName, appsid);
        }
    }
}
