package unnamed

/** The membership purchase page as its presenter sees it: goods, carousel dramas and order results. */
interface DramaInnerBuyView {
    fun goodsListCallback(goodsList: List<PlaybackInfo.MemberInfo.MemberGoods>)

    fun carouselDramasCallback(dramaItemList: List<DramaItem>, centerPosition: Int)

    fun orderWithCommodityCallback(success: Boolean, msg: String?)
}
