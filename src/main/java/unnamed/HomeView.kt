package unnamed

/** The home page as its presenter sees it: the results of the home requests. */
interface HomeView {
    fun dramaListHistoryCallback(dramaList: List<DramaItem>) {
    }

    fun allDramaListByHeatTypeCallback(dramaTypeList: List<DramaItem2>) {
    }

    fun balanceInfoCallback(info: PlaybackInfo.BalanceInfo) {
    }

    fun userBindInfoCallback(userIconUrl: String?) {
    }

    fun userModeCallback(userMode: String?) {
    }
}
