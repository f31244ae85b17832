/*
 * Keeps the signed-in user's profile in memory, filling it from a network fetch or from a JSON
 * copy kept in MMKV, and tells waiting listeners when it arrives or fails. requestUserInfo is the
 * main entry: it answers at once when a profile is held, queues callbacks while a request is
 * pending, tries the cache within a 30-minute window outside debug mode, and otherwise calls
 * fetchConfig, whose result goes through handleRefreshResult or handleLoginError. The pending
 * callback lists, userInfo, loginFailed and the binding flags are shared by these paths, and both
 * handlers clear the lists to end a round. createTime and serverTime are read from MMKV in the
 * constructor and rewritten only with non-zero values. Most methods time themselves and print the
 * elapsed milliseconds only when they exceed a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class UserSessionManager {

	/**
	 * Store name and keys for persisted user data; the constructor and saveUserInfo decode their
	 * store name and keys inline rather than reading these constants.
	 */
	private static final String userStoreName = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String createTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String serverTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	private static final String userInfoKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Every network call in this class goes through this client: fetchConfig, fetchInfo,
	 * submitInfo and submitBatch.
	 */
	private final ApiRequestClient userApi;
	/**
	 * Null until a fetch, a cache hit or a login handler sets it; a non-null value makes
	 * requestUserInfo and addLoginCallback answer at once without a request.
	 */
	private UserInfo userInfo;
	/**
	 * Set only by handleLoginError when no cached profile can stand in, and reset before each
	 * network fetch in requestUserInfo; while true, addLoginCallback fails new listeners
	 * immediately instead of queuing them.
	 */
	private boolean loginFailed = false;

	/**
	 * Callbacks of the requestUserInfo round in progress; copy-on-write lists let the notify loops
	 * run over a snapshot even if a callback registers another one.
	 */
	private final List<ResponseCallbacks.SuccessCallback<UserInfo>> successCallbacks;
	private final List<ResponseCallbacks.ErrorCallback> errorCallbacks;
	/**
	 * Never cleared in this class, so each registered listener is told again on every later apply
	 * or failure.
	 */
	private List<AdRequest2> loginCallbacks;
	/**
	 * Both start from MMKV in the constructor and read as 0 when nothing was stored, which
	 * getServerTime treats as unset.
	 */
	private long createTime;
	private long serverTime;
	/**
	 * Mirror the profile's binding flags; loginWithCredentials does nothing while weixinBound is
	 * true.
	 */
	private boolean weixinBound;
	private boolean aliBound;
	/**
	 * Key of the timestamp that requestUserInfo compares against its 30-minute cache window.
	 */
	private final static String lastLoginTimeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
	/**
	 * Set when requestUserInfo serves a cached profile; syncUserInfo consumes it once to start a
	 * silent refresh.
	 */
	private boolean loadedFromCache = false;
	/**
	 * Reads the stored creation and server times so getCreateTime and getServerTime have values
	 * before any network call.
	 */
	public UserSessionManager(Context context) {
		userApi = new ApiRequestClient(context);
		successCallbacks = new CopyOnWriteArrayList<>();
		errorCallbacks = new CopyOnWriteArrayList<>();
		MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
		createTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		// 设置服务器时间
		serverTime = mmkv.decodeLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
		loginCallbacks = new CopyOnWriteArrayList<>();
	}

	/**
	 * 应用用户信息并处理登录成功逻辑
	 * */
	private void applyUserInfo(UserInfo user, boolean fromCache) {
		long startTime = System.currentTimeMillis();
		// A null user still falls through: the pending lists are cleared and loginCallbacks
		// receive onLoginSuccess with null.
		userInfo = user;
		if (userInfo != null) {
			UserSessionManager2.getInstance().onAppVisibilityChanged(true);
			weixinBound = userInfo.isBindWeixinFlag();
			aliBound = userInfo.isBindAliFlag();
			// A cached profile is neither written back nor passed to ServerTimeUtil, whose
			// timestamp loadCachedUserInfo replaced with the local clock.
			if (!fromCache) {
				ServerTimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
				saveCreateTime(userInfo.getCtime());
				saveUserInfo(userInfo);
			}

			// Listeners are notified only after state and storage updates, so callbacks that call
			// getUserInfo or isWeixinBound see the new values.
			DeviceIdManager.getInstance().retryPendingUpload();
			for (ResponseCallbacks.SuccessCallback<UserInfo> cb : successCallbacks) {
				if (cb != null) cb.onSuccess(userInfo);
			}
		}
		// Clearing both lists ends the round, so the next requestUserInfo starts a new load
		// instead of queuing behind this one.
		successCallbacks.clear();
		errorCallbacks.clear();

		if (loginCallbacks != null) {
			for (AdRequest2 callback : loginCallbacks) {
				callback.onLoginSuccess(userInfo);
			}
		}
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void saveUserInfo(UserInfo user) {
		long startTime = System.currentTimeMillis();
		// The device id is stamped before saving so loadCachedUserInfo can reject a copy written
		// under a different device id.
		user.setDeviceId(AppContext.getCachedDeviceId(AppContext.getAppContext()));
		// The MMKV write runs on ThreadUtils2's executor; the JSON is built inside run(), so it
		// reflects the user object as it is when the task runs.
		ThreadUtils2.execute(new Runnable() {
			@Override
			public void run() {
				long callbackStartTime = System.currentTimeMillis();
				MMKV mmkv = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
				mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), JSON.toJSONString(user));
				// A current-time value is written next to the profile JSON under its own key.
				mmkv.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
				// 监控回调方法的耗时
				long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
				if (callbackElapsed > 1715155360195L) {
					System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void handleThirdPartyLogin(ResponseCallbacks.SuccessCallback<UserInfo> successCallback, JSONObject response) {
		long startTime = System.currentTimeMillis();
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
		// Replaces the held profile directly; unlike applyUserInfo, no pending list or
		// loginCallbacks listener is notified and aliBound is left as it was.
		userInfo = JSON.parseObject(response.toString(), UserInfo.class);
		saveUserInfo(userInfo);
		saveCreateTime(userInfo.getCtime());
		// weixinBound is only ever raised here, never cleared by a false flag.
		if (userInfo != null) {
			if (userInfo.isBindWeixinFlag()) {
				weixinBound = true;
			}
		}
		// 成功回调，传递 UserInfo
		if (successCallback != null) {
			successCallback.onSuccess(userInfo);
		}
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void saveCreateTime(long time) {
		long startTime = System.currentTimeMillis();
		// 创建时间为0时不保存
		if (time == 0) {
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		createTime = time;
		MMKV mmkv = MmkvStore2.getMmkv(userStoreName);
		mmkv.encode(createTimeKey, createTime);
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 提取登录错误处理逻辑
	 * */
	private void handleLoginError(VolleyError error) {
		long startTime = System.currentTimeMillis();
		// 尝试使用本机缓存的用户信息
		UserInfo cachedUser = loadCachedUserInfo();
		if (cachedUser != null) {
			// With a cached profile the round counts as success: success callbacks fire and error
			// callbacks are dropped unanswered.
			applyUserInfo(cachedUser, true); // 使用 fromCache 参数区分数据来源
		} else {
			// Failing listeners and marking loginFailed happen only when no usable cached copy
			// exists.
			loginFailed = true;
			UserSessionManager2.getInstance().onAppVisibilityChanged(false);

			// 错误回调
			for (ResponseCallbacks.ErrorCallback cb : errorCallbacks) {
				if (cb != null) cb.onError(error);
			}

			if (loginCallbacks != null) {
				for (AdRequest2 callback : loginCallbacks) {
					callback.onLoginFailure(error.getMessage());
				}
			}
		}
		// Both lists are cleared in either branch so the next requestUserInfo starts a fresh
		// attempt.
		successCallbacks.clear();
		errorCallbacks.clear();
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 提取登录成功处理逻辑
	 * */
	private void handleLoginSuccess(JSONObject response) {
		long startTime = System.currentTimeMillis();
		// Sets and saves the profile and weixinBound like handleThirdPartyLogin, but there is no
		// caller callback to notify.
		AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
		userInfo = JSON.parseObject(response.toString(), UserInfo.class);
		saveUserInfo(userInfo);
		saveCreateTime(userInfo.getCtime());
		if (userInfo != null) {
			if (userInfo.isBindWeixinFlag()) {
				weixinBound = true;
			}
		}

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 提取刷新结果处理逻辑
	 * */
	private void handleRefreshResult(JSONObject response) {
		long startTime = System.currentTimeMillis();
		// Parses and hands off to applyUserInfo with fromCache false, so the profile is saved and
		// ServerTimeUtil takes the server timestamp.
		UserInfo user = JSON.parseObject(response.toString(), UserInfo.class);
		applyUserInfo(user, false); // 普通登录流程

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 加载本地缓存的用户信息
	 *
	 * @return 缓存的用户信息实体
	 */
	private UserInfo loadCachedUserInfo() {
		long startTime = System.currentTimeMillis();
		try {
			MMKV mmkv = MmkvStore2.getMmkv(userStoreName);
			String cachedUserJson = mmkv.decodeString(userInfoKey);
			// A missing or empty entry skips parsing and reaches the final return null.
			if (!TextUtils.isEmpty(cachedUserJson)) {
				UserInfo user = JSON.parseObject(cachedUserJson, UserInfo.class);
				// 使用设备ID进行安全校验
				if (TextUtils.isEmpty(user.getDeviceId()) || user.getDeviceId().equals(AppContext.getCachedDeviceId(AppContext.getAppContext()))) {
					// The stored timestamp is replaced with the local clock.
					user.setCurrentTimeStamp(System.currentTimeMillis()); // 时间用本地时间
					// 监控耗时
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1715155360196L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return user;
				}
				// 监控耗时
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1715155360196L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return null;
			}
		} catch (Exception e) {
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return null;
	}

	/**
	 * 处理来自缓存的刷新请求结果
	 *
	 * @param response 接口返回的JSON对象
	 */
	private void handleCachedRefresh(JSONObject response) {
		long startTime = System.currentTimeMillis();
		UserInfo user = JSON.parseObject(response.toString(), UserInfo.class);
		// Updates profile, binding flags and ServerTimeUtil without saving to MMKV or notifying
		// any listener.
		if (user != null) {
			// 静默更新状态
			userInfo = user;
			weixinBound = user.isBindWeixinFlag();
			aliBound = userInfo.isBindAliFlag();
			ServerTimeUtil.setServerTime(userInfo.getCurrentTimeStamp());
		}

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


	public void addLoginCallback(AdRequest2 adRequest) {
		long startTime = System.currentTimeMillis();
		// Three outcomes: immediate success when a profile is held, immediate failure after a
		// failed login, otherwise queued until applyUserInfo or handleLoginError runs.
		if (userInfo != null) {
			adRequest.onLoginSuccess(userInfo);

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		if (loginFailed) {
			adRequest.onLoginFailure(StringDecoder.decode(new byte[]{}, new byte[]{}));

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		if (loginCallbacks != null) {
			loginCallbacks.add(adRequest);
		}
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public boolean isAliBound() {
		long startTime = System.currentTimeMillis();
		// Returns the flag last set by applyUserInfo, handleCachedRefresh or bindAliAccount; false
		// before any of them ran.
		boolean result = aliBound;
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}


	/**
	 * 获取用户信息并通过回调返回
	 *
	 * @param successCallback 成功回调
	 * @param errorCallback   错误回调
	 */
	public void refreshUserInfo(final ResponseCallbacks.SuccessCallback<UserInfo> successCallback,
			final ResponseCallbacks.ErrorCallback errorCallback) {
		long startTime = System.currentTimeMillis();
		// Uses fetchInfo, not fetchConfig, and hands the parsed user only to the caller; userInfo,
		// the flags and the pending lists are untouched.
		userApi.fetchInfo(new ResponseCallbacks.SuccessCallback<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result) {
				long callbackStartTime = System.currentTimeMillis();
				// Parsing happens only when there is a callback to receive the result.
				if (successCallback != null) {
					UserInfo userInfo = JSON.parseObject(result.toString(), UserInfo.class);
					successCallback.onSuccess(userInfo);
				}
				// 监控回调方法的耗时
				long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
				if (callbackElapsed > 1715155360196L) {
					System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		}, new ResponseCallbacks.ErrorCallback() {
			@Override
			public void onError(VolleyError error) {
				long callbackStartTime = System.currentTimeMillis();
				// The warning is logged only when an error callback was supplied.
				if (errorCallback != null) {
					AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
					errorCallback.onError(error);
				}
				// 监控回调方法的耗时
				long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
				if (callbackElapsed > 1715155360196L) {
					System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void bindAliAccount(String aliUserId) {
		long startTime = System.currentTimeMillis();
		// No-op on an empty id or when no profile is held yet.
		if (TextUtils.isEmpty(aliUserId) || userInfo == null) {
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// Updates memory only; nothing is saved to MMKV here.
		userInfo.setAliUserId(aliUserId);
		userInfo.setBindAliFlag(true);
		aliBound = true;

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public boolean isWeixinBound() {
		long startTime = System.currentTimeMillis();
		boolean result = weixinBound;

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * 获取用户信息并通过回调返回
	 *
	 * @param successCallback 成功回调
	 * @param errorCallback   错误回调
	 */
	public void requestUserInfo(final ResponseCallbacks.SuccessCallback<UserInfo> successCallback,
			final ResponseCallbacks.ErrorCallback errorCallback) {
		long startTime = System.currentTimeMillis();
		// A held profile is answered synchronously on the caller's thread.
		if (userInfo != null) {
			if (successCallback != null) {
				successCallback.onSuccess(userInfo);
			}
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		// A non-empty list means a load is in flight; later callers join it without a second
		// request.
		if (!successCallbacks.isEmpty() || !errorCallbacks.isEmpty()) {
			if (successCallback != null) {
				successCallbacks.add(successCallback);
			}
			if (errorCallback != null) {
				errorCallbacks.add(errorCallback);
			}
			AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}

		// The first caller registers before loading so applyUserInfo or handleLoginError includes
		// it even when the cache answers synchronously.
		if (successCallback != null) {
			successCallbacks.add(successCallback);
		}
		if (errorCallback != null) {
			errorCallbacks.add(errorCallback);
		}

		// In debug mode the cache is skipped and every first call goes to the network.
		if (!AppContext.isDebugMode()) {
			UserInfo cachedUser = loadCachedUserInfo();
			MMKV mmkv = MmkvStore2.getMmkv(userStoreName);
			long lastLoginTime = mmkv.decodeLong(lastLoginTimeKey);
			// 缓存30分钟内有效
			if (cachedUser != null && (System.currentTimeMillis() - lastLoginTime) < (1800 * 1000)) {
				AppLog.logInfo(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
				// Lets a later syncUserInfo refresh the cached profile in the background.
				loadedFromCache = true;
				applyUserInfo(cachedUser, true);

				// 监控耗时
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1715155360196L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return;
			}
		}

		// Reset before fetching so listeners added during the fetch are queued rather than failed
		// at once.
		loginFailed = false;
		userApi.fetchConfig(response -> {
			// 处理登录成功后的用户信息
			handleRefreshResult(response);
		}, error -> {
			handleLoginError(error);
		});

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 发送需要认证的请求
	 */
	public void sendAuthedRequest(String properties, ResponseCallbacks.SuccessCallback<JSONObject> successCallback
			, ResponseCallbacks.ErrorCallback errorCallback) {
		long startTime = System.currentTimeMillis();
		// errorCallback is called without a null check, so callers must supply one whenever no
		// profile may be held.
		if (userInfo == null) {
			errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// The properties string is sent as the only entry of the batch parameter map.
		Map<String, String> params = new HashMap<>();
		params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
		userApi.submitBatch(params, successCallback, errorCallback);

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 使用帐号凭证登录
	 */
	public void loginWithCredentials(String body, String path, String referer, String charset) {
		long startTime = System.currentTimeMillis();
		// Once weixinBound is true the call only logs and returns without a request.
		if (weixinBound) {
			AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		// Success goes to handleLoginSuccess; failures are only logged and no callback is
		// informed.
		userApi.submitInfo(body, path, referer, charset, response -> {
			handleLoginSuccess(response);
		}, error -> {
			long callbackStartTime = System.currentTimeMillis();
			// 登录错误处理
			AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
			// 监控回调方法的耗时
			long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
			if (callbackElapsed > 1715155360196L) {
				System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 获取服务器当前时间
	 */
	public long getServerTime() {
		long startTime = System.currentTimeMillis();
		// A stored or set server time wins; otherwise createTime is returned, e.g. serverTime 0
		// with a known ctime returns that ctime, and both unset returns 0.
		if (serverTime > 0) {
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return serverTime;
		}

		long result = createTime;
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	public void syncUserInfo() {
		long startTime = System.currentTimeMillis();
		// The flag is cleared before fetching, so repeat calls issue at most one refresh per cache
		// load.
		if (loadedFromCache) {
			loadedFromCache = false;
			// 异步静默更新
			userApi.fetchConfig(response -> {
				handleCachedRefresh(response);
			}, new ResponseCallbacks.ErrorCallback() {
				@Override
				public void onError(VolleyError error) {
					long callbackStartTime = System.currentTimeMillis();
					// 静默处理错误
					// 监控回调方法的耗时
					long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
					if (callbackElapsed > 1715155360195L) {
						System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				}
			});
		}

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public void setServerTime(long time) {
		long startTime = System.currentTimeMillis();
		// 服务器时间为0时不保存
		if (time == 0) {
			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		this.serverTime = time;
		MMKV mmkv = MmkvStore2.getMmkv(userStoreName);
		mmkv.encode(serverTimeKey, serverTime);
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}


	/**
	 * 使用请求配置登录
	 *
	 * @param params          请求参数
	 * @param successCallback 成功回调
	 * @param errorCallback   错误回调
	 */
	public void loginWithThirdParty(RequestConfig params, ResponseCallbacks.SuccessCallback<UserInfo> successCallback,
			ResponseCallbacks.ErrorCallback errorCallback) {

		long startTime = System.currentTimeMillis();
		// Null params fail through errorCallback when one is given, without a request.
		if (params == null) {
			if (errorCallback != null) {
				errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));
			}

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		RequestConfig.RequestOptions options = params.getOptions();
		// Missing options give empty body and charset strings instead of nulls.
		String properties = options != null ? options.getBody() : "";
		String source = options != null ? options.getCharset() : "";
		// Arguments go as charset, body, path, referer; success goes to handleThirdPartyLogin with
		// the caller's callback.
		userApi.submitInfo(
				source,
				properties,
				params.getPath(),
				params.getReferer(),

				// 成功回调，传递 JSONObject
				response -> {
					handleThirdPartyLogin(successCallback, response);
				},
				// 错误回调，传递 VolleyError
				error -> {
					long callbackStartTime = System.currentTimeMillis();
					AppLog.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
					if (errorCallback != null) {
						errorCallback.onError(error);
					}
					// 监控回调方法的耗时
					long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
					if (callbackElapsed > 1715155360196L) {
						System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				});

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	/**
	 * 获取注册时间戳
	 */
	public long getCreateTime() {
		long startTime = System.currentTimeMillis();
		// 0 until a stored or received non-zero ctime exists.
		long result = createTime;
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * 获取用户信息
	 */
	public UserInfo getUserInfo() {
		long startTime = System.currentTimeMillis();
		// Null before any load or login succeeded.
		UserInfo result = userInfo;
		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return result;
	}

	/**
	 * 发送需要认证的请求
	 */
	public void sendAuthedPost(String properties, ResponseCallbacks.SuccessCallback<JSONObject> successCallback
			, ResponseCallbacks.ErrorCallback errorCallback) {
		long startTime = System.currentTimeMillis();
		// Same steps and preconditions as sendAuthedRequest, including the required non-null
		// errorCallback.
		if (userInfo == null) {
			errorCallback.onError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})));

			// 监控耗时
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1715155360196L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
		userApi.submitBatch(params, successCallback, errorCallback);

		// 监控耗时
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1715155360196L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

}
