/*
 * Builds a non-cancelable reward dialog that shows a title, award numbers and images, picking
 * layouts from the operate mode and from whether the user has an award balance. initViews binds
 * the views, sets fixed texts and picks drawables and margins by mode. onStart sizes the title
 * and, once DataCenter delivers balance info, makes one of four view groups visible and fills it.
 * The go and close buttons store a callback and dismiss. refreshViews measures the visible images
 * in window coordinates and passes those bounds to that callback before calling the base refresh.
 */
package com.syvetor.drama.play

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import com.syvetor.drama.util.OperateModeUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import unnamed.DecimalMath
import unnamed.DimenUtil
import unnamed.PermissionDialog
import unnamed.StringDecoder

class SuccessMovieTicketDramaDialog1(activity: Activity):PermissionDialog(activity) {
    /**
     * The group lookups are deferred until first use and then cached. Lazy also keeps a null
     * result, so the first access must come after the layout is inflated, or the group stays null
     * for the dialog's whole life.
     */
    private val tickectBalanceGroupHolder:Group?by lazy {
        findViewById(R.id.g_tickect_balance)
    }
    private val expBalanceGroupHolder:Group?by lazy {
        findViewById(R.id.g_exp_balance)
    }
    private val expGroupHolder:Group?by lazy {
        findViewById(R.id.g_exp)
    }
    private val tickectGroupHolder:Group?by lazy {
        findViewById(R.id.g_tickect)
    }

    /**
     * Bound in initViews and not read elsewhere in this class.
     */
    private var containerView:ViewGroup?=null

    private var titleImage:ImageView?=null
    private var successOverTitle:ImageView?=null

    private var moveTicketImage:ImageView?=null
    private var moveTicketImage2:ImageView?=null
    private var redPocketImage:ImageView?=null
    private var tickectNumText:TextView?=null
    private var tickectNum2Text:TextView?=null
    private var tickectTitle2Text:TextView?=null
    private var tickectDesc2Text:TextView?=null
    private var expNumText:TextView?=null
    private var expUnitText:TextView?=null
    private var expUnit2Text:TextView?=null
    private var expNum2Text:TextView?=null
    private var balanceNumText:TextView?=null
    private var balanceUnitText:TextView?=null
    private var balanceDescText:TextView?=null
    private var tickectDescText:TextView?=null
    private var tickectTitleText:TextView?=null
    private var goButton:TextView?=null

    /**
     * The four find functions return the cached lazy groups, so repeated calls in onStart and
     * refreshViews do not search the view tree again.
     */
    private fun findTickectBalanceGroup(): Group? = tickectBalanceGroupHolder
    private fun findTickectGroup(): Group? = tickectGroupHolder
    private fun findExpGroup(): Group? = expGroupHolder
    private fun findExpBalanceGroup(): Group? = expBalanceGroupHolder


