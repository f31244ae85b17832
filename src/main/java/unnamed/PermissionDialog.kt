package unnamed

import android.app.Activity
import com.syvetor.drama.R

abstract class PermissionDialog(activity: Activity) : NavBarColorDialog(activity, R.style.drama_common_animation_dialog2) {

    @get:JvmName("helperValue") @set:JvmName("assignHelper")
    var helper: UserInfo5? = null
    @get:JvmName("grantCallbackValue") @set:JvmName("assignGrantCallback")
    var grantCallback: ((permissions: IntArray?, grantResults: IntArray?) -> Unit)? = null
    @get:JvmName("denyCallbackValue") @set:JvmName("assignDenyCallback")
    var denyCallback: ((permissions: IntArray?, grantResults: IntArray?) -> Unit)? = null
    fun getGrantCallback(): ((IntArray?, IntArray?) -> Unit)? = grantCallback
    fun getDenyCallback(): ((IntArray?, IntArray?) -> Unit)? = denyCallback

    /** The balance bean the success dialog shows. */
    fun getHelper(): UserInfo5? = helper
    fun getBalanceBean(): UserInfo5? = helper
    fun setBalanceBean(bean: UserInfo5?) { helper = bean }
    fun setMovieTicketBalance(bean: UserInfo5?) = setBalanceBean(bean)
    fun setGrantCallback(callback: ((IntArray?, IntArray?) -> Unit)?) { grantCallback = callback }

    /** Callers set the close callback as dismiss / open callback; the dialogs read it as denyCallback. */
    var dismissCallback: ((IntArray?, IntArray?) -> Unit)?
        get() = denyCallback
        @JvmName("assignDismissCallback") set(value) { denyCallback = value }
    fun setDismissCallback(callback: ((IntArray?, IntArray?) -> Unit)?) { denyCallback = callback }
    fun setOpenCallback(callback: ((IntArray?, IntArray?) -> Unit)?) { denyCallback = callback }

    /** Shows the dialog for the episode a ticket was used on, with the balance after it. */
    fun show(episode: DramaItem.Episode?, balanceBean: UserInfo5?) {
        balanceBean?.vipInfo = episode
        if (balanceBean != null) helper = balanceBean
        show()
    }

    // The success dialogs name the base dialog's hooks in several ways: the layout (getLayoutResId /
    // getLayoutId / layoutId), the set-up (initViews / onInitViews / onInitView), the content when shown
    // (onPrepare / onPrepareAnimation / onShow / refreshViews / refreshContent / onBind) and the end
    // (onDismiss / onRelease / onClose). Each is called from the base's own hook.
    open fun getLayoutResId(): Int = 0
    open fun getLayoutId(): Int = getLayoutResId()
    open fun layoutId(): Int = getLayoutId()
    override fun getLayoutResource(): Int = layoutId()

    open fun initViews() {}
    open fun onInitViews() {}
    open fun onInitView() {}
    override fun init() {
        initViews()
        onInitViews()
        onInitView()
    }

    open fun onPrepare() {}
    open fun onPrepareAnimation() {}
    open fun onShow() {}
    open fun refreshViews() {}
    open fun refreshContent() {}
    open fun onBind() {}
    override fun show() {
        super.show()
        onPrepare()
        onPrepareAnimation()
        onShow()
        refreshViews()
        refreshContent()
        onBind()
    }

    open fun onDismiss() {}
    open fun onRelease() {}
    open fun onClose() {}
    override fun callDismiss() {
        super.callDismiss()
        onDismiss()
        onRelease()
        onClose()
    }
}
