package unnamed

import com.alibaba.android.arouter.launcher.ARouter
import com.syvetor.basis.componentprovider.ComponentManager
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

class LaunchConfig private constructor() {

    private object SingletonHolder {
        val INSTANCE = LaunchConfig()
    }

    companion object {
        private val INSTANCE: LaunchConfig = SingletonHolder.INSTANCE

        @JvmStatic
        fun getInstance(): LaunchConfig = INSTANCE

        @JvmField
        val PREF_FILE = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
        @JvmField
        val PREF_KEY = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    }

    val listeners = CopyOnWriteArrayList<(String) -> Unit>()

    private var cachedId: String = ""
    val userId: String
        get() {
            //内存中为空时从本地存储读取
            if (cachedId.isEmpty()) {
                val mmkv = MmkvProvider.getInstance().getMMKV(PREF_FILE)
                cachedId = mmkv.decodeString(PREF_KEY, "") ?: ""
            }
            return cachedId
        }

    fun setUserId(id: String) {
        if (id.isNotEmpty()) {
            cachedId = id
            MmkvProvider.getInstance().getMMKV(PREF_FILE).encode(PREF_KEY, id)
        }
    }

    private fun fetchUserId(): String {
        return ComponentManager.getInstance().getUserService().getUserId() ?: ""
    }

    fun getUserId(callback: (String) -> Unit) {
        if (userId.isEmpty()) {
            val id = ComponentManager.getInstance().getUserService().getUserId()
            setUserId(id ?: "")
        }
        callback(userId)
    }

    val initialized = AtomicBoolean(false)


    fun removeChangeListener(listener: (String) -> Unit) {
        listeners.remove(listener)
    }

    var routePath: String = StringCipher.decrypt(byteArrayOf(), byteArrayOf())
    fun navigate() {
        if (routePath.isNotEmpty()) {
            ARouter.getInstance()
                .build(StringCipher.decrypt(byteArrayOf(), byteArrayOf()))
                .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), true)
                .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()),true)
                .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), " ")
                .withBoolean(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), false)
                .withBoolean(
                    StringCipher.decrypt(byteArrayOf(), byteArrayOf()),
                    true
                )
                .withString(StringCipher.decrypt(byteArrayOf(), byteArrayOf()), routePath)
                .navigation()
        }
    }
}
