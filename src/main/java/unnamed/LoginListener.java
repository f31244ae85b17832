package unnamed;

import com.talratra.guang.base.beans.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Hears a WeChat sign-in / payment: WeChat's response, the sign-in result (onResult and onEvent are
 * two names of it: override either) and the user info fetched after it.
 */
public interface LoginListener {
    void onResp(BaseResp baseResp);

    default void onResult(RequestConfig result) {
        try {
            if (getClass().getMethod("onEvent", RequestConfig.class).getDeclaringClass() != LoginListener.class) {
                onEvent(result);
            }
        } catch (NoSuchMethodException e) {
            // onEvent is public on every implementation
        }
    }

    default void onEvent(RequestConfig result) {
        try {
            if (getClass().getMethod("onResult", RequestConfig.class).getDeclaringClass() != LoginListener.class) {
                onResult(result);
            }
        } catch (NoSuchMethodException e) {
            // onResult is public on every implementation
        }
    }

    default void onUserInfo(UserInfo userInfo) {
    }
}
