package com.syvetor.basis.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Answers the back key: true when it handled it.
 */
public class BaseFragment extends Fragment {

    public boolean onBackPressed() {
        return false;
    }
}
