package unnamed;

/** ViewPagerLayoutManager's page events: the first page laid out, and a page settled. */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageSelected(boolean nextPage, int position, boolean needLoadMore);
}
