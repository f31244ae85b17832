/*
 * Keeps one lazily created set of string test-group configs, each held in memory and backed by a
 * matching read/write pair on AppPrefsCache.DeviceIdProvider. Getters load a value from storage
 * only while the in-memory copy is null, and setters update memory and persist non-null values.
 * The match methods take one of these strings, treat it as a list of device codes, and report
 * whether the code from CodeParser.currentCode() is in it. matchGroupTarget reads the test-tag
 * string as device-to-group mappings, remembers its answer, and sets the number that
 * getTargetGroupId returns.
 */
package com.syvetor.drama.util

import android.text.TextUtils
import unnamed.AppPrefsCache
import unnamed.CodeParser
import unnamed.LazyFactory
import unnamed.StringDecoder

/**
 * 用户分组测试管理器 单例类，负责管理分组信息的本地缓存
 */
class UserGroupTestManager private constructor() {

    // 本地缓存的分组信息
    private var cachedGroupId: String? = null          // 组ID
    private var cachedChannel: String? = null          // 渠道
    private var cachedRegion: String? = null           // 地区
    /**
     * Memo for matchGroupTarget: null means not computed yet, and once true or false it is
     * returned as is; no setter here clears it, so a later setCachedTestTag does not change the
     * answer.
     */
    private var cachedMatchResult: Boolean? = null     // 匹配结果
    private var cachedTestTag: String? = null          // 测试标签
    private var cachedLabel: String? = null            // 标签
    private var cachedFlag: String? = null             // 标志
    private var cachedVersion: String? = null          // 版本
    private var cachedSegment: String? = null          // 分区

    /**
     * Set only when matchGroupTarget matches an entry and parses its number; until then
     * getTargetGroupId falls back to 30.
     */
    private var targetGroupId: Int? = null             // 目标组ID

    private var cachedExperiment: String? = null       // 实验
    private var cachedTag: String? = null              // 标签
    /**
     * Has no numbered TestGroup property, so it is reached only through getCachedBucket and
     * setCachedBucket.
     */
    private var cachedBucket: String? = null           // 桶

    /**
     * Read only by isEnabled; none of the match methods below consult it.
     */
    private var enabled = true     // 是否启用分组测试

    // 服务端下发的十个测试分组（按上面缓存字段的顺序写入本地缓存）
    var firstTestGroup: String? get() = getCachedGroupId(); set(v) = setCachedGroupId(v)
    /**
     * Each property is a plain alias for the getter/setter pair it names, so reading one may hit
     * storage and writing one persists; the fourth feeds matchGroupTarget.
     */
    var secondTestGroup: String? get() = getCachedChannel(); set(v) = setCachedChannel(v)
    var thirdTestGroup: String? get() = getCachedRegion(); set(v) = setCachedRegion(v)
    var fourthTestGroup: String? get() = getCachedTestTag(); set(v) = setCachedTestTag(v)
    var fifthTestGroup: String? get() = getCachedLabel(); set(v) = setCachedLabel(v)
    var sixthTestGroup: String? get() = getCachedFlag(); set(v) = setCachedFlag(v)
    var seventhTestGroup: String? get() = getCachedVersion(); set(v) = setCachedVersion(v)
    var eighthTestGroup: String? get() = getCachedSegment(); set(v) = setCachedSegment(v)
    var ninthTestGroup: String? get() = getCachedExperiment(); set(v) = setCachedExperiment(v)
    var tenthTestGroup: String? get() = getCachedTag(); set(v) = setCachedTag(v)

    /**
     * Loads from storage only while the field is null; if storage also yields null, the next call
     * reads again, so a missing value is never cached.
     */
    fun getCachedChannel(): String? {
        if (cachedChannel == null) {
            cachedChannel = AppPrefsCache.DeviceIdProvider.readChannel()
        }
        return cachedChannel
    }

