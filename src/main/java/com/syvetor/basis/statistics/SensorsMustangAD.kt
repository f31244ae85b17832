/*
 * Sends three ad events to Sensors analytics from one shared instance. Each public method names
 * its event and passes the ad to track. track drops a null ad and puts the ad request's position
 * id into the properties. Only the show-position event also carries the ad key.
 */
package com.syvetor.basis.statistics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject
import unnamed.AdConfig2

/**
 * Reports the H5 page's ads ("mustang" placements) to Sensors: shown, exposed, and the position they
 * were shown at.
 */
class SensorsMustangAD private constructor() {

    companion object {
        private const val EVENT_SHOW = "MustangAdShow"
        private const val EVENT_EXPOSURE = "MustangAdExposure"
        private const val EVENT_SHOW_POSITION = "MustangAdShowPosition"
        private const val KEY_POSITION_ID = "position_id"
        private const val KEY_AD_KEY = "ad_key"

        /**
         * Built on the first getInstance, and the synchronized lazy makes concurrent first calls
         * share one instance.
         */
        private val holder: SensorsMustangAD by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SensorsMustangAD() }

        @JvmStatic
        fun getInstance(): SensorsMustangAD = holder
    }

    fun reportShow(ad: AdConfig2?) {
        track(EVENT_SHOW, ad, null)
    }

    fun reportExposure(ad: AdConfig2?) {
        track(EVENT_EXPOSURE, ad, null)
    }

    fun reportShowPosition(ad: AdConfig2?, adKey: String?) {
        track(EVENT_SHOW_POSITION, ad, adKey)
    }

    private fun track(event: String, ad: AdConfig2?, adKey: String?) {
        if (ad == null) {
            return
        }
        val properties = JSONObject()
        try {
            // A null request gives a null position id, and JSONObject.put with a null value
            // removes the key, so the event is then sent without position_id.
            properties.put(KEY_POSITION_ID, ad.getRequest()?.getPositionId())
            if (adKey != null) {
                properties.put(KEY_AD_KEY, adKey)
            }
            SensorsDataAPI.sharedInstance().track(event, properties)
        } catch (e: Exception) {
        }
    }
}
