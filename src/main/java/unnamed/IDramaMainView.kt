package unnamed

/** The main page (bottom tabs) as its presenter sees it. */
interface IDramaMainView : FloatWindowController {
    fun showTabPage(mainTabs: List<FragmentState>)

    fun showNewUserUnLockSuccessTip()

    fun showNewUserRedPocketLoadingView2()

    fun dismissNewUserRedPocketLoadingView2()

    fun goToInnerBuyPage(isNewUser: Boolean)

    fun startNewUserRedPocketDialogOpenTimber()
}