    /**
     * A null value clears only the in-memory copy and writes nothing, so the next get reloads
     * whatever was stored before.
     */
    fun setCachedChannel(value: String?) {
        cachedChannel = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeChannel(it)
        }
    }

    fun getCachedTag(): String? {
        if (cachedTag == null) {
            cachedTag = AppPrefsCache.DeviceIdProvider.readTag()
        }
        return cachedTag
    }

    fun setCachedTag(value: String?) {
        cachedTag = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeTag(it)
        }
    }

    fun getCachedLabel(): String? {
        if (cachedLabel == null) {
            cachedLabel = AppPrefsCache.DeviceIdProvider.readLabel()
        }
        return cachedLabel
    }

    fun setCachedLabel(value: String?) {
        cachedLabel = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeLabel(it)
        }
    }

    fun getCachedVersion(): String? {
        if (cachedVersion == null) {
            cachedVersion = AppPrefsCache.DeviceIdProvider.readVersion()
        }
        return cachedVersion
    }

    fun setCachedVersion(value: String?) {
        cachedVersion = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeVersion(it)
        }
    }

    fun getCachedFlag(): String? {
        if (cachedFlag == null) {
            cachedFlag = AppPrefsCache.DeviceIdProvider.readFlag()
        }
        return cachedFlag
    }

    fun setCachedFlag(value: String?) {
        cachedFlag = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeFlag(it)
        }
    }

    /**
     * Same load-on-null pattern as the other getters; this value backs firstTestGroup and
     * matchesGroupId.
     */
    fun getCachedGroupId(): String? {
        if (cachedGroupId == null) {
            cachedGroupId = AppPrefsCache.DeviceIdProvider.readGroupId()
        }
        return cachedGroupId
    }

    fun setCachedGroupId(value: String?) {
        cachedGroupId = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeGroupId(it)
        }
    }

    fun getCachedRegion(): String? {
        if (cachedRegion == null) {
            cachedRegion = AppPrefsCache.DeviceIdProvider.readRegion()
        }
        return cachedRegion
    }

    fun setCachedRegion(value: String?) {
        cachedRegion = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeRegion(it)
        }
    }

    fun getCachedSegment(): String? {
        if (cachedSegment == null) {
            cachedSegment = AppPrefsCache.DeviceIdProvider.readSegment()
        }
        return cachedSegment
    }

    fun setCachedSegment(value: String?) {
        cachedSegment = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeSegment(it)
        }
    }

    fun getCachedTestTag(): String? {
        if (cachedTestTag == null) {
            cachedTestTag = AppPrefsCache.DeviceIdProvider.readTestTag()
        }
        return cachedTestTag
    }

    fun setCachedTestTag(value: String?) {
        cachedTestTag = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeTestTag(it)
        }
    }

    fun getCachedExperiment(): String? {
        if (cachedExperiment == null) {
            cachedExperiment = AppPrefsCache.DeviceIdProvider.readExperiment()
        }
        return cachedExperiment
    }

    fun setCachedExperiment(value: String?) {
        cachedExperiment = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeExperiment(it)
        }
    }

    fun getCachedBucket(): String? {
        if (cachedBucket == null) {
            cachedBucket = AppPrefsCache.DeviceIdProvider.readBucket()
        }
        return cachedBucket
    }

    fun setCachedBucket(value: String?) {
        cachedBucket = value
        value?.let {
            AppPrefsCache.DeviceIdProvider.writeBucket(it)
        }
    }

    companion object {

        /**
         * The manager is created on first access to instanceLazy.value, and both accessors below
         * return that same object.
         */
        private val instanceLazy = LazyFactory.lazyValue { UserGroupTestManager() }

        fun getInstance(): UserGroupTestManager = instanceLazy.value

        /**
         * The JvmName makes Java callers see this getter as instance(), since the default
         * getInstance name would clash with the function above.
         */
        val instance: UserGroupTestManager @JvmName("instance") get() = instanceLazy.value
    }

    /**
     * Returns true unconditionally and reads no state.
     */
    fun alwaysAllowed(): Boolean {
        return true
    }

    /**
     * 是否启用分组测试
     */
    fun isEnabled(): Boolean {
        return enabled
    }

    fun isTestEnabled(): Boolean {
        return isEnabled()
    }

    /**
     * 设置是否启用分组测试
     *
     * @param enabled 是否启用
     */
    fun setEnabled(enabled: Boolean) {
        // Affects only what isEnabled and isTestEnabled report.
        this.enabled = enabled
    }

    fun matchesExperiment(): Boolean {
        return matchesConfigList(getCachedExperiment())
    }

    fun matchesChannel(): Boolean {
        return matchesConfigList(getCachedChannel())
    }

    fun matchesSegment(): Boolean {
        return matchesConfigList(getCachedSegment())
    }

    fun matchesRegion(): Boolean {
        return matchesConfigList(getCachedRegion())
    }

    fun matchesLabel(): Boolean {
        return matchesConfigList(getCachedLabel())
    }

    fun matchesVersion(): Boolean {
        return matchesConfigList(getCachedVersion())
    }

    /**
     * Checks the flag value (sixthTestGroup); the test-tag value is read only by matchGroupTarget.
     */
    fun matchesTestTag(): Boolean {
        return matchesConfigList(getCachedFlag())
    }

    fun matchesTag(): Boolean {
        return matchesConfigList(getCachedTag())
    }

    fun matchesGroupId(): Boolean {
        return matchesConfigList(getCachedGroupId())
    }

    fun matchesBucket(): Boolean = matchesConfigList(getCachedBucket())

    /** Whether this device is in the ninth test group (the experiment list). */
    fun in9(): Boolean = matchesExperiment()

    /** Whether this device is in the group that shows a lock over a locked episode instead of the unlock dialog. */
    fun isShowLockEpisode(): Boolean = matchesLabel()

    /**
     * Short-circuits in the order tag, segment, group id, channel, so once one list contains this
     * device the remaining values are not loaded.
     */
    fun matchesAny(): Boolean {
        return matchesTag() || matchesSegment() || matchesGroupId() || matchesChannel()
    }

    /**
     * Example: after matchGroupTarget finds an entry for this device whose second part is "12",
     * this returns 12; before any match it returns 30.
     */
    fun getTargetGroupId(): Int {
        return targetGroupId ?: 30
    }

    fun matchGroupTarget(): Boolean {
        // A remembered result wins, so after the first completed call neither storage nor the
        // device code is consulted again.
        cachedMatchResult?.let { return it }
        // A missing or empty config is remembered as false, so storing one later does not flip the
        // result on this instance.
        val rawConfig = getCachedTestTag() ?: return false.also { cachedMatchResult = it }
        if (rawConfig.isEmpty()) return false.also { cachedMatchResult = it }
        // The device code is turned into a string so it can be compared with the text of each
        // mapping entry.
        val realDeviceId = CodeParser.currentCode().toString()
        val mappings = rawConfig.split(*arrayOf<String>())
        for (m in mappings) {
            val parts = m.split(*arrayOf<String>())
            // An entry needs at least two parts with the first equal to this device's code; any
            // parts after the second are ignored.
            if (parts.size > 1 && realDeviceId == parts[0]) {
                try {
                    this.cachedMatchResult = true
                    // If the second part is not an integer, toInt throws, targetGroupId keeps its
                    // old value and the loop moves on; the false written after the loop then
                    // replaces the true set just above.
                    targetGroupId = parts[1].toInt()
                    return true
                } catch (e: Exception) {
                    continue
                }
            }
        }
        // Reached when no entry both matched and parsed, including entries that matched but
        // carried a bad number.
        this.cachedMatchResult = false
        return false
    }

    /**
     * Null or empty input gives false; otherwise the string is split into device codes and
     * compared with the current code by exact string equality, so any difference in spacing or
     * case counts as a miss.
     */
    fun matchesConfigList(configStr: String?): Boolean {
        if (configStr == null) return false
        if (TextUtils.isEmpty(configStr)) return false
        val realDeviceId = CodeParser.currentCode().toString()
        try {
            // The separator comes from StringDecoder and is used as a regular expression; any
            // exception from decoding, splitting or comparing makes the method return false.
            val rawValues = configStr.split(StringDecoder.decode(byteArrayOf(), byteArrayOf()).toRegex())
            // Only trailing empty pieces are dropped; an empty piece in the middle stays and is
            // compared like any other entry.
            val devices =
                rawValues
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            // Linear scan: the first equal entry returns true, so duplicates in the list make no
            // difference.
            for (d in devices) {
                if (realDeviceId == d) {
                    return true
                }
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }
}
