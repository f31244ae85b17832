/*
 * Shows a guide overlay for a MainEvent and, when the event's target view has a laid-out size,
 * places a light animation view over that target at its screen position. setDramaHolderBUIDone
 * must be called before the first onStart, which shows the guide only once and does nothing while
 * the event is null; onViewCreated has found guideView by then. A back press or a mask click ends
 * the overlay through removeMySelf, which records the guide as shown, stops the light and removes
 * the fragment.
 */
package com.syvetor.drama.guide;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.fragment.LayoutBaseFragment;
import com.syvetor.drama.R;
import com.syvetor.drama.util.UserUtil;
import com.syvetor.drama.view.LightAnimatorView;

import unnamed.BoolCallback;
import unnamed.DramaEventTracker2;
import unnamed.MainEvent;
import unnamed.StringDecoder;

public class GuideViewFragment extends LayoutBaseFragment {

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private MainEvent mDramaHolderBUIDone;
    private BoolCallback<Boolean> clickLookMoreRunnable;
    private GuideView guideView;
    /**
     * Set on the first onStart and never cleared, so after a stop and restart the guide is not
     * bound, animated or shown again.
     */
    private boolean isShowing;
    private boolean enableBackPressed = true;
    private boolean enableDismissByClickTheMask = true;
    private LightAnimatorView lightAnimatorView = null;
    private boolean enableLightAnimator = true;

    public GuideViewFragment() {
    }

    public static GuideViewFragment newInstance(BoolCallback<Boolean> clickLookMoreRunnable) {
        GuideViewFragment fragment = new GuideViewFragment();
        fragment.clickLookMoreRunnable = clickLookMoreRunnable;
        return fragment;
    }

    public void setEnableDismissByClickTheMask(boolean enableDismissByClickTheMask) {
        this.enableDismissByClickTheMask = enableDismissByClickTheMask;
    }

    @Override
    public int layoutResID() {
        return R.layout.gz_drama_layout_guide_container;
    }

    public void setEnableBackPressed(boolean enableBackPressed) {
        this.enableBackPressed = enableBackPressed;
    }

    @Override
    public boolean onBackPressed() {
        if (!this.enableBackPressed) {
            return true;
        }
        if (this.clickLookMoreRunnable != null) {
            this.clickLookMoreRunnable.onResult(true);
        }
        removeMySelf();
        return true;
    }

    /**
     * The guide is flagged as shown before removal; commitNowAllowingStateLoss removes the
     * fragment synchronously and does not throw if the state was already saved.
     */
    private void removeMySelf() {
        UserUtil.INSTANCE.setNewUserGuideShown(true);
        stopLightAnimator();
        getParentFragmentManager().beginTransaction().remove(this).commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLightAnimator();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isShowing) {
            isShowing = true;
            showGuideView();
        }
    }

    private void showGuideView() {
        if (mDramaHolderBUIDone == null) {
            return;
        }

        guideView.bind(mDramaHolderBUIDone);
        if (enableLightAnimator && mDramaHolderBUIDone.targetView != null) {
            View targetView = mDramaHolderBUIDone.targetView;
            addLightAnimatorView(targetView, getTargetViewPosition(targetView));
            startLightAnimator();
        }

        guideView.show();

        DramaEventTracker2.trackAppPause();
    }

    /**
     * Returns the target's top-left corner on screen as {x, y}, or null when its width or height
     * is zero or less, as before layout. A null result makes addLightAnimatorView return early, so
     * no light view is added. Example: a 200x80 view drawn at x 40, y 300 yields {40, 300}.
     */
    private int[] getTargetViewPosition(View targetView) {
        int[] path = new int[2];
        int screenHeight = targetView.getWidth();
        if (screenHeight <= 0) {
            return null;
        }
        int screenWidth = targetView.getHeight();
        if (screenWidth <= 0) {
            return null;
        }

        targetView.getLocationOnScreen(path);
        return path;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideView = view.findViewById(R.id.guide_view);
        // The callback always runs before any removal. With mask dismissal enabled, every click
        // removes the guide. With it disabled, only a click reporting false removes it; a true
        // click is forwarded to the callback and the overlay stays.
        guideView.setOnMaskClickListener(aBoolean -> {
            if (clickLookMoreRunnable != null) {
                clickLookMoreRunnable.onResult(aBoolean);
            }
            if (enableDismissByClickTheMask) {
                removeMySelf();
            } else {
                if (!aBoolean) {
                    removeMySelf();
                }
            }

        });

    }


    /**
     * Only the first non-null event is kept and later calls are ignored, so a different event
     * needs a new fragment.
     */
    public void setDramaHolderBUIDone(MainEvent dramaHolderBUIDone) {
        if (this.mDramaHolderBUIDone == null) {
            this.mDramaHolderBUIDone = dramaHolderBUIDone;
        }
    }

    /**
     * 开始光效动画
     */
    private void startLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.setVisibility(View.VISIBLE);
            lightAnimatorView.startLightAnimation();
        }
    }

    /**
     * 停止光效
     */
    private void stopLightAnimator() {
        if (lightAnimatorView != null) {
            lightAnimatorView.stopLightAnimation();
        }
    }

    /**
     * 添加fl光效view
     */
    public void addLightAnimatorView(View targetView, int[] dramaHolderBUITargetViewPosition) {
        // Sizes the light view to the target and uses the screen coordinates directly as left and
        // top margins in the fragment's root. A 200x80 target at {40, 300} gives a 200x80 view
        // with margins 40 and 300.
        if (dramaHolderBUITargetViewPosition == null) {
            return;
        }
        if (lightAnimatorView == null) {
            lightAnimatorView = new LightAnimatorView(getContext());
        }
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(targetView.getWidth(), targetView.getHeight());
        params.topMargin = dramaHolderBUITargetViewPosition[1];
        params.leftMargin = dramaHolderBUITargetViewPosition[0];
        // The same light view is reused across calls, so it is detached from any earlier parent
        // first, because adding a view that still has a parent throws.
        ViewParent lightAnimatorViewParent = lightAnimatorView.getParent();
        if (lightAnimatorViewParent instanceof ViewGroup) {
            ((ViewGroup) lightAnimatorViewParent).removeViewInLayout(lightAnimatorView);
        }
        View contatiner = getView();
        if (contatiner instanceof ViewGroup) {
            ((ViewGroup) contatiner).addView(lightAnimatorView, params);
        }
    }
}
