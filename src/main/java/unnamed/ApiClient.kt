package unnamed

import android.content.Context
import com.android.volley.Request

/**
 * Base of the app's server clients. Each client names its service path under one of the names
 * below (apiPath, getServiceName, getModuleName, getEndpoint, getPath): every name hands on to the
 * next, so a client overrides the one it uses and all of them answer its path. Requests go out
 * on the shared Volley queue through [requestExecutor].
 */
open class ApiClient(@JvmField protected val context: Context) {

    @JvmField
    protected val requestExecutor: RequestExecutor = RequestExecutor(context)

    open val apiPath: String
        get() = getServiceName()

    open fun getServiceName(): String = getModuleName()

    open fun getModuleName(): String = getEndpoint()

    open fun getEndpoint(): String = getPath()

    open fun getPath(): String = apiPath

    /** The client's service path. */
    fun servicePath(): String = apiPath

    open fun getBaseUrl(): String = servicePath()

    open fun getRequestUrl(): String = servicePath()

    /**
     * Hands requests to the app's Volley request queue. Java callers use it both through a
     * client's [requestExecutor] and as RequestExecutor.execute / enqueue: the calls are static
     * and go to the queue of the context the first client was made with.
     */
    class RequestExecutor(context: Context) {
        init {
            if (queueContext == null) {
                queueContext = context.applicationContext ?: context
            }
        }

        companion object {
            @Volatile
            private var queueContext: Context? = null

            @JvmStatic
            fun execute(request: Request<*>) {
                RequestQueueFactory.getContextQueue(queueContext ?: AppActionUtils.getApplication()).add(request)
            }

            @JvmStatic
            fun enqueue(request: Request<*>) {
                execute(request)
            }
        }
    }
}
