/*
 * Builds JSON payloads and passes them to AnalyticsHelper.trackEvent under decoded event names.
 * Start, warning and error events go out at most once per process through compare-and-set guards,
 * while count, flagged and state events go out on every call. Each payload holds a context string,
 * a numeric level and AppEventTracker.STAGE_2_1().
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

object EventLogger2 {

    // Guards for events that are reported at most once per process
    private val startedOnce = AtomicBoolean(false)
    private val warnedOnce = AtomicBoolean(false)
    private val errorOnce = AtomicBoolean(false)
    private val fatalOnce = AtomicBoolean(false)

    /**
     * A JSONException from any put is printed and swallowed, so the caller still gets the object
     * with whatever fields were added before the failure.
     */
    private fun buildPayload(context: String, extra: Int): JSONObject {
        val payload = JSONObject()
        try {
            payload.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), context)
            payload.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), extra)
            payload.put(StringDecoder.decode(ByteArray(0), ByteArray(0)), AppEventTracker.STAGE_2_1())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return payload
    }

    fun logWarning(context: String) {
        // Only the first caller flips the flag, so concurrent calls still send one warning, and
        // later calls with a different context are dropped.
        if (warnedOnce.compareAndSet(false, true)) {
            val payload = buildPayload(context, 2)
            AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
        }
    }

    fun logError(context: String) {
        if (errorOnce.compareAndSet(false, true)) {
            val payload = buildPayload(context, 3)
            AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
        }
    }

    fun logStart() {
        if (startedOnce.compareAndSet(false, true)) {
            val payload = buildPayload(StringDecoder.decode(ByteArray(0), ByteArray(0)), 1)
            AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
        }
    }

    fun logCount(count: Int) {
        // Unguarded, so the count is appended to a decoded prefix and sent with level 5 on every
        // call.
        val payload = buildPayload(StringDecoder.decode(ByteArray(0), ByteArray(0)) + count, 5)
        AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
    }

    fun logFlagged(count: Int, flag: Boolean) {
        // The context is the count, then a decoded separator, then one of two decoded strings
        // chosen by flag.
        val payload = buildPayload(
            "" + count +
                    StringDecoder.decode(ByteArray(0), ByteArray(0)) +
                    (if (flag) StringDecoder.decode(ByteArray(0), ByteArray(0)) else StringDecoder.decode(
                        ByteArray(0),
                        ByteArray(0)
                    )),
            4
        )
        AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
    }

    fun logState(count: Int, flag: Boolean, flag2: Boolean, flag3: Boolean) {
        // Booleans append as true or false, so count 3 with flags true, false, true gives "3", the
        // separator, then "true_false_true".
        val payload = buildPayload(
            count.toString() +
                    StringDecoder.decode(ByteArray(0), ByteArray(0)) +
                    flag + "_" + flag2 + "_" + flag3, 6
        )
        AnalyticsHelper.trackEvent(StringDecoder.decode(ByteArray(0), ByteArray(0)), payload)
    }
}
