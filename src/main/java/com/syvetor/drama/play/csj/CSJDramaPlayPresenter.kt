/*
 * Connects a drama-play screen to data and SDK services. requestDramaDetail fetches one drama's
 * detail from DataCenter and passes it to the listener. createDramaDetail asks the SDK drama
 * service to build a detail widget and hands that widget back through the listener. Both results
 * arrive in callbacks, so the listener may already be null by then, and each callback checks it.
 * The lifecycle hooks do nothing.
 */
package com.syvetor.drama.play.csj

import android.content.Context
import com.blankj.utilcode.util.SizeUtils
import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.thridggsdk.IThirdGGSdkService
import com.syvetor.drama.R
import com.syvetor.drama.datacenter.DataCenter
import unnamed.BasePresenter
import unnamed.DimenUtil
import unnamed.DramaItem
import unnamed.DramaPlayView
import unnamed.LogFileWriter2
import unnamed.StringDecoder

class CSJDramaPlayPresenter(var listener: DramaPlayView?) : BasePresenter {

    /**
     * The dimension resources are read in pixels and converted to dp numbers once, at
     * construction; these are the values passed to createDramaDetail.
     */
    private val dp10 = SizeUtils.px2dp(DimenUtil.getDimen(R.dimen.gz_dp_10).toFloat())
    private val dp20 = SizeUtils.px2dp(DimenUtil.getDimen(R.dimen.gz_dp_20).toFloat())
    private val dp62 = SizeUtils.px2dp(DimenUtil.getDimen(R.dimen.gz_dp_62).toFloat())

    override fun resume() {
    }

    override fun pause() {
    }


    override fun destroy() {
    }

    fun requestDramaDetail(dramaId: String) {
        DataCenter.getInstance().requestDramaDetailSingle(dramaId) { item ->
            LogFileWriter2.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            // A null listener here simply drops the fetched item, because of the safe call on the
            // next line.
            LogFileWriter2.log(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + (listener == null))
            listener?.requestDramaDetailResult(item)
        }
    }

    fun createDramaDetail(context: Context, dramaItem: DramaItem) {
        DataCenter.getInstance().isLotteryAndLevelWithdrawVersion { isLotteryAndLevelWithdrawVersion, versionIndex ->
            var dp = dp20
            // The larger dp62 value is used only when the flag is true and the version index is
            // exactly 2; a true flag with index 1 keeps dp20.
            if (isLotteryAndLevelWithdrawVersion && versionIndex == 2) {
                dp = dp62
            }
            val dramaService: IThirdGGSdkService.DramaService = ComponentManager.getInstance().getThirdGGSdkService().getDramaService()
            // Arguments are evaluated before the call, so a null listener makes the elvis return
            // exit the lambda and createDramaDetail is never invoked.
            dramaService.createDramaDetail(
                context,
                dramaItem.gzdpDrama,
                dp10,
                dp,
                null,
                (listener ?: return@isLotteryAndLevelWithdrawVersion).requestDramaDetailOnIGZDPDramaListener(dramaItem)
            ) { dpWidget ->
                listener?.requestDramaDetailResultDpWidget(dpWidget)
            }
        }
    }
}
