/*
 * Process-wide singleton that caches a user id in memory, in an MMKV store under PREF_FILE and
 * PREF_KEY, and via the account service. userId reads memory, then the store; setUserId writes
 * both; getUserId(callback) asks the account service only when both are empty, then calls back in
 * the same call. navigate sends a fixed ARouter request carrying routePath.
 */
package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class LaunchConfig private constructor() {

    /**
     * The JVM initializes this holder on first access, so the instance is created once, lazily.
     */
    private object SingletonHolder {
        val INSTANCE = LaunchConfig()
    }

    companion object {
        private val INSTANCE: LaunchConfig = SingletonHolder.INSTANCE

        @JvmStatic
        fun getInstance(): LaunchConfig = INSTANCE

        @JvmField
        val PREF_FILE = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        @JvmField
        val PREF_KEY = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    private var cachedId: String = ""
    val userId: String
        get() {
            //内存中为空时从本地存储读取
            if (cachedId.isEmpty()) {
                val mmkv = MmkvProvider.getInstance().getMMKV(PREF_FILE)
                // A null result maps to empty, so the getter never returns null; an empty value
                // means the store is read again next time.
                cachedId = mmkv.decodeString(PREF_KEY, "") ?: ""
            }
            return cachedId
        }

    fun setUserId(id: String) {
        // Empty ids are ignored, so this method cannot clear a cached or stored id.
        if (id.isNotEmpty()) {
            cachedId = id
            MmkvProvider.getInstance().getMMKV(PREF_FILE).encode(PREF_KEY, id)
        }
    }

    private fun fetchUserId(): String {
        return ComponentManager.getInstance().getAccountService().getUserId() ?: ""
    }

    fun getUserId(callback: (String) -> Unit) {
        if (userId.isEmpty()) {
            val id = ComponentManager.getInstance().getAccountService().getUserId()
            // A null id becomes empty and setUserId then drops it, so the callback receives an
            // empty string.
            setUserId(id ?: "")
        }
        callback(userId)
    }

    val initialized = AtomicBoolean(false)


    fun removeChangeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    var routePath: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    fun navigate() {
        if (routePath.isNotEmpty()) {
            ARouter.getInstance()
                .build(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()),true)
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), routePath)
                .navigation()
        }
    }
}
