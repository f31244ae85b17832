// Stand-in for the Tongdun risk SDK (cn.tongdun.mobrisk.TDRisk; device risk SDK with native code, not served).
// A plain stand-in: it takes the options and, collecting nothing about the device, has an empty black box,
// which it gives both to the callback (at once) and from getBlackBox().
package cn.tongdun.mobrisk;

import android.content.Context;

public final class TDRisk {

    public static final int COUNTRY_CN = 1;

    private TDRisk() {
    }

    public static void initWithOptions(Context context, Builder builder) {
    }

    public static void getBlackBox(TDRiskCallback callback) {
        if (callback != null) {
            callback.onEvent("");
        }
    }

    public static String getBlackBox() {
        return "";
    }

    public static class Builder {

        public Builder partnerCode(String partnerCode) {
            return this;
        }

        public Builder appKey(String appKey) {
            return this;
        }

        public Builder country(int country) {
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }
    }
}
