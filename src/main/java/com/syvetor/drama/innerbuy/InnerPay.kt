/*
 * Lazily created singleton that handles member purchases. queryCommodityList passes the goods list
 * from DataCenter straight through. startPayment asks the inner-buy service from ComponentManager
 * to pay for one unit of a commodity. The service's two JSON callbacks are turned into string
 * callbacks: a non-null success object sends one of its fields to successCallback. A null success
 * object, or any failure result, goes to failureCallback as either a field or a fixed decoded
 * message.
 */
package com.syvetor.drama.innerbuy

import android.app.Activity
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.syh.ISyhInnerBuyService
import com.syvetor.drama.datacenter.DataCenter
import org.json.JSONObject
import unnamed.BoolCallback
import unnamed.LazyFactory
import unnamed.LazyValue
import unnamed.StringDecoder
import unnamed.PlaybackInfo

class InnerPay private constructor() {

    /**
     * The wrapper forwards the list unchanged, including null.
     */
    fun queryCommodityList(callback: BoolCallback<List<PlaybackInfo.MemberInfo.MemberGoods>?>) {
        DataCenter.getInstance().getMemberGoodsConfigs(object :
            BoolCallback<List<PlaybackInfo.MemberInfo.MemberGoods>?> {
            override fun onResult(obj: List<PlaybackInfo.MemberInfo.MemberGoods>?) {
                callback.onResult(obj)
            }
        })
    }

    fun startPayment(
        activity: Activity,
        commodityId: String,
        @ISyhInnerBuyService.PayMode payMode: Int,
        successCallback: BoolCallback<String>,
        failureCallback: BoolCallback<String>
    ) {
        val hsdkService = ComponentManager.getInstance().getSyhInnerBuyService()

        val serviceParams = ISyhInnerBuyService.PayParams()
        serviceParams.setCommodityId(commodityId)
        serviceParams.setCount(1)

        hsdkService.pay(activity, serviceParams, payMode, object :
            BoolCallback<JSONObject> {
            override fun onResult(obj: JSONObject?) {
                // A success call with null JSON is reported as a failure.
                obj?.let {
                    successCallback.onResult(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } ?: run {
                    failureCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        }, object : BoolCallback<JSONObject> {
            override fun onResult(obj: JSONObject?) {
                obj?.let {
                    failureCallback.onResult(it.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
                } ?: run {
                    failureCallback.onResult(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                }
            }
        })
    }

    /**
     * Linear scan that returns the first goods item whose commodityId equals the given id. Returns
     * null for an empty list or when nothing matches.
     */
    private fun findCommodityById(commodityId: String, goodsList: List<PlaybackInfo.MemberInfo.MemberGoods>): PlaybackInfo.MemberInfo.MemberGoods? {
        for (memberGoods in goodsList) {
            if (memberGoods.commodityId == commodityId) {
                return memberGoods
            }
        }
        return null
    }

    companion object {
        /**
         * LazyFactory defers construction until the first getInstance call. The private
         * constructor leaves getInstance as the only way to get an instance.
         */
        private val innerPay: LazyValue<InnerPay> = LazyFactory.create { InnerPay() }

        fun getInstance(): InnerPay {
            return innerPay.value
        }
    }
}
