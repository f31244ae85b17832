// Stand-in for the GDT ad SDK's GDTAdSdk: not served; init keeps the context, the manager answers with a plain
// buyer id and reports that no app install / open dialog is pending.
package com.qq.e.comm.managers;

import android.content.Context;

import java.util.Map;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

import standin.ads.AdStandIn;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static void init(Context context, String appId) {
        AdStandIn.remember(context);
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    /** What getGDTAdManger() hands out. */
    public static final class Manager {
        /** Answer of showOpenOrInstallAppDialog when no downloaded app waits to be installed or opened. */
        public static final int NO_APP = 0;

        private Manager() {
        }

        public String getBuyerId(Map<String, Object> extra) {
            return "gdt-standin-buyer";
        }

        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return NO_APP;
        }
    }
}
