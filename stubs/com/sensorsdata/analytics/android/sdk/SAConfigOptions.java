// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics, refused by the registry). Analytics
// record nothing here: the start-up options the app builds are taken and not used.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {

    public SAConfigOptions(String serverUrl) {
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        return this;
    }

    public SAConfigOptions enableLog(boolean enableLog) {
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        return this;
    }
}
