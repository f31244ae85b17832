// Stand-in for Alipay's AuthTask (com.alipay.sdk.app, sign-in SDK that needs the Alipay app, not served). A plain
// stand-in: with no Alipay app there is no one to grant the authorisation, so authV2 answers as Alipay does when
// the user backs out, resultStatus "6001" with no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public synchronized Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "user cancelled");
        result.put("result", "");
        return result;
    }
}
