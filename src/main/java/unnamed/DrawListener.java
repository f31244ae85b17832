package unnamed;

import com.bytedance.sdk.dp.IDPDrawListener;

import java.util.Map;

/** Hears the CSJ draw (vertical video) feed: keeps the feed's current page for the pager's next / previous. */
public class DrawListener extends IDPDrawListener {

    private final PagerController pager;
    private final DrawFragmentLoader.DrawFragment drawFragment;

    public DrawListener(PagerController pager, DrawFragmentLoader.DrawFragment drawFragment) {
        this.pager = pager;
        this.drawFragment = drawFragment;
    }

    @Override
    public void onDPPageChange(int position) {
        drawFragment.setPage(position);
    }

    @Override
    public void onDPPageChange(int position, Map<String, Object> map) {
        drawFragment.setPage(position);
    }

    public PagerController getPager() {
        return pager;
    }
}
