package unnamed

/** The Kuaishou tube play page's presenter: the page drives its player itself, so it only follows the page's life. */
class DramaPlayPresenter : BasePresenter
