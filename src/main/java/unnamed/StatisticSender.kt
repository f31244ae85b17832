/*
 * Uploads a level statistic only when it is above the highest level stored so far. The stored
 * level lives in the default MMKV under storageKey and is mirrored in cachedLevel. reportLevel
 * compares against loadLevel, then calls StatisticNetModel. Its success callback saves the new
 * level through saveLevel, while a failure only builds a message.
 */
package unnamed

import com.android.volley.VolleyError
import com.syvetor.basis.statistics.StatisticNetModel
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object StatisticSender {

    const val CODE_MINUS_ONE = -1
    const val CODE_MINUS_TWO = -2
    const val CODE_MINUS_THREE = -3
    const val CODE_MINUS_FOUR = -4

    @JvmField
    val logPrefix = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * -5 is also the MMKV default, so while nothing is stored the cache stays at -5 and every call
     * reads MMKV again.
     */
    private var cachedLevel: Int = -5
    @JvmField
    val storageKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun handleResponse(level: Int, jsonObject: JSONObject) {
        val responseLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
        saveLevel(level)
    }

    private fun saveLevel(level: Int) {
        cachedLevel = level
        // If defaultMMKV returns null, only the in-memory cache changes and the level is lost
        // after the process ends.
        MMKV.defaultMMKV()?.putInt(storageKey, level)
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
    }

    /** Reads the stored level once; -5 marks "not loaded yet". */
    private fun loadLevel(): Int {
        if (cachedLevel == -5) {
            cachedLevel = MMKV.defaultMMKV()?.getInt(storageKey, -5) ?: -5
        }
        return cachedLevel
    }

    private fun handleError(level: Int, error: VolleyError) {
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level
    }

    fun reportLevel(level: Int) {
        val infoLog = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + level + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadLevel()
        // Example: with 3 stored, reportLevel(2) and reportLevel(3) return without uploading,
        // while reportLevel(4) uploads. With nothing stored, any level above -5 uploads.
        if (level <= loadLevel()) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
            return
        }
        // The level is saved only from the success callback, so a failed upload leaves the stored
        // level as it was and the same level can be sent again.
        try {
            StatisticNetModel.getInstance().uploadLevel(level,
                { response -> handleResponse(level, response) },
                { error -> handleError(level, error) })
        } catch (e: Exception) {
            e.stackTrace
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e
        }
    }
}
