/*
 * Wraps UMeng social SDK calls for WeChat in AdCallback: login fetches the platform user info and
 * copies fields from the returned map into an AdResult, and logout deletes the stored WeChat
 * authorization. Results arrive asynchronously through a listener, and each SDK outcome maps to a
 * single callback method. A null callback makes every outcome a silent no-op.
 */
package unnamed;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class WechatAuthHelper {
    /**
     * 微信登录
     *
     * @param activity Activity
     * @param callback 回调
     */
    public static void loginWechat(Activity activity, final AdCallback callback) {
        // getPlatformInfo returns the user's profile map through onComplete. onStart is left empty
        // because the callback has no matching method.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Each field is read with a decoded key. A key absent from the map leaves that
                // field null rather than failing the login.
                if (callback != null) {
                    AdResult result = new AdResult();
                    result.openId = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.accessToken = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.refreshToken = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.expiresIn = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.unionId = map.get(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    result.gender = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.city = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.province = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.country = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.headImgUrl = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    result.nickName = map.get(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // The message joins the SDK's integer code and the throwable's message, with
                    // an empty string when no throwable is given.
                    callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + (throwable != null ? throwable.getMessage() : ""));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    // A cancel carries no data, so the callback learns only that the user backed
                    // out.
                    callback.onCancel();
                }
            }
        });
    }


    /**
     * 注销微信登录状态（微信登出）
     *
     * @param activity Activity
     * @param callback 回调（成功时可仅根据onSuccess做后续逻辑处理）
     */
    public static void logoutWechat(Activity activity, final AdCallback callback) {
        // deleteOauth clears the stored WeChat authorization. The SDK reports the outcome through
        // the same four listener methods used for login.
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (callback != null) {
                    // Success passes null, so logout callers must not read fields from the result.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (callback != null) {
                    // Only a fixed decoded message is passed, so the SDK's error code and
                    // throwable are not available to the callback.
                    callback.onError(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }

}
