// Stand-in for the Sensors Data analytics SDK (com.sensorsdata.analytics, refused by the registry). Analytics
// record nothing here: the SDK's own log, which is off unless the SDK is told to log, writes nothing.
package com.sensorsdata.analytics.android.sdk;

public final class SALog {

    private SALog() {
    }

    public static void printStackTrace(Exception e) {
    }
}
