/*
 * Supplies the display strings of one feature, and the getters pick some of them from the cached
 * drama index, the user's test group and a stored counter. Every label is decoded once when the
 * object initializes. The getters decide again on each call, so their results follow the current
 * DataCenter and test-group state. Three getters check interactionAdType 1 first, then the test
 * group, then use a fixed fallback; getTitleLabel checks only the group.
 */
package unnamed

import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.UserGroupTestManager

object TextConfig {
    @JvmField
    val primaryLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val secondaryLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val tertiaryLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val quaternaryLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * This string is both a label that can be returned and the AppPrefsCache key read in
     * getPrimaryLabel.
     */
    private val fallbackLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val testLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val defaultLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val vipLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val testVipLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val guestLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /** Ad positions of the play page: the pause interstitial and the two warm-up splash positions. */
    @JvmField
    val pauseAdLabel: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val proxyWarmGuide: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val vpnWarmGuide: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val guestFooterText: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val vipFooterText: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val testVipFooterText: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    @JvmField
    val headerText: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val fallbackFooter: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val emptyLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private val testEmptyLabel: String =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * getLabels returns this same instance each time, so any change a caller makes to the list is
     * seen by every later caller.
     */
    private val labels = ArrayList<String>().apply {
        add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    fun getLabels(): ArrayList<String> = labels

    /** Chooses by interaction ad type, then test group, then red pocket count and the stored counter. */
    fun getPrimaryLabel(): String {
        // If the cached index or its fastAdConfig is missing, the ?. chain yields null, which is
        // not equal to 1, so the choice falls through to the group check.
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        if (dramaIndex?.fastAdConfig?.interactionAdType == 1) {
            return vipLabel
        }
        if (UserGroupTestManager.getInstance().matchGroupTarget()) {
            return testVipLabel
        }
        // Example: with redPocketCount 7 and a stored counter of 0, the result is fallbackLabel.
        // With a counter of 1 or more, or any other count, the result is defaultLabel.
        return if (DataCenter.getInstance().redPocketCount == 7) {
            if (AppPrefsCache.getLong(fallbackLabel) >= 1) {
                defaultLabel
            } else {
                fallbackLabel
            }
        } else {
            defaultLabel
        }
    }

    /**
     * Unlike the other getters, the ad type is not consulted here.
     */
    fun getTitleLabel(): String {
        return if (UserGroupTestManager.getInstance().matchGroupTarget()) {
            testLabel
        } else {
            fallbackLabel
        }
    }

    /**
     * Same order as getPrimaryLabel: ad type 1 gives vipFooterText, the test group gives
     * testVipFooterText, and everyone else gets guestFooterText.
     */
    fun getFooterLabel(): String {
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        if (dramaIndex?.fastAdConfig?.interactionAdType == 1) {
            return vipFooterText
        }
        if (UserGroupTestManager.getInstance().matchGroupTarget()) {
            return testVipFooterText
        }
        return guestFooterText
    }

    /**
     * Ad type 1 gives emptyLabel and the test group gives testEmptyLabel. Otherwise fallbackFooter
     * is returned, not a dedicated empty text.
     */
    fun getEmptyLabel(): String {
        val dramaIndex = DataCenter.getInstance().getDramaIndexByCache()
        if (dramaIndex?.fastAdConfig?.interactionAdType == 1) {
            return emptyLabel
        }
        if (UserGroupTestManager.getInstance().matchGroupTarget()) {
            return testEmptyLabel
        }
        return fallbackFooter
    }
}
