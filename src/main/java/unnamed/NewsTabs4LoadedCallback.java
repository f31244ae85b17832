package unnamed;

import com.syvetor.drama.review.TabBaiduNewsFragment4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Hands the news channels loaded for the Baidu news page to it, which adds one tab each. */
public class NewsTabs4LoadedCallback implements Function1<List<String>, Unit> {

    private final TabBaiduNewsFragment4 fragment;

    public NewsTabs4LoadedCallback(TabBaiduNewsFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(List<String> channels) {
        fragment.onChannelsLoaded(channels);
        return Unit.INSTANCE;
    }
}
