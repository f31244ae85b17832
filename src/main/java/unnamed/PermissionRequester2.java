/*
 * Requests one runtime permission and, once it is granted, registers two debug entries with the
 * SDK object from SdkLocator. The permission screen is shown full screen, and every rationale
 * prompt is answered by asking again. Any denial shows a toast, and a permanent denial also opens
 * an exit dialog.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.SdkInformationDisplay;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester2 {

    public static void requestDebugPermission(Activity activity) {
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((UtilsTransActivity activity1, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest)-> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // When the forever-denied list is non-empty the dialog is shown, and the
                        // toast below still appears for every denial.
                        if(!permissionsDeniedForever.isEmpty()) {
                            AppActionUtils.showDialogWithExit(activity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        ToastUtils2.showToastAsync(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        DebugModel debugClickModel = InformationDisplay.createDebugModel(activity);

                        DebugModel debugInfoModel = DebugModel.newDebugModel(activity, StringDecoder.decode(new byte[]{}, new byte[]{}),
                                () ->  SdkInformationDisplay.show(activity));

                        // Both debug models are added in the same chain, and flush is called once
                        // after both.
                        SdkLocator.getSdk(AppActionUtils.getApplication())
                                .add(debugClickModel)
                                .add(debugInfoModel)
                                .flush();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }

}
