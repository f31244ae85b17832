/*
 * Forwards every UserService call to one UserSessionManager. It adapts the interface's Callbacks
 * listeners to the delegate's own listener types and otherwise passes arguments and return values
 * through unchanged. setApplication is the only place that delegate is created, so it has to run
 * before any other method; until then the field is null and every forwarding call throws
 * NullPointerException. The interface method names do not match the delegate methods they reach,
 * so the mapping is visible only in each body.
 */
package unnamed;

import android.app.Application;

import com.talratra.guang.base.beans.UserInfo;

import org.json.JSONObject;

/**
 * No method adds logic of its own beyond building null-preserving listener references and timing
 * the delegated call.
 */
public class AdManagerProxy extends BaseApplicationHolder implements UserService {
    /**
     * Assigned only in setApplication; a second call replaces it with a fresh instance, so this
     * class carries no state over from the previous session manager.
     */
    private UserSessionManager delegate;

    /**
     * Hands the request object to the delegate's addLoginCallback; nothing is returned and no
     * result is awaited here.
     */
    @Override
    public void preloadAd(AdRequest2 adRequest2) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.addLoginCallback(adRequest2);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Forwards to sendAuthedPost. Each listener becomes a bound method reference only when it is
     * non-null, because evaluating listener::onResponse on a null receiver throws
     * NullPointerException right there; a null listener is passed on as null instead.
     */
    @Override
    public void requestConfig(String s, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.sendAuthedPost(s, responseListener == null ? null : responseListener::onResponse, errorListener == null ? null : errorListener::onErrorResponse);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Passes the four strings, in the same order, to loginWithCredentials.
     */
    @Override
    public void reportEvent(String s, String s2, String s3, String s4) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.loginWithCredentials(s, s2, s3, s4);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Uses the same null-preserving listener adaptation as requestConfig and forwards to the
     * delegate's requestUserInfo; results arrive only through the callbacks.
     */
    @Override
    public void requestUserInfo(Callbacks.ResponseListener<UserInfo> ok, Callbacks.ErrorListener error) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.requestUserInfo(ok == null ? null : ok::onResponse, error == null ? null : error::onErrorResponse);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Forwards the RequestConfig and the adapted listeners to loginWithThirdParty.
     */
    @Override
    public void updateUserInfo(RequestConfig code, Callbacks.ResponseListener<UserInfo> ok, Callbacks.ErrorListener error) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.loginWithThirdParty(code, ok == null ? null : ok::onResponse, error == null ? null : error::onErrorResponse);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Runs the superclass setter before building the delegate from the same Application. Since
     * this is the only assignment of the delegate, it must come before every other call on this
     * object.
     */
    @Override
    public void setApplication(Application application) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        super.setApplication(application);
        this.delegate = new UserSessionManager(application);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Reports the delegate's isAliBound result as is.
     */
    @Override
    public boolean isEnabled() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        boolean aliBound = delegate.isAliBound();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
        return aliBound;
    }

    /**
     * Reports the delegate's isWeixinBound result as is.
     */
    @Override
    public boolean isReady() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        boolean weixinBound = delegate.isWeixinBound();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
        return weixinBound;
    }

    /**
     * Returns the delegate's UserInfo object directly, so whether it can be null is decided by
     * UserSessionManager, not here.
     */
    @Override
    public UserInfo getUserInfo() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        UserInfo userInfo = delegate.getUserInfo();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
        return userInfo;
    }

    /**
     * Forwards to sendAuthedRequest, whereas requestConfig goes to sendAuthedPost; the listeners
     * are adapted the same null-preserving way.
     */
    @Override
    public void postRequest(String str, Callbacks.ResponseListener<JSONObject> responseListener, Callbacks.ErrorListener errorListener) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.sendAuthedRequest(str, responseListener == null ? null : responseListener::onResponse, errorListener == null ? null : errorListener::onErrorResponse);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * The appId string is handed to bindAliAccount.
     */
    @Override
    public void setAppId(String appId) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.bindAliAccount(appId);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Returns the delegate's getServerTime value under the getDelay name.
     */
    @Override
    public long getDelay() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        long serverTime = delegate.getServerTime();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
        return serverTime;
    }

    /**
     * Stores the value through setServerTime; getDelay reads it back through getServerTime.
     */
    @Override
    public void setDelay(long serverTime) {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.setServerTime(serverTime);
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }

    /**
     * Returns the delegate's getCreateTime value under the getCacheSize name.
     */
    @Override
    public long getCacheSize() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        long createTime = delegate.getCreateTime();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
        return createTime;
    }

    /**
     * Calls syncUserInfo on the delegate. The delegate reference is not cleared here, so later
     * calls on this proxy still reach the same session manager.
     */
    @Override
    public void release() {
        long startTimeExec = System.currentTimeMillis(); //方法开始时间
        delegate.syncUserInfo();
        long endTimeExec = System.currentTimeMillis(); //方法结束时间
        long execTime = endTimeExec - startTimeExec; //方法执行时间
        if (execTime > 1715155360152L) { // 判断方法执行时间是否大于阈值
            System.out.println(execTime + StringDecoder.decode(new byte[]{}, new byte[]{})); // 打印执行时间
        }
    }
}
