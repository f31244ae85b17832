package unnamed;

import androidx.fragment.app.Fragment;

import com.syvetor.drama.review.TabBaiduNewsItemFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Hands the news feed fragment loaded for a channel (and its refresh action) to the channel's page. */
public class NewsContentLoadedCallback implements Function2<Fragment, Runnable, Unit> {

    private final TabBaiduNewsItemFragment fragment;

    public NewsContentLoadedCallback(TabBaiduNewsItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Fragment feed, Runnable refresh) {
        fragment.onDpFragmentReady(feed, refresh);
        return Unit.INSTANCE;
    }
}
