package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.Toast;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;


/**
 * The app's information in the debug menu: version, channel, device, user; clicking an entry
 * shows its value.
 */
public final class InformationDisplay {

    private InformationDisplay() {
    }

    /**
     * Builds a read-only "App info" page. Version, package, channel, device id, user id and device
     * model are gathered from the package manager, the ComponentManager services and Build.
     * infoItem turns each value into a button that is labelled "name: value" and shows that same
     * text in a toast when clicked.
     */
    public static DebugModel createDebugModel(Activity activity) {
        String version = "";
        // If the package info lookup throws, the version stays empty and the rest of the page is
        // still built.
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            // For example, versionName "1.2.0" with versionCode 12 shows as "1.2.0 (12)".
            version = info.versionName + " (" + info.versionCode + ")";
        } catch (Exception ignored) {
        }
        ComponentManager manager = ComponentManager.getInstance();
        return DebugModel.newDebugModel(activity, "App info")
                .appendItem(infoItem("Version", version))
                .appendItem(infoItem("Package", activity.getPackageName()))
                .appendItem(infoItem("Channel", manager.getSyhService().getChannel()))
                .appendItem(infoItem("Device id", manager.getSyhService().getDeviceIdentifier()))
                .appendItem(infoItem("User id", manager.getAccountService().getUserId()))
                .appendItem(infoItem("Device", Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE));
    }

    private static com.talratra.guang.debugtools.model.subitem.DebugModelItem infoItem(String name, String value) {
        // A null value shows as empty text, so a missing user id gives "User id: ". The label is
        // fixed when the item is built, so a value that changes later is not reflected.
        final String text = name + ": " + (value == null ? "" : value);
        return new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(text) {
            @Override
            public void onClick(Context context) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
