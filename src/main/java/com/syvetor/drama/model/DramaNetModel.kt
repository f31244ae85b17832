/*
 * Builds and sends JSON requests to a set of server endpoints, with one public method per kind of
 * request, reached through the shared instance in the companion object. Every method takes the
 * same path: buildSignedToken makes the URL from the channel code, a decoded segment and either a
 * second decoded segment or servicePath(); buildDeviceJsonWithOuter supplies the device body; the
 * method adds its own fields; wrapPayload wraps the body with the debug flag; and dispatchRequest
 * picks the transport. Several methods gather their fields in a separate inner object and send
 * only its signature plus the millisecond time used to make it. requestByCode and fetchByType
 * route their results to this class's private handlers instead of taking caller callbacks.
 */
package com.syvetor.drama.model

import android.text.TextUtils
import com.android.volley.VolleyError
import com.syvetor.basis.componentprovider.ComponentManager
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiClient
import unnamed.AppActionUtils
import unnamed.DebugConfig
import unnamed.DeviceInfoHelper2
import unnamed.HttpJsonClient
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.RecordData
import unnamed.RequestSender
import unnamed.RequestSigner
import unnamed.ResponseCallbacks
import unnamed.SettingsStore
import unnamed.StringDecoder
import unnamed.UserInfo2

/**
 * context and servicePath(), which the methods below use but this class does not declare, are
 * reached through ApiClient, which is constructed with the application object.
 */
class DramaNetModel : ApiClient(AppActionUtils.application()) {

	/**
	 * A getter, so the path is decoded again on every read rather than stored.
	 */
	override val apiPath: String get() = StringDecoder.decode(
		byteArrayOf(),
		byteArrayOf()
	)

	companion object {
		// Each read goes through requireInstance to the lazy holder, and the constructor runs only
		// inside the block that holder evaluates.
		val instance: DramaNetModel get() = requireInstance()

		private val dramaNetModel: LazyValue<DramaNetModel> = LazyFactory.lazy { DramaNetModel() }

		private fun requireInstance(): DramaNetModel = dramaNetModel.value
	}

	/**
	 * Returns an empty string when params is empty, when the account's signKey is empty, or when
	 * signing throws, so the request is still sent in each case. Otherwise the timestamp is passed
	 * as its decimal text, for example 1700000000000L becomes "1700000000000". Callers here always
	 * pass a JSONObject's text, which is at least "{}", so for them only the key check or an
	 * exception can produce the empty result.
	 */
	private fun signParams(params: String, timestamp: Long): String {
		if (TextUtils.isEmpty(params)) return ""
		val user: UserInfo2 = ComponentManager.getInstance().getAccountService().getUserInfo()
		// Any exception from RequestSigner is swallowed here and becomes an empty signature.
		if (!TextUtils.isEmpty(user.signKey)) return try {
			RequestSigner.sign(params, user.signKey, timestamp.toString())
		} catch (e: Exception) { "" }
		return ""
	}

