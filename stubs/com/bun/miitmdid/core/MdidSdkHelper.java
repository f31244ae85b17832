// Stand-in for the MSA (miitmdid) OAID SDK entry (com.bun.miitmdid; device-id SDK with native code, not served).
// A plain stand-in: the device here has no OAID service, so InitSdk tells the listener at once that OAID is
// not supported, with a supplier whose OAID is empty, and returns 0 (the call itself went through).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            IdSupplier none = () -> "";
            listener.OnSupport(false, none);
        }
        return 0;
    }
}
