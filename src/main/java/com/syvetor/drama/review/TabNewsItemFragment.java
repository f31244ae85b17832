/*
 * Shows the news content for one channel inside a pager page. newInstance puts the channel and a
 * refresh flag into the arguments. onViewCreated reads them and asks the news service from
 * ComponentManager to build a widget for that channel, passing a callback. The callback hands the
 * built fragment to showDpFragment. That method passes it to the drama service's launchFragment
 * together with needRefresh, then places it in id_dp_content through a child transaction.
 */
package com.syvetor.drama.review;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.drama.R;

import unnamed.Invokable;
import unnamed.RequestParams;
import unnamed.StringDecoder;
import kotlin.Unit;

public class TabNewsItemFragment extends LayoutBaseFragment {
    private static final String CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String NEED_REFRESH = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int retryCount;
    private boolean hasDoneReplaceDpRefresh;
    /**
     * Read from the arguments in onViewCreated and passed on to launchFragment; false until then.
     */
    private boolean needRefresh;

    public static TabNewsItemFragment newInstance(String channle, boolean needRefresh) {
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL, channle);
        bundle.putBoolean(NEED_REFRESH, needRefresh);
        TabNewsItemFragment fragment = new TabNewsItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The empty override drops any saved state a pager hands back, so a recreated page builds its
     * content again instead of restoring old child state.
     */
    @Override
    public void setInitialSavedState(@Nullable SavedState state) {
    }

    private void showDpFragment(Fragment dpFragment) {
        // The callback can run after the page has been detached, and the child fragment manager is
        // usable only while the fragment is added.
        if (isAdded()) {
            try {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString();
                ComponentManager.Companion.getInstance().getThirdGGSdkService().getDramaService().launchFragment(dpFragment, needRefresh, 1);
                // Runs the replacement at once, and does not throw if state was already saved; any
                // earlier content in the container is replaced.
                getChildFragmentManager().beginTransaction().replace(R.id.id_dp_content, dpFragment).commitNowAllowingStateLoss();
                StringDecoder.decode(new byte[]{-44, -83, -117, -47, -82, -85}, new byte[]{49, 54, 49, 54, 50, 52, 52, 53, 51, 48});
                new StringBuilder().append(this).append(StringDecoder.decode(new byte[]{101, 87, 83, 120, 87, 67, 71, 124, 71, 85, 92, 112, 67, 87, 85, 89, 81, 91, 71, 16, 80, 82, 85, 22, 65, 92, 91, 66, 119, 64, 119, 68, 80, 81, 95, 81, 90, 65, 19, 84, 94, 88, 84, 24}, new byte[]{49, 54, 49, 54, 50, 52, 52, 53, 51, 48})).toString();
            } catch (Exception e) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (getView() != null) {
                return;
            }
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = this + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    @Override
    public int layoutResID() {
        return R.layout.video_tabs_news_view_item_fragment_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments there is no channel, so no widget is requested.
        if (getArguments() == null) {
            return;
        }
        final String channel = getArguments().getString(CHANNEL);
        needRefresh = getArguments().getBoolean(NEED_REFRESH);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(getView() == null).toString();
        // The built fragment comes back through the Invokable, not as a return value, which is why
        // showDpFragment checks isAdded first.
        ComponentManager.Companion.getInstance().getThirdGGSdkService().getNewsService().buildNewsOneTabWidget(getContext(), channel, new RequestParams("", ""), new Invokable<Fragment, Unit>() {
            @Override
            public Unit invoke(Fragment fragment) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = TabNewsItemFragment.this + channel + StringDecoder.decode(new byte[]{}, new byte[]{});
                showDpFragment(fragment);
                // The return value is not used by anything shown here; null satisfies the Unit
                // type.
                return null;
            }
        });
    }
}
