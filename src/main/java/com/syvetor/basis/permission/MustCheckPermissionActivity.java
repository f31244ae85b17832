/*
 * Asks for storage permissions in two steps and returns the outcome as this activity's result.
 * onCreate starts the first request and hands permission results to StoragePermissions with this
 * activity. checkStorageNeedPermission moves on to the second request, and
 * checkStorageNotPhoneStateNeedPermission finishes with RESULT_OK. The denied and never-ask-again
 * methods finish with RESULT_CANCELED, and the rationale methods let the request go on without
 * showing anything.
 */
package com.syvetor.basis.permission;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;

import unnamed.PermissionRationale;
import unnamed.StoragePermissions;

/**
 * A screen that asks for the storage permissions the app must have and answers RESULT_OK once they
 * are granted, RESULT_CANCELED when they are refused.
 */
public class MustCheckPermissionActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start, so a screen recreated with saved state does not send a second
        // request.
        if (savedInstanceState == null) {
            StoragePermissions.requestStorage(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissions.handleRequestResult(this, requestCode, grantResults);
    }

    /** Storage granted: asks next for storage without the phone state. */
    public void checkStorageNeedPermission() {
        StoragePermissions.requestStorageNotPhoneState(this);
    }

    /** All granted. */
    public void checkStorageNotPhoneStateNeedPermission() {
        finishWith(Activity.RESULT_OK);
    }

    public void onStorageShowRationale(PermissionRationale request) {
        // No explanation is shown; the request goes ahead at once.
        request.proceed();
    }

    public void onStorageNotPhoneStateShowRationale(PermissionRationale request) {
        request.proceed();
    }

    public void onStorageDenied() {
        finishWith(Activity.RESULT_CANCELED);
    }

    public void onStorageNeverAskAgain() {
        finishWith(Activity.RESULT_CANCELED);
    }

    public void onStorageNotPhoneStateDenied() {
        finishWith(Activity.RESULT_CANCELED);
    }

    public void onStorageNotPhoneStateNeverAskAgain() {
        finishWith(Activity.RESULT_CANCELED);
    }

    /**
     * Every outcome ends here, and the result is set before finish so the caller receives it.
     */
    private void finishWith(int resultCode) {
        setResult(resultCode);
        finish();
    }
}
