package unnamed

/** The main page as its presenter drives it: the new-user tip, red-pocket dialog and its timer, the float window, awards. */
interface FloatWindowController {
    fun showNewUserTip(show: Boolean)

    fun showFloatWindow()

    fun showNewUserRedPocketDialog(needOpenTimber: Boolean)

    fun showNewUserRedPocketLoadingView()

    fun dismissNewUserRedPocketLoadingView()

    fun receiveAward(isStrongNet: Boolean, award: AwardResult?)

    fun pauseNewUserRedPocketDialogOpenTimber()

    fun resumeNewUserRedPocketDialogOpenTimber()

    fun newUserRedPocketDialogIsDismiss(): Boolean
}
