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
        onEvent(result);
    }

    default void onEvent(RequestConfig result) {
        onResult(result);
    }

    default void onUserInfo(UserInfo userInfo) {
    }
}
