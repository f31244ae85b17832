package unnamed;

import androidx.fragment.app.Fragment;

/** A drama player widget of a content SDK (e.g. the CSJ drama detail): its fragment and its controls. */
public interface DPWidget {
    Fragment getFragment();

    void refresh();

    void backRefresh();

    void scrollToTop();

    boolean canBackPress();

    void destroy();

    int getCurrentDramaIndex();

    void setCurrentDramaIndex(int index);

    void seekTo(int episodeIndex, long position);
}
