package unnamed

/**
 * The app's debug switch and the base URL of its server.
 *
 * The base URL comes from a setting so that the network layer can be pointed at any server
 * (for example a loopback server stand-in): the system property [BASE_URL_PROPERTY]. The debug
 * switch comes from the system property [DEBUG_PROPERTY] (off unless set to true).
 */
object DebugConfig {
    const val BASE_URL_PROPERTY = "drama.base.url"
    const val DEBUG_PROPERTY = "drama.debug"

    @JvmStatic
    @get:JvmName("isDebugValue")
    val isDebug: Boolean
        get() = isDebug()

    @JvmStatic
    fun isDebug(): Boolean = java.lang.Boolean.getBoolean(DEBUG_PROPERTY)

    @JvmStatic
    fun isDebugMode(): Boolean = isDebug()

    @JvmStatic
    fun isDebugEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun getValue(): Boolean = isDebug()

    @JvmStatic
    fun get(): Boolean = isDebug()

    /** The server's base URL (scheme, host, port and a trailing slash), or "" when none is set. */
    @JvmStatic
    fun getBaseUrl(): String {
        return System.getProperty(BASE_URL_PROPERTY) ?: ""
    }

    @JvmStatic
    fun getAppKey(): String = ApplicationHolder.getInstance().config.defaultKey
}
