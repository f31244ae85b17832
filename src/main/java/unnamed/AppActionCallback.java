package unnamed;

import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

/** Hears whether the user confirmed or cancelled installing / opening an ad's app. */
public interface AppActionCallback {
    void onConfirm(GdtApkType.Type type);

    void onCancel(GdtApkType.Type type);
}
