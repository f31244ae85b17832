/*
 * Keeps the app's small persisted values in MMKV stores obtained from MmkvProvider. The main store
 * holds counters, a saved date, an expiry time, a daily stat and counter and a JSON string list.
 * The ad store holds plain string values, a flag and a saved device id, and the drama store holds
 * per-drama play records. The nested DeviceIdProvider reads and writes its own fixed-name group
 * store. The outer object's store ids and fixed key names are decoded once when it initializes.
 * Most accessors fetch their store on every call and do nothing, or return a default, when the
 * provider gives null.
 */
package unnamed

import android.text.format.DateUtils
import com.alibaba.fastjson.JSON
import com.syvetor.basis.utils.date.DateStyle
import com.tencent.mmkv.MMKV
import java.util.Date

object AppPrefsCache {
    /**
     * Store id passed to MmkvProvider.getMmkv for the counters, the saved date, the expiry, the
     * timestamp, the daily stat and counter and the JSON list.
     */
    private val mainStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val dailyStatKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val dailyCounterKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    /**
     * Store id for the plain string values, the boolean flag and the device id written by
     * saveDeviceHash.
     */
    private val adStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val lastValueKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val pendingValueKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val cachedValueKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val recordKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val sessionKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val timestampKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    /**
     * Store id for play records; unlike the other stores, its keys are drama ids rather than fixed
     * names.
     */
    private val dramaStoreId = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    /**
     * Joined with a caller's prefix to form one counter key per prefix, so prefixKey + "a" and
     * prefixKey + "b" count separately.
     */
    private val prefixKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val listKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val dateKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val expireKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val lastTagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val extraKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val tagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val pathKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val urlKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val nameKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val flagKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    /**
     * Holds what DeviceInfoHelper2.getDeviceId returned at the last saveDeviceHash;
     * isDeviceChanged compares the current id with it.
     */
    private val deviceHashKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val titleKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    private val countKey = StringDecoder.decode(
        byteArrayOf(),
        byteArrayOf()
    ) 

