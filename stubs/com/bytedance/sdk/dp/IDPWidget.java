// Stand-in for the Pangle (CSJ) content SDK's IDPWidget: not served; a content page (drama, news or draw) whose
// Fragment is a plain stand-in page.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void refresh();

    void backRefresh();

    void scrollToTop();

    boolean canBackPress();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(long position);

    void setCurrentPage(int page);
}
