/*
 * Requests one runtime permission for an Activity and reacts to the result. On a grant it adds a
 * DebugModel item built from the Activity to the object from SdkLocator.getSdk and flushes it. On
 * a denial it shows a notice, and when any permission is denied for good it first shows an exit
 * dialog. getNetworkType is independent of the Activity and maps the current channel code to a
 * fixed string.
 */
package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.syvetor.main.debug.InformationEdit;
import com.talratra.guang.debugtools.model.DebugModel;

import java.util.List;

public class PermissionRequester {

    // ---- 字段 --------------------------------------------------------------
    private Activity          activity;   // 需要请求权限的 Activity

    /**
     * The stored Activity is used by every callback below and is not checked for null here.
     */
    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    // 根据渠道码返回对应字符串
    public static String getNetworkType() {
        // Compares the channel code with four candidates in order, and the first match wins; any
        // other code gives an empty string. equals is called on each candidate, so a null code
        // only fails to match, as long as the candidates are non-null.
        String channelCode = DeviceInfoHelper2.getChannelCode(true);

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (AppConstants2.defaultGroup.equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channelCode)) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return "";
    }

    public static Activity getActivity(PermissionRequester requester) {
        // Static accessor the anonymous callbacks use to reach the Activity.
        return requester.activity;
    }

    /**
     * The rationale handler always asks again instead of stopping. theme makes the helper screen
     * that hosts the system dialog full-screen, and request() starts the whole chain.
     */
    public void requestPermissionAndReport() {

        // 构造权限申请 ------------------------------------------------------------
        PermissionUtils.permission(
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                .rationale((act, request1) -> {
                    // 再次发起请求
                    request1.again(true);
                })
                .callback(new PermissionUtils.FullCallback() {

                    // Both lists come from PermissionUtils; a permanent denial shows the exit
                    // dialog and then the notice as well.
                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {

                        // 1. 如果有永久拒绝的权限
                        if (!deniedForever.isEmpty()) {
                            // The third argument is passed through unchanged to
                            // showDialogWithExit.
                            AppActionUtils.showDialogWithExit(
                                    PermissionRequester.getActivity(PermissionRequester.this),
                                    StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        }

                        // 2. 无论哪种拒绝都给出提示
                        ActivityNotices.show(
                                PermissionRequester.getActivity(PermissionRequester.this),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    // Runs only when every requested permission is granted. The item is built from
                    // the stored Activity, and flush is called after add.
                    @Override
                    public void onGranted(List<String> granted) {

                        // 已申请到全部所需权限，执行后续逻辑 --------------------------
                        SdkLocator.getSdk(AppActionUtils.getApplication())
                                .add(
                                        DebugModel
                                                .newDebugModel(
                                                        AppActionUtils.getApplication(),
                                                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                                                .appendItem(
                                                        InformationEdit.createItem(
                                                                PermissionRequester.getActivity(
                                                                        PermissionRequester.this))))
                                .flush();
                    }
                })
                .theme(ScreenUtils::setFullScreen)
                .request();
    }
}
