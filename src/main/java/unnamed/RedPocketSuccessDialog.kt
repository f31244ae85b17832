/*
 * Shows a dialog with a balance award and, optionally, an experience award, filled from
 * getHelper() data when it starts. applyNavBarColor binds the views and click handlers. onPrepare
 * measures the red-pocket and experience images in the window and hands those bounds to the
 * balance view for its animation. onDismiss measures them again and passes them to whichever
 * callback the clicked view chose. Callers set the go text, description text and showExp before
 * the dialog starts, since onStart reads them.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.syvetor.drama.R
import com.syvetor.drama.play.DramaBalanceView

internal class RedPocketSuccessDialog(activity: Activity) : PermissionDialog(activity) {

    private var titleImage: ImageView? = null

    private var redPocketImage: ImageView? = null
    private var balanceNumView: TextView? = null
    private var balanceUnitView: TextView? = null
    private var balanceDescView: TextView? = null
    private var goView: TextView? = null
    private var container: ViewGroup? = null
    private var aniContainer: ViewGroup? = null
    private var expImage: ImageView? = null
    private var expNumView: TextView? = null
    private var expUnitView: TextView? = null
    private var balanceView: DramaBalanceView? = null

    /**
     * Set just before dismiss(): the go view stores getDenyCallback() and the close view
     * getGrantCallback(); onDismiss invokes it with the last measured bounds.
     */
    private var onDismissCallback: ((redPocketLocation: IntArray?, expLocation: IntArray?) -> Unit)? =
        null

    private var goText = ""
    private var descText = ""

    /**
     * Decides whether onStart shows the experience views and whether onPrepare and onDismiss
     * measure the experience image.
     */
    private var showExp = false

    /**
     * Arrays of x, y, width and height from getViewBounds; null until measured or when the view
     * had no size at the last measurement.
     */
    private var expLocation: IntArray? = null
    private var redPocketLocation: IntArray? = null

    override fun getLayoutId() = R.layout.gz_drama_new_user_red_pocket_success_dialog
    override fun applyNavBarColor() {
        super.applyNavBarColor()
        // Back presses and outside touches do not dismiss the dialog, so dismissal goes through
        // the go and close views, which pick the callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        titleImage = findViewById(R.id.iv_title)
        container = findViewById(R.id.container)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        balanceNumView = findViewById(R.id.tv_balance_num)
        balanceUnitView = findViewById(R.id.tv_balance_unit)

        expImage = findViewById(R.id.iv_exp)
        expNumView = findViewById(R.id.tv_exp_num)
        expUnitView = findViewById(R.id.tv_exp_unit)

        balanceDescView = findViewById(R.id.tv_balance_desc)
        goView = findViewById(R.id.iv_go)
        // Default texts; onStart replaces them with the custom texts when those are non-empty.
        goView?.text = StringConstants5.textValue
        balanceUnitView?.text = TextConstants3.labelOne
        balanceDescView?.text = LabelConstants.textValueB
        goView?.setOnClickListener {
            // The callback must be stored before dismiss(), because onDismiss reads it.
            onDismissCallback = getDenyCallback()
            dismiss()
        }
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            dismissWithResult()
        }

        balanceView = findViewById(R.id.drama_balance_view)
        balanceView?.setAnimationEnabled(false)

        aniContainer = findViewById(R.id.fl_ani)
    }

    private fun dismissWithResult() {
        onDismissCallback = getGrantCallback()
        dismiss()
    }

    override fun onDismiss() {
        // Measured again at dismissal so the callback gets current positions; a view with no size
        // now yields null.
        redPocketImage?.let {
            redPocketLocation = getViewBounds(it)
        }

        // Without showExp, expLocation keeps any earlier value, which is null by default.
        if (showExp) {
            expImage?.let {
                expLocation = getViewBounds(it)
            }
        }
        onDismissCallback?.invoke(redPocketLocation, expLocation)
        super.onDismiss()
    }

    override fun onPrepare() {
        super.onPrepare()
        if (showExp) {
            expImage?.let {
                expLocation = getViewBounds(it)
            }
        }
        redPocketImage?.let {
            redPocketLocation = getViewBounds(it)
        }

        // The animation runs only when both the helper and the animation container exist; the
        // bounds passed may still be null.
        getHelper()?.let { helper ->
            aniContainer?.let {
                balanceView?.showBalance(it, expLocation, redPocketLocation, helper)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()

        getHelper()?.let {
            // The helper's avatarUrl value is shown with a plus sign in front, so a value of 5
            // appears as "+5".
            balanceNumView?.text = "+${it.avatarUrl}"

            balanceUnitView?.text = TextConstants3.labelOne

            // With showExp, the experience views show awardExp with a plus sign; otherwise they
            // are set to GONE and take no layout space.
            if (showExp) {

                expImage?.visibility = View.VISIBLE
                expNumView?.visibility = View.VISIBLE
                expUnitView?.visibility = View.VISIBLE

                expNumView?.text = "+${it.awardExp}"
                expUnitView?.text = TextConstants3.labelTwo
            } else {

                expImage?.visibility = View.GONE
                expNumView?.visibility = View.GONE
                expUnitView?.visibility = View.GONE
            }
        }

        // An empty descText means no custom text was set, so the default label is used.
        if (descText.isNotEmpty()) {
            balanceDescView?.text = descText
        } else {
            balanceDescView?.text = LabelConstants.textValueB
        }
        if (goText.isNotEmpty()) {
            goView?.text = goText
        } else {
            goView?.text = StringConstants5.textValue
        }
    }

    // Returns x, y, width and height in the window, or null while the view is not laid out
    private fun getViewBounds(view: View): IntArray? {
        val location = IntArray(2)
        // Both width and height must be positive; otherwise the window location is never read.
        if (view.width <= 0 || view.height <= 0) return null
        view.getLocationInWindow(location)
        return intArrayOf(location[0], location[1], view.width, view.height)
    }


    fun setDescText(descText: String) {
        this.descText = descText
    }

    fun setGoText(goText: String) {
        this.goText = goText
    }

    fun getGoText() = goText

    fun getDescText() = descText


    fun isShowExp(): Boolean {
        return showExp
    }

    fun setShowExp(showExp: Boolean) {
        this.showExp = showExp
    }
}
