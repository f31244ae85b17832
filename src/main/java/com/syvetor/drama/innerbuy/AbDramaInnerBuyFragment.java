package com.syvetor.drama.innerbuy;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syvetor.drama.base.BasePresenterFragment;

import unnamed.BasePresenter;

/**
 * The membership purchase page (variant A: DramaInnerBuyFragment, variant B: DramaInnerBuyFragmentB), shown in
 * DramaInnerBuyActivity or over the main page; it tells its host through InnerBuyCallback when it closes.
 */
public abstract class AbDramaInnerBuyFragment<P extends BasePresenter> extends BasePresenterFragment<P> {

    /** Log tag of the purchase pages. */
    public static final String TAG = AbDramaInnerBuyFragment.class.getSimpleName();

    /** Told when the page closes; set by the page's host. */
    public InnerBuyCallback mInnerBuyCallback;

    public void setMInnerBuyCallback(InnerBuyCallback innerBuyCallback) {
        mInnerBuyCallback = innerBuyCallback;
    }

    /**
     * Back key on the page.
     *
     * @return true when the page handled it (closed a dialog, showed the stay dialog or closed itself)
     */
    public abstract boolean onBackPressed();

    /** The host's side of the purchase page: each host overrides what it needs. */
    public interface InnerBuyCallback {
        /** The page asks its host to remove it; canShowForceProtect: the host may show its retention offer. */
        default void onFragmentClosed(@NonNull Fragment fragment, boolean canShowForceProtect) {
        }

        /** The page is done; received: the membership was bought. */
        default void onFinish(@NonNull Fragment page, boolean received) {
        }

        /** The page closes with the purchase result (paid or not). */
        default void onResult(@NonNull Fragment page, boolean paid) {
            onFinish(page, paid);
            onFragmentClosed(page, !paid);
        }
    }
}