    /**
     * The go button stores the deny callback as resultCallback before dismissing, so that
     * refreshViews can hand the image bounds to it. The Sensors tracking call reports the click to
     * the analytics SDK after the dismiss.
     */
    @SensorsDataInstrumented
    private fun onTicketClick(view: View) {
        resultCallback = getDenyCallback()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * The close button does the same as the go button but stores the grant callback, so which
     * button was pressed decides which callback receives the bounds.
     */
    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        resultCallback = getGrantCallback()
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * These hold the bounds from the last refreshViews. They are overwritten only when a
     * visibility check passes, so otherwise they keep earlier values.
     */
    private var ticketBounds:IntArray?=null
    private var redPocketBounds:IntArray?=null

    // [x, y, width, height] in window coordinates, or null while the view has no size yet
    private fun getViewBounds(view:View):IntArray?{
        val out = intArrayOf(0,0)
        // A view that has not been laid out yet reports zero size. In that case the method returns
        // null rather than a zero-sized box. For example, a 200×100 view whose top-left corner is
        // at window position (40, 300) yields [40, 300, 200, 100].
        return if(view.width>0 && view.height>0){
            view.getLocationInWindow(out)
            intArrayOf(out[0],out[1],view.width,view.height)
        }else{
            null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.gz_drama_success_movie_ticket_drama_dialog
    }

    /**
     * This runs before onStart fills the data, and it only sets texts that do not depend on the
     * user or balance.
     */
    override fun initViews() {
        super.initViews()
        // Back presses and outside taps cannot close the dialog, so the go and close buttons are
        // the only dismiss paths set up here.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        containerView = findViewById(R.id.container)
        successOverTitle = findViewById(R.id.iv_success_over_title)
        titleImage = findViewById(R.id.iv_title)
        moveTicketImage = findViewById(R.id.iv_move_tickect)
        moveTicketImage2 = findViewById(R.id.iv_move_tickect2)
        redPocketImage = findViewById(R.id.iv_red_pocket)
        tickectNumText = findViewById(R.id.tv_tickect_num)
        tickectNum2Text = findViewById(R.id.tv_tickect_num2)
        tickectTitle2Text = findViewById(R.id.tv_tickect_title2)
        // The fixed labels come from StringDecoder and are set once here. onStart later overwrites
        // the go button text and the unit labels with other decoded strings.
        tickectTitle2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tickectDesc2Text = findViewById(R.id.tv_tickect_desc2)
        tickectDesc2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNumText = findViewById(R.id.tv_exp_num)
        expUnitText = findViewById(R.id.tv_exp_unit)
        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expUnit2Text = findViewById(R.id.tv_exp_unit2)
        expUnit2Text?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        expNum2Text = findViewById(R.id.tv_exp_num2)
        balanceNumText = findViewById(R.id.tv_balance_num)
        balanceUnitText = findViewById(R.id.tv_balance_unit)
        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        balanceDescText = findViewById(R.id.tv_balance_desc)
        tickectDescText = findViewById(R.id.tv_tickect_desc)
        tickectDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        tickectTitleText = findViewById(R.id.tv_tickect_title)
        tickectTitleText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        goButton = findViewById(R.id.iv_go)
        goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        // Method references bind the private handlers, so the Sensors annotation and tracking call
        // stay on the handler itself.
        goButton?.setOnClickListener(::onTicketClick)
        findViewById<View>(R.id.iv_close)?.setOnClickListener(::onCloseClick)

        OperateModeUtil.getRealMode().getOperateMode {
            // In modes 4 and 5, the red pocket drawable goes on moveTicketImage and the exp
            // drawable goes on the other two images, all with a 100dp top margin. In every other
            // mode, the ticket drawable goes on both ticket images with an 88dp top margin.
            if (it == 4 || it == 5) {
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_exp)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_exp)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtil.getDimenPx(R.dimen.gz_dp_100)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtil.getDimenPx(R.dimen.gz_dp_100)
            }else{
                moveTicketImage2?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                moveTicketImage?.setImageResource(R.drawable.hh_drama_detail_move_tickect)
                redPocketImage?.setImageResource(R.drawable.hh_drama_detail_red_pocket)
                (moveTicketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtil.getDimenPx(R.dimen.gz_dp_88)
                (redPocketImage?.layoutParams as ConstraintLayout.LayoutParams?)?.topMargin =
                    DimenUtil.getDimenPx(R.dimen.gz_dp_88)
            }
        }


    }

    /**
     * The bounds must be taken after onStart has set visibility, because the checks below read
     * group visibility to decide which image to measure.
     */
    override fun refreshViews() {
        // When the ticket-balance or exp-balance group is shown, the ticket bounds come from
        // moveTicketImage and the red pocket bounds from redPocketImage.
        if(findTickectBalanceGroup()?.visibility==View.VISIBLE ||
            findExpBalanceGroup()?.visibility==View.VISIBLE){
            moveTicketImage?.let {
                ticketBounds = getViewBounds(it)
            }
            redPocketImage?.let {
                redPocketBounds = getViewBounds(it)
            }
        }

        // When the exp-balance group is visible, both checks pass, so this later assignment
        // replaces ticketBounds with moveTicketImage2's bounds.
        if(findExpBalanceGroup()?.visibility==View.VISIBLE ||
            findExpGroup()?.visibility==View.VISIBLE){
            moveTicketImage2?.let {
                ticketBounds = getViewBounds(it)
            }
        }

        // In modes 4 and 5 the argument order is swapped, so the first argument is the red pocket
        // bounds, matching the swapped drawables from initViews.
        OperateModeUtil.getRealMode().getOperateMode {
            if (it == 4 || it == 5) {
                resultCallback?.invoke(redPocketBounds,ticketBounds)
            }else{
                resultCallback?.invoke(ticketBounds, redPocketBounds)
            }

            // The base refresh runs inside the mode callback, after resultCallback, so it does not
            // run until the mode has been delivered.
            super.refreshViews()
        }

    }

    /**
     * Only the two click handlers assign this field, so refreshViews invokes nothing until one of
     * the buttons has been pressed.
     */
    private var resultCallback:((IntArray?,IntArray?)->Unit)?=null


    /**
     * Lint is suppressed because the numeric texts below are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onStart() {
        super.onStart()
        // If getHelper returns null, onStart does nothing beyond the base call, and every group
        // keeps its layout-defined visibility.
        val userInfo = getHelper()
        if(userInfo!=null){
            // The finished state uses a 175×40dp title, the finished title image and the
            // over-title view. It does not depend on the mode.
            if(userInfo.isOver){
                titleImage?.let {
                    it.layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_175)
                    it.layoutParams.height = DimenUtil.getDimenPx(R.dimen.gz_dp_40)
                    it.requestLayout()
                }
                titleImage?.setImageResource(R.drawable.drama_over_movie_ticket_drama_dialog_title)
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                successOverTitle?.visibility = View.VISIBLE
            }else{
                // The unfinished title height is 40dp, and its width and image depend on the mode:
                // 205dp with the second title image for modes 4 and 5, and 142dp otherwise.
                OperateModeUtil.getRealMode().getOperateMode {
                    titleImage?.apply {
                        layoutParams.height = DimenUtil.getDimenPx(R.dimen.gz_dp_40)
                        if (it == 4 || it == 5) {
                            layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_205)
                            setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title2)
                        } else {
                            layoutParams.width = DimenUtil.getDimenPx(R.dimen.gz_dp_142)
                            setImageResource(R.drawable.drama_success_movie_ticket_drama_dialog_title)
                        }
                        requestLayout()
                    }
                }
                goButton?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                // INVISIBLE keeps the view's layout space, so hiding the over-title does not move
                // the other views.
                successOverTitle?.visibility = View.INVISIBLE
            }


            // All group switching waits for the balance info callback. Until it fires, the groups
            // keep their layout-defined visibility.
            DataCenter.getInstance().getBalanceInfo { balanceInfo ->
                OperateModeUtil.getRealMode().getOperateMode {
                    // Each of the four branches hides the other groups and their member views,
                    // then shows exactly one group with its views. The shown group is the exp
                    // group, the exp-balance group, the ticket group or the ticket-balance group.
                    if (it == 4 || it == 5) {
                        // A zero or negative award balance counts as none. Modes 4 and 5 then show
                        // only the exp group with moveTicketImage2 and the second exp number and
                        // unit.
                        if(userInfo.awardBalance<=0){// 无余额
                            findTickectBalanceGroup()?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            tickectDescText?.visibility = View.INVISIBLE

                            findExpBalanceGroup()?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE

                            findTickectGroup()?.visibility = View.INVISIBLE
                            tickectNum2Text?.visibility = View.INVISIBLE
                            tickectTitle2Text?.visibility = View.INVISIBLE
                            tickectDesc2Text?.visibility = View.INVISIBLE

                            findExpGroup()?.visibility = View.VISIBLE
                            moveTicketImage2?.visibility = View.VISIBLE
                            expNum2Text?.visibility = View.VISIBLE
                            expUnit2Text?.visibility = View.VISIBLE
                        }else{
                            findTickectBalanceGroup()?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            tickectDescText?.visibility = View.INVISIBLE

                            findTickectGroup()?.visibility = View.INVISIBLE
                            moveTicketImage2?.visibility = View.INVISIBLE
                            tickectNum2Text?.visibility = View.INVISIBLE
                            tickectTitle2Text?.visibility = View.INVISIBLE
                            tickectDesc2Text?.visibility = View.INVISIBLE

                            findExpGroup()?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE

                            findExpBalanceGroup()?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            expUnitText?.visibility = View.VISIBLE
                            expNumText?.visibility = View.VISIBLE
                        }

                        // The numbers are prefixed with a plus sign, so an awardExp of 20 is shown
                        // as "+20".
                        expNum2Text?.text = "+" + userInfo.awardExp
                        expNumText?.text = "+" + userInfo.awardExp
                        expUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        balanceNumText?.text = "+" + userInfo.avatarUrl
                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    } else {
                        // In other modes, no award balance shows the ticket group with
                        // moveTicketImage2 and the second ticket number, title and description.
                        if(userInfo.awardBalance<=0){// 无余额
                            findTickectBalanceGroup()?.visibility = View.INVISIBLE
                            moveTicketImage?.visibility = View.INVISIBLE
                            redPocketImage?.visibility = View.INVISIBLE
                            balanceNumText?.visibility = View.INVISIBLE
                            tickectTitleText?.visibility = View.INVISIBLE
                            balanceUnitText?.visibility = View.INVISIBLE
                            tickectNumText?.visibility = View.INVISIBLE
                            balanceDescText?.visibility = View.INVISIBLE
                            tickectDescText?.visibility = View.INVISIBLE

                            findExpBalanceGroup()?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE

                            findExpGroup()?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE

                            findTickectGroup()?.visibility = View.VISIBLE
                            moveTicketImage2?.visibility = View.VISIBLE
                            tickectNum2Text?.visibility = View.VISIBLE
                            tickectTitle2Text?.visibility = View.VISIBLE
                            tickectDesc2Text?.visibility = View.VISIBLE
                        }else{
                            findTickectGroup()?.visibility = View.INVISIBLE
                            moveTicketImage2?.visibility = View.INVISIBLE
                            tickectNum2Text?.visibility = View.INVISIBLE
                            tickectTitle2Text?.visibility = View.INVISIBLE
                            tickectDesc2Text?.visibility = View.INVISIBLE

                            findExpGroup()?.visibility = View.INVISIBLE
                            expNum2Text?.visibility = View.INVISIBLE
                            expUnit2Text?.visibility = View.INVISIBLE

                            findExpBalanceGroup()?.visibility = View.INVISIBLE
                            expUnitText?.visibility = View.INVISIBLE
                            expNumText?.visibility = View.INVISIBLE

                            findTickectBalanceGroup()?.visibility = View.VISIBLE
                            moveTicketImage?.visibility = View.VISIBLE
                            redPocketImage?.visibility = View.VISIBLE
                            balanceNumText?.visibility = View.VISIBLE
                            balanceUnitText?.visibility = View.VISIBLE
                            tickectTitleText?.visibility = View.VISIBLE
                            tickectNumText?.visibility = View.VISIBLE
                            balanceDescText?.visibility = View.VISIBLE
                            tickectDescText?.visibility = View.VISIBLE
                        }

                        // Concatenating with an empty string turns the count into text with no
                        // prefix, so 3 tickets are shown as "3".
                        tickectNum2Text?.text = "" + userInfo.awardMovieTicket
                        tickectNumText?.text = "" + userInfo.awardMovieTicket
                        balanceNumText?.text = "+" + userInfo.avatarUrl


                        balanceUnitText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        // The description depends only on the sign of the result from
                        // DecimalMath.subtractDouble on the withdraw minimum and the user balance.
                        val diff = DecimalMath.subtractDouble(balanceInfo.withdrawMinMoney, userInfo.balance)
                        // A positive result, such as 6.5, is formatted by DecimalMath and placed
                        // between two decoded strings.
                        if (diff > 0) {
                            balanceDescText?.text = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + DecimalMath.formatDouble(diff) + StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        } else {
                            // A zero or negative result clears any earlier description text.
                            balanceDescText?.text = ""
                        }
                    }
                }
            }
        }
    }
}