	/**
	 * 根据URL选择请求方式：匹配前两种路径的使用 RequestSender，其余使用 HttpJsonClient
	 */
	private fun dispatchRequest(url: String, body: JSONObject,
	                           cb: ResponseCallbacks.SuccessCallback<JSONObject>,
	                           err: ResponseCallbacks.ErrorCallback) {
		// The checks use contains, so the substring may appear anywhere in the URL. Both
		// RequestSender branches make the same call, so their order does not change which
		// transport is chosen.
		if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
			RequestSender.send(url, body, cb, err)
		} else if (url.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
			RequestSender.send(url, body, cb, err)
		} else {
			HttpJsonClient.postGzip(url, body, cb, err)
		}
	}

	/**
	 * The array goes unsigned into the device body under a single key, without a timestamp.
	 */
	fun submitArray(array: JSONArray, cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)

		// JSONObject.put replaces any field of the same name that the device body already holds.
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), array)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	/**
	 * The six arguments are collected into inner, but only inner's signature and the timestamp are
	 * put in the body; inner itself is never added to it.
	 */
	fun submitEvent(topic: String, type: Int, status: Int, title: String, desc: String, amount: Int,
	               cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)

		val inner = JSONObject()
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), topic)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), title)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), desc)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		// The time is read once, so the value that is signed and the value that is sent are the
		// same number.
		val ts = System.currentTimeMillis()
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), ts))
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	/**
	 * The caller gets no callback; the response and any VolleyError go to onSendResponse and
	 * onSendError.
	 */
	fun requestByCode(level: Int) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), level)

		// The Kotlin lambdas are converted to the two callback interfaces that dispatchRequest
		// expects.
		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug),
			{ res -> onSendResponse(res) },
			{ err -> onSendError(err) })
	}

	/**
	 * Sends the wrapped device body with no extra fields.
	 */
	fun requestDefault(cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)
		val json = DeviceInfoHelper2.wrapPayload(DeviceInfoHelper2.buildDeviceJsonWithOuter(context), DebugConfig.isDebug)
		dispatchRequest(url, json, cb, err)
	}

	fun requestCode7(cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		// The constant 7 is the only field this method adds to the device body.
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 7)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	/**
	 * Gathers the record fields into inner, signs inner's text and sends the signature and
	 * timestamp in the same way as submitEvent.
	 */
	fun uploadRecord(rec: RecordData, cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)

		val inner = JSONObject()
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.type)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.name)
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.value)

		// Copied into a local val so the null check below can smart-cast it for toInt().
		val cnt = rec.count
		// tag and count are added only together: with tag "a" and a null count, neither field is
		// written, and with an empty tag the count is dropped as well.
		if (!TextUtils.isEmpty(rec.tag) && cnt != null) {
			inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.tag)
			inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), cnt.toInt())
		}
		// TextUtils.isEmpty is true for both null and "", so extra is written only when it has
		// characters.
		if (!TextUtils.isEmpty(rec.extra)) {
			inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.extra)
		}
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), rec.time)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		val ts = System.currentTimeMillis()
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), ts))
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	/**
	 * Adds the type and the constant 2 to the device body; results go to onFetchResponse and
	 * onFetchError rather than to the caller.
	 */
	fun fetchByType(type: Int) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug),
			{ res -> onFetchResponse(res) },
			{ err -> onFetchError(err) })
	}

	fun requestCount(cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)

		val inner = JSONObject()
		// The signed inner object holds only the constant 2, so the signature changes only with
		// the sign key and the time.
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		val ts = System.currentTimeMillis()
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), ts))
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	private fun onFetchResponse(json: JSONObject?) {}

	private fun onFetchError(err: VolleyError?) {}

	/**
	 * Unlike the signed methods, these fields go directly into the device body, together with a
	 * fresh millisecond time. A null or empty extra is left out.
	 */
	fun sendTrackEvent(channel: Int, type: Int, amount: Int, extra: String?,
	                  cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), channel)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), amount)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
		if (!TextUtils.isEmpty(extra)) {
			json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), extra)
		}

		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	private fun onSendResponse(json: JSONObject?) {}

	private fun onSendError(err: VolleyError?) {}

	/**
	 * Same shape as requestDefault, but the URL's second segment comes from servicePath().
	 */
	fun requestAll(cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)
		val json = DeviceInfoHelper2.wrapPayload(DeviceInfoHelper2.buildDeviceJsonWithOuter(context), DebugConfig.isDebug)
		dispatchRequest(url, json, cb, err)
	}

	fun submitTags(tags: List<String>, cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)
		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		// JSONArray(tags) keeps the list order, and an empty list still sends an empty array under
		// the key.
		val arr = JSONArray(tags)
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), arr)
		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	/**
	 * Because amount has a default but comes before the required callbacks, a call that leaves it
	 * out must name cb and err. The constant 1 is always signed, and amount is added to inner only
	 * when it is non-null. org.json throws JSONException for NaN or infinite doubles.
	 */
	fun submitAmount(amount: Double? = null, cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)

		val inner = JSONObject()
		inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
		amount?.let { inner.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), it) }

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		val ts = System.currentTimeMillis()
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signParams(inner.toString(), ts))
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ts)
		dispatchRequest(url, DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug), cb, err)
	}

	fun submitFlagged(flag: Boolean, cb: ResponseCallbacks.SuccessCallback<JSONObject>, err: ResponseCallbacks.ErrorCallback) {
		val url = DeviceInfoHelper2.buildSignedToken(
			DeviceInfoHelper2.getChannelCode(DebugConfig.isDebug),
			StringDecoder.decode(byteArrayOf(), byteArrayOf()),
			servicePath(),
			DebugConfig.isDebug
		)

		val json = DeviceInfoHelper2.buildDeviceJsonWithOuter(context)
		// A stored value that does not parse as a number falls back to 0.0. For example, "12.5"
		// gives 12.5, while "abc" gives 0.0.
		val ds = try {
			SettingsStore.getInstance().getStringValue().toDouble()
		} catch (e: Exception) { 0.0 }
		// Only a positive value is sent, so 0.0 from a parse failure and any negative value such
		// as -3 are both left out.
		if (ds > 0) json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), ds)
		// The flag is sent as 1 for true and 0 for false rather than as a JSON boolean.
		json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), if (flag) 1 else 0)

		val json2 = DeviceInfoHelper2.wrapPayload(json, DebugConfig.isDebug)
		StringDecoder.decode(byteArrayOf(), byteArrayOf())

		dispatchRequest(url, json2, cb, err)
	}

}
