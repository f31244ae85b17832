package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A page of a tabbed pager: its fragment and its tab title. Pages give their fragment under one of
 * two names (getFragment / fragment); each answers for the other.
 */
public interface TabPage {

    default Fragment getFragment() {
        return fragment();
    }

    default Fragment fragment() {
        return getFragment();
    }

    String title();
}