    /**
     * Replaces the whole stat with one JSON string; inside this object only incrementDailyStat
     * calls it, after updating the fields.
     */
    private fun saveDailyStat(stat: DailyStat) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId) ?: return
        mmkv.encode(dailyStatKey, JSON.toJSONString(stat))
    }

    /**
     * An absent or empty string and JSON that fails to parse both give null, so
     * incrementDailyCounter starts from a new DailyCounter in either case.
     */
    private fun readDailyCounter(): DailyCounter? {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        return try {
            val json = mmkv?.decodeString(dailyCounterKey, "")
            if (!json.isNullOrEmpty()) {
                JSON.parseObject(json, DailyCounter::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun saveDailyCounter(counter: DailyCounter) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId) ?: return
        mmkv.encode(dailyCounterKey, JSON.toJSONString(counter))
    }

    /**
     * Null when the ad store is unavailable or the key was never written; the other nullable
     * string getters on the ad store behave the same way.
     */
    fun getCachedValue(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(cachedValueKey, null)
    }

    fun getPath(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(pathKey, null)
    }

    /**
     * Public read of the stat kept by incrementDailyStat; missing, empty or unparsable JSON all
     * give null instead of an exception.
     */
    fun getDailyStat(): DailyStat? {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        return try {
            val json = mmkv?.decodeString(dailyStatKey, "")
            if (!json.isNullOrEmpty()) {
                JSON.parseObject(json, DailyStat::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getTag(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(tagKey, null)
    }

    fun getName(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(nameKey, null)
    }

    fun getUrl(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(urlKey, null)
    }

    fun setUrl(url: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(urlKey, url)
    }

    /**
     * Reads the list written by setList; it is empty when nothing is stored or the JSON does not
     * parse as an array of strings.
     */
    fun getStoredList(): List<String> {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        val json = mmkv?.decodeString(listKey, "")

        return if (!json.isNullOrEmpty()) {
            try {
                JSON.parseArray(json, String::class.java)
            } catch (e: Exception) {
                emptyList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * Treats 0 as never set: it stores an expiry one hour (3,600,000 ms) from now and returns a
     * separately computed now plus one hour. For example, a first call at t = 1,000 ms stores
     * 3,601,000 and returns that value plus the milliseconds between the two clock reads.
     */
    fun getExpireTime(): Long {
        var expireTime = MmkvProvider.instance().getMmkv(mainStoreId)?.decodeLong(
            expireKey, 0L
        ) ?: 0L

        if (expireTime == 0L) {
            resetExpireTime()
            expireTime = System.currentTimeMillis() + 3600000
        }

        return expireTime
    }

    /**
     * Returns the stored dailyCount as it is, without checking lastTime against today, so a count
     * from an earlier day is returned until incrementDailyCounter restarts it.
     */
    fun getDailyCount(): Int = readDailyCounter()?.dailyCount ?: 0

    /** A counter kept in the main store under the given key (0 when none). */
    fun getLong(key: String): Long = MmkvProvider.instance().getMmkv(mainStoreId)?.decodeLong(key, 0L) ?: 0L

    fun setFlag(flag: Boolean) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(flagKey, flag)
    }

    fun setTitle(title: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(titleKey, title)
    }

    /**
     * Writes 0 into the count that getCount reads and incrementCount raises; prepare and
     * resetAdState both end here.
     */
    fun resetCount() {
        MmkvProvider.instance().getMmkv(mainStoreId).encode(countKey, 0)
    }

    /** After an unlock by ad: the ad-watch count starts again. */
    fun resetAdState() = resetCount()

    fun getLastValue(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(lastValueKey, null)
    }

    fun setSession(session: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(sessionKey, session)
    }

    fun setExtra(extra: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(extraKey, extra)
    }

    fun setLastValue(lastValue: String) {
        MmkvProvider.instance().getMmkv(adStoreId)?.encode(lastValueKey, lastValue)
    }

    /**
     * Serializes the whole list with fastjson and replaces what was stored; getStoredList,
     * searchRecords and saveSearchRecords use the same key.
     */
    fun setList(list: List<String>) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        mmkv?.encode(listKey, JSON.toJSONString(list))
    }

    /** The search history is the stored list. */
    val searchRecords: MutableList<String> get() = getStoredList().toMutableList()
    /**
     * searchRecords builds a new list on every read, so edits to that list persist only when it is
     * passed back here.
     */
    fun saveSearchRecords(records: List<String>) = setList(records)

    /** Starts a new day's counts when the stored date is not today. */
    fun prepare() {
        // The count is cleared before today's date is saved; once the date is saved, later calls
        // on the same day find it matches and leave the count alone.
        if (!isStoredDateToday()) {
            resetCount()
            saveTodayDate()
        }
    }

    /**
     * Reads the live id from DeviceInfoHelper2, not the copy saved under deviceHashKey.
     */
    fun getDeviceId(): String? = DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication())

    /** After an ad is shown: counts it and stores the current device id's hash. */
    fun refresh() = DeviceIdProvider.refreshDeviceId(AppActionUtils.getApplication())

    /** Records when the page became ready. */
    fun markReady() = setTimestamp(System.currentTimeMillis())

    /**
     * Pushes the expiry to one hour from now, whatever value is stored.
     */
    fun refreshExpireTime() = resetExpireTime()

    fun resetExpireTime() {
        setExpireTime(System.currentTimeMillis() + 3600000)
    }

    fun setTag(tag: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(tagKey, tag)
    }

    fun setName(name: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(nameKey, name)
    }

    fun setExpireTime(time: Long) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        mmkv?.encode(expireKey, time)
    }

    fun getRecord(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(recordKey, null)
    }

    fun getExtra(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(extraKey, null)
    }

    /**
     * Returns 0 both when the store is unavailable and when the count was never written.
     */
    fun getCount(): Int {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        return mmkv?.decodeInt(countKey, 0) ?: 0
    }

    /**
     * Returns true when the ad store cannot be opened. Otherwise it compares the current device id
     * case-sensitively with the one saved by saveDeviceHash, so the result stays true until
     * refresh or saveDeviceHash stores the current id.
     */
    fun isDeviceChanged(): Boolean {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return true
        val current = DeviceInfoHelper2.getDeviceId(
            AppActionUtils.getApplication()
        )
        val stored = mmkv.decodeString(deviceHashKey, "")
        return !stored.equals(current, ignoreCase = false)
    }

    fun setPath(path: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(pathKey, path)
    }

    fun setTimestamp(time: Long) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId) ?: return
        mmkv.encode(timestampKey, time)
    }

    /**
     * Finds the record key from the drama's source: sourceType 1 reads gzdpDrama and 3 reads
     * zpDrama, with dramaId as the key and currentEpisode as the episode that must match. For
     * example, stored "4,5000" gives 5000 while the current episode is 4 and 0 once it is 5.
     */
    fun readDramaRecordTime(dramaItem: DramaItem?): Long {
        val mmkv = MmkvProvider.instance().getMmkv(dramaStoreId)
        if (mmkv == null || dramaItem == null) return 0L

        var key = ""
        var expectedEpisode = ""

        if (dramaItem.sourceType == 1) {
            val drama = dramaItem.gzdpDrama
            if (drama != null) {
                key = drama.dramaId.toString()
                expectedEpisode = drama.currentEpisode.toString()
            }
        } else if (dramaItem.sourceType == 3) {
            val drama = dramaItem.zpDrama
            if (drama != null) {
                key = drama.dramaId
                expectedEpisode = drama.currentEpisode.toString()
            }
        }

        val stored = mmkv.decodeString(key, "")
        // No record for this drama reads as 0, the same as a mismatched episode.
        if (stored.isNullOrEmpty()) return 0L

        val parts = stored.split(",", ignoreCase = true, limit = 0)
        // The episode text is compared exactly, so the time belongs only to the episode that was
        // current when saveDramaRecordTime wrote it.
        if (parts[0] != expectedEpisode) return 0L

        // A value without a comma, or with a time that is not a number, throws inside the try and
        // gives 0.
        return try {
            parts[1].toString().toLong()
        } catch (e: Exception) {
            0L
        }
    }

    /**
     * A read-modify-write of the whole JSON stat: the daily count restarts at 1 when lastTime is
     * not today, and the total always grows. For example, daily 5, total 12 and lastTime yesterday
     * become daily 1 and total 13; a second call today gives daily 2 and total 14.
     */
    fun incrementDailyStat() {
        val stat = getDailyStat() ?: DailyStat()

        var dailyCount = stat.dailyCount
        var totalCount = stat.totalCount

        if (DateUtils.isToday(stat.lastTime)) {
            dailyCount++
        } else {
            dailyCount = 1
        }
        totalCount++

        stat.dailyCount = dailyCount
        stat.totalCount = totalCount
        // lastTime is set after the isToday check, so the next call measures the day against this
        // call.
        stat.lastTime = System.currentTimeMillis()

        saveDailyStat(stat)
    }

    fun setRecord(record: String) {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(recordKey, record)
    }

    fun setLastTag(lastTag: String) {
        MmkvProvider.instance().getMmkv(adStoreId)?.encode(lastTagKey, lastTag)
    }

    fun getPendingValue(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(pendingValueKey, null)
    }

    /**
     * A missing key reads as 0, so the first call stores 1; nothing happens when the store is
     * unavailable.
     */
    fun incrementCount() {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        if (mmkv != null) {
            mmkv.encode(countKey, mmkv.decodeInt(countKey, 0) + 1)
        }
    }

    /**
     * Stores the raw value from DeviceInfoHelper2.getDeviceId; isDeviceChanged then reads false
     * until that value changes.
     */
    fun saveDeviceHash() {
        val mmkv = MmkvProvider.instance().getMmkv(adStoreId) ?: return
        mmkv.encode(
            deviceHashKey,
            DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication())
        )
    }

    /**
     * Both sides use DateStyle.YYYY_MM_DD, so the strings match exactly within the same calendar
     * day and differ after midnight, which is what makes prepare reset the count.
     */
    fun isStoredDateToday(): Boolean {
        val storedDate = getStoredDate()
        return DateFormatter.formatWithStyle(
            Date(),
            DateStyle.YYYY_MM_DD
        ) == storedDate
    }

    fun getSession(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(sessionKey, null)
    }

    fun getLastTag(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(lastTagKey, null)
    }

    fun getStoredDate(): String? {
        return MmkvProvider.instance().getMmkv(mainStoreId)?.decodeString(dateKey, null)
    }

    /**
     * Each prefix has its own counter under prefixKey + prefix; a prefix that was never counted
     * reads 0.
     */
    fun getPrefixedCount(prefix: String): Long {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        return mmkv?.decodeLong(prefixKey + prefix, 0L) ?: 0L
    }

    /**
     * Defaults to true when the flag was never set; it is null only when the ad store is
     * unavailable.
     */
    fun getFlag(): Boolean? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeBool(flagKey, true)
    }

    /**
     * Follows the same day-rollover rule as incrementDailyStat but under its own key, so the two
     * counts advance independently of each other.
     */
    fun incrementDailyCounter() {
        val counter = readDailyCounter() ?: DailyCounter()

        var dailyCount = counter.dailyCount
        var totalCount = counter.totalCount

        if (DateUtils.isToday(counter.lastTime)) {
            dailyCount++
        } else {
            dailyCount = 1
        }
        totalCount++

        counter.dailyCount = dailyCount
        counter.totalCount = totalCount
        counter.lastTime = System.currentTimeMillis()

        saveDailyCounter(counter)
    }

    /**
     * Finds the key and episode the same way readDramaRecordTime does, so the saved time reads
     * back only while the drama's currentEpisode stays the same. Each save replaces the earlier
     * record for that drama.
     */
    fun saveDramaRecordTime(dramaItem: DramaItem?, timestamp: Long) {
        val mmkv = MmkvProvider.instance().getMmkv(dramaStoreId)
        if (mmkv == null || dramaItem == null) return

        var key = ""
        var episodeNum = 0

        if (dramaItem.sourceType == 1) {
            val drama = dramaItem.gzdpDrama
            if (drama != null) {
                key = drama.dramaId.toString()
                episodeNum = drama.currentEpisode
            }
        } else if (dramaItem.sourceType == 3) {
            val drama = dramaItem.zpDrama
            if (drama != null) {
                key = drama.dramaId
                episodeNum = drama.currentEpisode
            }
        }

        // Stored under the drama id as "episode,timestamp"
        val value = "$episodeNum,$timestamp"
        mmkv.encode(key, value)
    }

    fun setCachedValue(cachedValue: String) {
        MmkvProvider.instance().getMmkv(adStoreId)?.encode(cachedValueKey, cachedValue)
    }

    /**
     * Reads through getPrefixedCount and writes under the same joined key; for example, two calls
     * with "x" leave 2 under prefixKey + "x".
     */
    fun incrementPrefixedCount(prefix: String) {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId) ?: return
        val count = getPrefixedCount(prefix) + 1L
        mmkv.encode(prefixKey + prefix, count)
    }

    /**
     * Saves today's date in the same style that isStoredDateToday compares, which marks the
     * current day as already prepared.
     */
    fun saveTodayDate() {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        mmkv?.encode(
            dateKey,
            DateFormatter.formatWithStyle(Date(), DateStyle.YYYY_MM_DD)
        )
    }

    fun getTitle(): String? {
        return MmkvProvider.instance().getMmkv(adStoreId)?.decodeString(titleKey, null)
    }

    fun setPendingValue(pendingValue: String) {
        MmkvProvider.instance().getMmkv(adStoreId)?.encode(pendingValueKey, pendingValue)
    }

    /**
     * Falls back to the current time when no timestamp was saved or the store is unavailable, so
     * an unset value reads as now rather than 0.
     */
    fun getTimestamp(): Long {
        val mmkv = MmkvProvider.instance().getMmkv(mainStoreId)
        return mmkv?.decodeLong(timestampKey, System.currentTimeMillis())
            ?: System.currentTimeMillis()
    }

    /** The device-side values of the user-group test and the play records kept for this device. */
    object DeviceIdProvider {
        /**
         * Each read/write pair below uses one literal key in this store; reads give null when the
         * key or the store is missing, and writes are skipped when the store is unavailable.
         */
        private const val GROUP_STORE_ID = "user_group_test"

        @JvmStatic
        fun readChannel(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_channel", null)

        @JvmStatic
        fun writeChannel(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_channel", value)
        }

        @JvmStatic
        fun readTag(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_tag", null)

        @JvmStatic
        fun writeTag(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_tag", value)
        }

        @JvmStatic
        fun readLabel(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_label", null)

        @JvmStatic
        fun writeLabel(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_label", value)
        }

        @JvmStatic
        fun readVersion(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_version", null)

        @JvmStatic
        fun writeVersion(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_version", value)
        }

        @JvmStatic
        fun readFlag(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_flag", null)

        @JvmStatic
        fun writeFlag(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_flag", value)
        }

        @JvmStatic
        fun readGroupId(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_group_id", null)

        @JvmStatic
        fun writeGroupId(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_group_id", value)
        }

        @JvmStatic
        fun readRegion(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_region", null)

        @JvmStatic
        fun writeRegion(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_region", value)
        }

        @JvmStatic
        fun readSegment(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_segment", null)

        @JvmStatic
        fun writeSegment(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_segment", value)
        }

        @JvmStatic
        fun readTestTag(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_test_tag", null)

        @JvmStatic
        fun writeTestTag(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_test_tag", value)
        }

        @JvmStatic
        fun readExperiment(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_experiment", null)

        @JvmStatic
        fun writeExperiment(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_experiment", value)
        }

        @JvmStatic
        fun readBucket(): String? =
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.decodeString("group_bucket", null)

        @JvmStatic
        fun writeBucket(value: String) {
            MmkvProvider.instance().getMmkv(GROUP_STORE_ID)?.encode("group_bucket", value)
        }

        /** Saves how long the drama's current episode has been watched. */
        @JvmStatic
        fun saveViewTime(dramaItem: DramaItem?, viewTime: Long) {
            // Goes to the outer saveDramaRecordTime, so the time is tied to the episode that is
            // current when it is saved.
            saveDramaRecordTime(dramaItem, viewTime)
        }

        /**
         * Reads 0 once the drama has moved to another episode, through the episode check in
         * readDramaRecordTime.
         */
        @JvmStatic
        fun getSavedViewTime(dramaItem: DramaItem?): Long = readDramaRecordTime(dramaItem)

        /**
         * Same value as the outer getCount: the count raised by refreshDeviceId and cleared by
         * prepare or resetAdState.
         */
        @JvmStatic
        fun getStoredCount(): Int = getCount()

        /** After an ad is shown: counts it and stores the current device id's hash. */
        @JvmStatic
        fun refreshDeviceId(context: android.content.Context?) {
            // incrementCount works on the main store and saveDeviceHash on the ad store, so either
            // step is skipped by itself when its own store is unavailable.
            incrementCount()
            saveDeviceHash()
        }
    }
}
