/*
 * Keeps one loading dialog per screen, made on the first showLoading and reused after that.
 * onDestroy hides it before the window goes, so it is not left showing.
 */
package com.syvetor.basis.base.activity;

import com.syvetor.basis.base.dialog.LoadingV2Dialog;

/**
 * A screen that can cover itself with the common loading dialog.
 */
public class BaseLoadingActivity extends BaseActivity {

    private LoadingV2Dialog loadingDialog;

    public void showLoading() {
        // A finishing screen never gets a new or shown dialog.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
