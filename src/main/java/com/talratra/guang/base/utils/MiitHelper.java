package com.talratra.guang.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * Reads the device's OAID through the MSA (miitmdid) SDK and hands it to a listener, or an error code when
 * the device does not support it.
 */
public class MiitHelper {

    /** Error: the device does not support OAID. */
    public static final int ERROR_NOT_SUPPORTED = 1;
    /** Error: supported, but the OAID is empty. */
    public static final int ERROR_EMPTY = 2;
    /** Error: the SDK failed. */
    public static final int ERROR_SDK = 3;

    public interface OaidListener {
        void onOaidSuccess(@NonNull String oaid);

        void onOaidError(int code);
    }

    private final OaidListener listener;

    public MiitHelper(OaidListener listener) {
        this.listener = listener;
    }

    public void loadOaid(Context context) {
        try {
            MdidSdkHelper.InitSdk(context, false, (isSupport, supplier) -> onSupport(isSupport, supplier));
        } catch (Throwable t) {
            if (listener != null) {
                listener.onOaidError(ERROR_SDK);
            }
        }
    }

    private void onSupport(boolean isSupport, IdSupplier supplier) {
        if (listener == null) {
            return;
        }
        if (!isSupport || supplier == null) {
            listener.onOaidError(ERROR_NOT_SUPPORTED);
            return;
        }
        String oaid = supplier.getOAID();
        if (TextUtils.isEmpty(oaid)) {
            listener.onOaidError(ERROR_EMPTY);
        } else {
            listener.onOaidSuccess(oaid);
        }
    }
}
