/*
 * Builds a debug settings panel whose items read and write values in a shared key-value store: a
 * debug switch, a float-window URL, an ecpm value and a device number. createDebugModel assembles
 * five items whose callbacks call the static getters and setters of this class. The upload button
 * shares one static LoadingV2Dialog across clicks: it is shown before the drama request and
 * dismissed in both network callbacks. Changing the device number first posts to a server, and
 * only on success stores the number, clears preferences and restarts the process.
 */
package com.syvetor.drama.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.dialog.LoadingV2Dialog;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.ProcessPhoenix;
import com.syvetor.drama.constant.DramaRouterPath;
import com.syvetor.drama.model.DramaNetModel;
import com.umeng.analytics.MobclickAgent;
import com.talratra.guang.debugtools.model.DebugModel;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemButtonFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemEditFac;
import com.talratra.guang.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.functions.Function1;
import unnamed.MainThreadHelper;
import unnamed.ResponseCallbacks;
import unnamed.SharedKeyValueStore;
import unnamed.StringDecoder;
import unnamed.ToastUtils2;
import unnamed.PreferenceStore;
import unnamed.HttpJsonClient;
import unnamed.CodeParser;
import unnamed.DramaInfo;
import unnamed.DeviceInfoHelper2;
import unnamed.AppActionUtils;
import kotlin.Unit;

public class DramaDebug {


    /**
     * The four key constants are final but have no initializer here; the static block at the end
     * of the class assigns each one from a decoded string when the class loads.
     */
    private static final String KEY_ECPM;


