/*
 * Shows a non-cancelable award dialog and, once it closes, gives the tapped button's callback the
 * window bounds of two of its images. applyNavBarColor finds the views and wires the buttons.
 * onStart fills the texts from the AwardResult passed to setData. A click stores that button's
 * callback as pending and dismisses; onDismiss measures the views and runs the pending callback
 * before super.onDismiss.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

/**
 * The new user's red pocket, received: shows the award ([setData]) with a "go" button and a close
 * button. In exchange mode both buttons carry texts ([setGoText], [setCloseText]) and their own
 * callbacks, called after the dialog closes with the bounds of the red pocket and of the exp icon.
 */
class NewUserRedPocketSuccessDialog(activity: Activity) : PermissionDialog(activity) {

    private var redPocketImage: ImageView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var goView: TextView? = null
    private var closeView: View? = null
    private var expImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null

    private var data: AwardResult? = null
    private var exchangeMode = false
    private var goText = ""
    private var closeText = ""
    private var goCallback: ((IntArray?, IntArray?) -> Unit)? = null
    private var closeCallback: ((IntArray?, IntArray?) -> Unit)? = null
    /**
     * This holds the tapped button's callback from the click until onDismiss. If the dialog is
     * dismissed any other way, it stays null and no callback fires.
     */
    private var pendingCallback: ((IntArray?, IntArray?) -> Unit)? = null
    // told whether the drama was taken (go) or not (close)
    private var onDramaClick: ((Boolean) -> Unit)? = null

    override fun getLayoutId() = R.layout.gz_drama_new_user_red_pocket_success_dialog

    /**
     * Views are only found here, so they stay null until this runs. That is why every later use
     * goes through a null-safe call.
     */
    override fun applyNavBarColor() {
        super.applyNavBarColor()
        // Back presses and outside taps cannot close the dialog, so it closes only through the two
        // buttons or a direct dismiss call.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)
        balanceDescView = findViewById(R.id.tv_balance_desc)
        expImage = findViewById(R.id.iv_exp)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)
        goView = findViewById(R.id.iv_go)
        closeView = findViewById(R.id.iv_close)
        findViewById<DramaBalanceView>(R.id.drama_balance_view)?.setAnimationEnabled(false)
        goView?.setOnClickListener {
            // onDramaClick runs right away, before dismiss, so it fires ahead of the go callback.
            onDramaClick?.invoke(true)
            // This is stored before dismiss so that onDismiss finds it. The callback itself runs
            // only once the dialog is closing.
            pendingCallback = goCallback
            dismiss()
        }
        closeView?.setOnClickListener {
            onDramaClick?.invoke(false)
            pendingCallback = closeCallback
            dismiss()
        }
    }

    fun setData(data: AwardResult?) {
        this.data = data
    }

    fun setExchangeMode(exchangeMode: Boolean) {
        this.exchangeMode = exchangeMode
        // Leaving exchange mode drops both callbacks and the close text but keeps goText.
        // Callbacks set afterwards still take effect, so call this before setting them.
        if (!exchangeMode) {
            goCallback = null
            closeCallback = null
            closeText = ""
        }
    }

    fun setGoText(goText: String) {
        this.goText = goText
    }

    fun setCloseText(closeText: String) {
        this.closeText = closeText
    }

    fun setGoCallback(callback: ((IntArray?, IntArray?) -> Unit)?) {
        goCallback = callback
    }

    fun setCloseCallback(callback: ((IntArray?, IntArray?) -> Unit)?) {
        closeCallback = callback
    }

    fun setOnDramaClick(callback: ((Boolean) -> Unit)?) {
        onDramaClick = callback
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        val award = data
        balanceNumView?.text = "+${DecimalMath.formatDouble(award?.amount ?: 0.0)}"
        balanceUnitView?.text = TextConstants3.labelOne
        // A coin count of zero or less, or a missing award, hides all three exp views. For
        // example, coin 50 shows them with the text +50.
        val showExp = (award?.coin ?: 0L) > 0L
        expImage?.visibility = if (showExp) View.VISIBLE else View.GONE
        expNumView?.visibility = if (showExp) View.VISIBLE else View.GONE
        expUnitView?.visibility = if (showExp) View.VISIBLE else View.GONE
        if (showExp) {
            expNumView?.text = "+${award?.coin}"
            expUnitView?.text = TextConstants3.labelTwo
        }
        // Null or empty tips fall back to the fixed label text.
        balanceDescView?.text = if (!award?.tips.isNullOrEmpty()) award?.tips else LabelConstants.textValueB
        // An empty goText, which is the default, shows the fixed label instead.
        goView?.text = if (goText.isNotEmpty()) goText else StringConstants5.textValue
        // closeText reaches the close view only as its accessibility description, and only in
        // exchange mode.
        closeView?.contentDescription = if (exchangeMode) closeText else null
    }

    override fun onDismiss() {
        // Bounds are taken before super.onDismiss. A view of zero width or height yields null.
        val redPocketLocation = redPocketImage?.let { getViewBounds(it) }
        // This is null when the exp icon was hidden because coin was not positive.
        val expLocation = expImage?.takeIf { it.visibility == View.VISIBLE }?.let { getViewBounds(it) }
        val callback = pendingCallback
        // The field is cleared before the call, so a second onDismiss cannot run the same callback
        // again.
        pendingCallback = null
        callback?.invoke(redPocketLocation, expLocation)
        super.onDismiss()
    }

    // x, y, width and height in the window, or null while the view is not laid out
    private fun getViewBounds(view: View): IntArray? {
        // A view of zero size returns null rather than a rectangle at the origin.
        if (view.width <= 0 || view.height <= 0) return null
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // For example, a 200x120 view at window position 40,300 gives [40, 300, 200, 120].
        return intArrayOf(location[0], location[1], view.width, view.height)
    }
}
