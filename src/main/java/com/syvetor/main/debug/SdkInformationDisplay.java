/*
 * Shows an alert dialog with the version name and code from the SDK service, plus the name and
 * version code from the third-party content SDK service. Both services come from ComponentManager.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.ISyhService;
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService;

/**
 * Shows the versions of the SDKs the app runs on.
 */
public final class SdkInformationDisplay {

    private SdkInformationDisplay() {
    }

    public static void show(Activity activity) {
        // A null or finishing activity gets no dialog, because showing a window on a finishing
        // activity can fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ISyhService sdk = ComponentManager.getInstance().getSyhService();
        IThirdGGSdkService content = ComponentManager.getInstance().getThirdGGSdkService();
        // The message has two lines: "SDK: name (code)", then "Content SDK: name code".
        String message = "SDK: " + sdk.getSDKVersionName() + " (" + sdk.getSDKVersionCode() + ")\n"
                + "Content SDK: " + content.getSdkName() + " " + content.getSdkVersionCode();
        new AlertDialog.Builder(activity)
                .setTitle("SDK info")
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
