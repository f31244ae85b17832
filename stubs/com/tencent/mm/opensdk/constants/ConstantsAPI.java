// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk): a sign-in and payment SDK that hands requests to the
// WeChat app; the app only compares response types with these command codes.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
