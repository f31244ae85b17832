package unnamed;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The WeChat module (sign-in and WeChat Pay), implemented by {@link WxLoginPayHandler} and registered
 * in {@link ModuleRegistry} under this name. The original code called it AuthService; that name is taken
 * here by the Alipay module, so the WeChat one is WxAuthService.
 */
public interface WxAuthService extends AppModule {
    /** WeChat's answer to a sign-in or payment request (from WXEntryActivity / WXPayEntryActivity). */
    void onWxResponse(int tempFrom, BaseResp resp);

    void registerListener(LoginListener delegate);

    void login(Context context, int tempFrom, LoginListener delegate);

    void dispatchResult(int tempFrom, RequestConfig result);

    void pay(Context context, String payInformation, PayCallback3 callback);
}
