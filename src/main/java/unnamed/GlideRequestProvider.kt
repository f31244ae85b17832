package unnamed

import android.app.Activity
import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * 获取与指定 Context 对应的 RequestManager：若 Context 是 Activity，
 * 则改用其所属的 Application 作为 Glide 请求的宿主。
 */
object GlideRequestProvider {

    /**
     * 传入的 [context] 为 Activity 时返回基于其 Application 的 RequestManager，
     * 否则返回 Glide.with(Context)。
     */
    fun getRequestManager(context: Context): RequestManager {
        return if (context is Activity) {
            Glide.with(context.application)
        } else {
            Glide.with(context)
        }
    }
}
