/*
 * Asks for a runtime permission before opening the debug menu. When it is granted, the code builds
 * debug models from the debug helper classes and adds them in a chain to the manager returned by
 * SdkLocator for the application. It then adds the main business service's model if one exists and
 * calls flush. When it is denied, a toast is shown, preceded by the exit dialog if any permission
 * was denied forever. The request screen is made full screen through the theme callback.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.main.debug.DebugCreateJump;
import com.syvetor.main.debug.DebugCreateJumpAd;
import com.syvetor.main.debug.DebugCreateRoute;
import com.syvetor.main.debug.FunctionSwitch;
import com.syvetor.main.debug.InformationDisplay;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

/**
 * 调试工具 客户端
 */
public class DebugToolsLauncher {

    /**
     * 打开调试窗口
     */
    public static void showDebugMenu(final Activity hostActivity) {
        // The rationale callback always answers again(true), so whenever a rationale would be
        // offered the request is simply repeated rather than abandoned.
        PermissionUtils.permission(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((activity, shouldRequest) -> shouldRequest.again(true))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        // All five models are built from hostActivity before any is registered;
                        // the route model comes from the instance method getDebugModel, while the
                        // others use createDebugModel.
                        DebugModel appInfoModel = InformationDisplay.createDebugModel(hostActivity);
                        DebugModel routeModel = new DebugCreateRoute().getDebugModel(hostActivity);
                        DebugModel performanceModel = new DebugCreateJump().createDebugModel(hostActivity);
                        DebugModel adModel = new DebugCreateJumpAd().createDebugModel(hostActivity);
                        DebugModel propertyModel = InformationEdit.createDebugModel(hostActivity);

                        // The chain starts with a freshly built model holding the InformationEdit
                        // item, then the five prepared models and the FunctionSwitch model; each
                        // add returns the manager so the calls can chain.
                        DebugManager debugManager = SdkLocator.getSdk(AppActionUtils.getApplication())
                                .add(DebugModel.newDebugModel(AppActionUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                                        .appendItem(InformationEdit.createItem(hostActivity))
                                )
                                .add(adModel)
                                .add(appInfoModel)
                                .add(routeModel)
                                .add(performanceModel)
                                .add(propertyModel)
                                .add(FunctionSwitch.createDebugModel());
                        // The business service can return null, so its model is added only when
                        // present, and always after the fixed models.
                        DebugModel allFragmentModel = ComponentManager.Companion.getInstance().getMainBusinessService().getDebugModel();
                        if (allFragmentModel != null) {
                            debugManager.add(allFragmentModel);
                        }
                        // flush comes last, so it sees every model including the optional business
                        // one.
                        debugManager.flush();
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // A permanently denied permission cannot be requested again, so only that
                        // case gets the exit dialog; the toast is shown in both cases.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppActionUtils.showDialogWithExit(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }
                        ToastUtils2.showToastAsync(hostActivity, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                })
                .theme(activity -> ScreenUtils.setFullScreen(activity))
                .request();
    }
}
