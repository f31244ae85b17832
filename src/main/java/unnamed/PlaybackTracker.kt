/*
 * Requests an ad for a slot and passes the resulting price to a single callback through one shared
 * instance held by InstanceHolder. start builds the request and its listener. A load, a debug
 * override or a failure each end in updateValue, which records the price, sets ready and calls the
 * stored callback. addListener and updateValue share lock, so a callback added before the first
 * price is stored and called on every update, while one added afterwards is called once with
 * lastValue.
 */
package unnamed

import android.content.Context
import com.syvetor.drama.debug.DramaDebug
import com.syvetor.drama.util.UserUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps an ad request and exposes the resulting price value.
 */
class PlaybackTracker private constructor() {
    companion object {
        val accessor:PlaybackTracker = InstanceHolder.getInstance()
        fun getSharedInstance(): PlaybackTracker = accessor
    }
    object InstanceHolder{
        private val instance:PlaybackTracker = PlaybackTracker()
        fun getInstance()=instance
    }
    /**
     * True when any of the seven UserUtil guide-code checks matches sex.
     */
    fun isSpecialUser(sex: Int):Boolean{
        return (UserUtil.isGuideCode4(sex) ||
                UserUtil.isGuideCode9(sex) ||
                UserUtil.isGuideCode13(sex) ||
                UserUtil.isGuideCode11(sex) ||
                UserUtil.isGuideCode12(sex) ||
                UserUtil.isGuideCode10(sex)||UserUtil.isGuideCode14(sex)
                )
    }

    /**
     * Kept as a field so onAdLoaded can read adInfo.price from the loader.
     */
    private var request:AdLoader4?=null
    /**
     * Holds a single callback, and a later addListener call made before readiness replaces the
     * earlier one.
     */
    private var listener:((Double) -> Unit)?=null
    private var lastValue:Double = 0.0
    private var ready:AtomicBoolean = AtomicBoolean(false)
    private val lock = Any()

    fun start(context: Context,adCode:String){
        val adRequest =AdRequest()
        adRequest.setContext(context)
        adRequest.setSlotId(adCode)
        request=AdLoader4(adRequest)
        request!!.setListener(object :AdListenerAdapter(){
            override fun onAdLoaded() {
                super.onAdLoaded()
                if(DebugConfig.isDebugEnabled()){
                    val adEcpmStr = DramaDebug.getEcpm()
                    if(adEcpmStr.isNotEmpty()){
                        updateValue(adEcpmStr.toDouble())
                        StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adEcpmStr.toDouble()
                        return
                    }
                }
                // Falls back to 0.0 when the loader or its adInfo is null.
                updateValue(request?.adInfo?.price ?: 0.0)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastValue
            }

            override fun onAdFailed(error: String?) {
                super.onAdFailed(error)
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                val message = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + error
                // A failure still marks the tracker ready, with price 0.0, so a waiting callback
                // is not left without a value.
                updateValue(0.0)
            }

        })
        request!!.loadWithTimeout(20000)
    }

    /**
     * 设置监听器：价格已就绪时立即回调，否则在价格更新时回调。
     * @param listeners 价格回调函数。
     */
    fun addListener(listeners:((Double) -> Unit)){
        // Holding the lock makes the ready check and the callback assignment one step with respect
        // to updateValue. Without it, a price set between the two would never reach the new
        // callback.
        synchronized(lock){
            if(ready.get()){
                listeners(lastValue)
            }else{
                listener=listeners
            }
        }
    }

    /**
     * 更新价格值，并通知监听器。
     * @param value 新的价格值。
     */
    fun updateValue(value:Double){
        // Each call overwrites lastValue, so the stored callback hears every later price, for
        // example after start is called again.
        synchronized(lock){
            this.lastValue=value
            ready.set(true)
            this.listener?.invoke(lastValue)
        }
    }

}