    private static void saveEcpm(String ecpm) {
        // The value is stored exactly as typed, with no numeric check, so anything entered in the
        // ecpm edit item is kept as a string.
        SharedKeyValueStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), ecpm);
    }

    public static String getEcpm() {
        // Returns an empty string when nothing is stored, and the ecpm edit item shows that as its
        // starting text.
        return SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static final String KEY_DEBUG_SWITCH;
    private static final String KEY_DEBUG_SWITCH_DEFAULT;


    public static boolean isDebugSwitchOn() {
        // Boolean.parseBoolean treats only a case-insensitive "true" as on, so any other stored
        // text reads as off. The second decoded string is the fallback used when the key has never
        // been written.
        return Boolean.parseBoolean(SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    private static final String KEY_FLOAT_WINDOW_URL;

    private static void saveFloatWindowUrl(String floatWindowUrl) {
        SharedKeyValueStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), floatWindowUrl);
    }


    /**
     * One dialog is shared by every click of the upload button and stays bound to the context it
     * was built with; onClick replaces it when the panel is opened from a different activity.
     */
    private static LoadingV2Dialog loadingDialog;

    public static LoadingV2Dialog getLoadingDialog() {
        return loadingDialog;
    }

    /**
     * Returns the dialog it just stored, so a caller can store and use it in one expression.
     */
    public static LoadingV2Dialog setLoadingDialog(LoadingV2Dialog dialog) {
        DramaDebug.loadingDialog = dialog;
        return loadingDialog;
    }

    public static String getFloatWindowUrl() {
        // An empty result makes the URL edit item fall back to DramaRouterPath's share path.
        return SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    private static void applyDeviceNumber(String deviceNumber) {
        // The raw number is stored first, even when it is empty, before any service is updated.
        SharedKeyValueStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceNumber);
        // An empty number, or one equal to a particular decoded string, is sent to the service as
        // an empty id; any other number is passed through unchanged.
        String deviceId = TextUtils.isEmpty(deviceNumber)
                || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(deviceNumber) ? "" : deviceNumber;
        ComponentManager.Companion componentModule = ComponentManager.Companion;
        componentModule.getInstance().getSyhService().setDeviceId(deviceId);
        DeviceInfoHelper2.clearCachedDeviceId();

        // The stored client id is read with a null default and is resent only when non-empty.
        // Integer.parseInt throws NumberFormatException out of this method if the stored value is
        // not numeric.
        String clientId = SharedKeyValueStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(clientId)) {
            componentModule.getInstance().getSyhService()
                    .updateClientId(Integer.parseInt(clientId), null, null);
        }

    }


    /**
     * The device-id edit item calls this only after the server has accepted the new code.
     */
    public static void setDeviceNumber(String s) {
        applyDeviceNumber(s);
    }

    private static void saveDebugSwitch(String booleanStr) {
        SharedKeyValueStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), booleanStr);
    }


    /**
     * 设置调试开关
     */
    public static void setDebugSwitch(String s) {
        // The switch item passes Boolean.toString output, "true" or "false", which isDebugSwitchOn
        // parses back.
        saveDebugSwitch(s);
    }

    /**
     * 设置浮窗地址
     */
    public static void setFloatWindowUrl(String s) {
        saveFloatWindowUrl(s);
    }

    /**
     * 设置ecpm
     */
    public static void setEcpm(String s) {
        saveEcpm(s);
    }

    public static DebugModel createDebugModel() {
        // The switch takes its initial state from isDebugSwitchOn. A toggle persists the new state
        // as a string and shows a toast.
        DebugModelItem iWeatherModuleSwitch = new DebugModelItemSwitchFac()
                .createItem(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return isDebugSwitchOn();
                    }

                    @Override
                    public boolean canClick() {
                        return true;
                    }

                    @Override
                    public void onChangeValue(Context context, boolean b) {
                        setDebugSwitch(Boolean.toString(b));
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });

        DebugModelItem iWeatherGecoErrorRate = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        String floatWindowUrl = getFloatWindowUrl();
                        // For example, if no URL has been saved, getFloatWindowUrl returns "" and
                        // the editor shows the share path; once a URL is saved, that URL is shown
                        // instead.
                        String defaultValue = TextUtils.isEmpty(floatWindowUrl) ? DramaRouterPath.instance.getSharePath() : floatWindowUrl;
                        return defaultValue;
                    }

                    @Override
                    public boolean onChangeValue(Context context, String toString) {
                        // Any string is accepted, including an empty one, and an empty URL makes
                        // defaultValue fall back to the share path again.
                        setFloatWindowUrl(toString);
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });
        DebugModelItem asyncCloudShowWeatherTestWindow =
                new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
                    @Override
                    public void onClick(final Context context) {
                        try {
                            ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // A new dialog is built when none exists, or when the existing one
                            // belongs to another activity. For example, opening the panel from
                            // activity A and then from activity B rebuilds the dialog for B, so it
                            // is never shown over a window it does not belong to.
                            if (getLoadingDialog() == null || ActivityUtils.getActivityByContext(getLoadingDialog().getContext()) != context) {
                                setLoadingDialog(new LoadingV2Dialog(context));
                                getLoadingDialog().setCancelable(true);
                            }
                            getLoadingDialog().show();
                            // The drama list arrives asynchronously through a Kotlin Function1,
                            // and the outer try/catch does not cover anything thrown inside it.
                            ComponentManager.Companion.getInstance().getThirdGGSdkService().getDramaService().requestAllDramas(context, new Function1<List<? extends DramaInfo>, Unit>() {
                                @Override public Unit invoke(List<? extends DramaInfo> gzdpDramas) {
                                    JSONArray array = new JSONArray();

                                    // number of dramas per type
                                    Map countByType = new HashMap<>();

                                    // Each drama becomes a JSON object holding its id, its title,
                                    // one fixed decoded value and its type.
                                    for (DramaInfo i : gzdpDramas) {
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.dramaId);
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.title);
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                                    StringDecoder.decode(new byte[]{}, new byte[]{}));
                                            object.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i.type);
                                        } catch (JSONException e1) {
                                        }

                                        // The map is raw, so the stored count is cast back to
                                        // Integer. The first drama of a type counts 0 to 1, so
                                        // three dramas of type X leave X mapped to 3.
                                        int count = countByType.containsKey(i.type) ? (Integer) countByType.get(i.type) : 0;
                                        count++;
                                        countByType.put(i.type, count);

                                        array.put(object);
                                    }
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                    countByType.toString();

                                    // The whole array is submitted in one request. Both callbacks
                                    // dismiss whatever dialog is current at that moment, which may
                                    // be a newer one if another click replaced it in the meantime.
                                    DramaNetModel.Companion.getInstance().submitArray(array, new ResponseCallbacks.SuccessCallback<JSONObject>() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            getLoadingDialog().dismiss();
                                            ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                        }
                                    }, new ResponseCallbacks.ErrorCallback() {
                                        @Override
                                        public void onError(VolleyError volleyError) {
                                            getLoadingDialog().dismiss();
                                            ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                                        }
                                    });
                                    // Returning null satisfies the Unit return type that Function1
                                    // needs when called from Java.
                                    return null;
                                }
                            });

                        } catch (Exception e) {
                        }
                    }
                });


        DebugModelItem iWeatherGecoInterruptValue = new DebugModelItemEditFac()
                .createItem(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return getEcpm();
                    }

                    @Override
                    public boolean onChangeValue(Context context, String toString) {
                        setEcpm(toString);
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return true;
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }
                });

        // The device id is read once, when the model is built, and its code form from
        // CodeParser.buildCode is shown as the editor's current value.
        String deviceId = DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication());

        DebugModelItem deviceIdSet = DebugModelItemEditFac.createJumpTest(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(CodeParser.buildCode(deviceId),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public boolean onChangeValue(Context context, String str) {

                // The typed text is turned into a code, and that code is appended to a decoded
                // base string to form the request URL.
                final String code = CodeParser.generateCode(str);
                String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + code;

                try {
                    // An empty code is rejected with a toast before any request is sent.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        return false;
                    }
                    // The post carries an empty JSON object as its body. Nothing is stored until
                    // the server answers with success.
                    HttpJsonClient.enqueuePost(false, url, new JSONObject(),
                            new ResponseCallbacks.SuccessCallback<JSONObject>() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    ToastUtils2.showToastAsync(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    // The order matters: the new number is applied, the top
                                    // activity's preferences are cleared, and only then is a
                                    // restart scheduled, so the new process starts with the new
                                    // id.
                                    setDeviceNumber(code);
                                    final Activity topActivity = ActivityUtils.getTopActivity();
                                    PreferenceStore.clearAll(topActivity);
                                    ToastUtils2.makeToast(topActivity, StringDecoder.decode(new byte[]{}, new byte[]{}), 0).show();
                                    // restart the process shortly so the new device id is used
                                    MainThreadHelper.postDelayed(() -> {
                                        MobclickAgent.onKillProcess(topActivity.getApplicationContext());
                                        ProcessPhoenix.triggerRebirth(topActivity);
                                    }, 2000L);

                                }
                            }, new ResponseCallbacks.ErrorCallback() {
                                // A failed request is ignored: nothing is stored and no toast is
                                // shown.
                                @Override
                                public void onError(VolleyError volleyError) {

                                }
                            });
                } catch (final Exception ignored) {
                }
                // Returns false even when the post was sent, because success is handled later in
                // the asynchronous callback.
                return false;
            }

        });
        // The panel lists the items in append order: switch, URL, upload button, ecpm, device id.
        return DebugModel
                .newDebugModel(AppActionUtils.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(iWeatherModuleSwitch).appendItem(iWeatherGecoErrorRate)
                .appendItem(asyncCloudShowWeatherTestWindow)
                .appendItem(iWeatherGecoInterruptValue).appendItem(deviceIdSet);
    }

    static {
        // Runs once at class load, so every key constant is set before any static method can use
        // it.
        KEY_ECPM = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_DEBUG_SWITCH = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_DEBUG_SWITCH_DEFAULT = StringDecoder.decode(new byte[]{}, new byte[]{});
        KEY_FLOAT_WINDOW_URL = StringDecoder.decode(new byte[]{}, new byte[]{});

    }
}
