/*
 * Shows a permission statement screen, asks for storage and possibly phone-state permissions, and
 * reports the result through a static callback. requestPermission stores the callback and starts
 * the activity. onCreate rejects at once if a denial was saved in the last day; otherwise it fills
 * the labels and, depending on isNotNeedImeiPermission, starts one of two requests through
 * StoragePermissionHelper. The PermissionsDispatcher-annotated methods below come in two sets, one
 * for storage plus READ_PHONE_STATE and one for storage only. Every outcome fires AppEventTracker
 * stages and ends in allowAndFinish or rejectAndFinish.
 */
package com.syvetor.drama.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.drama.R;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

import unnamed.OrientationFixer;
import unnamed.PreferenceStore;
import unnamed.StoragePermissionHelper;
import unnamed.AppActionUtils;
import unnamed.AppEventTracker;
import unnamed.SettingsStore;
import unnamed.StringDecoder;
import unnamed.PermissionRationale;

@RuntimePermissions
public class DramaCheckPermissionActivity extends AppCompatActivity {
    /**
     * Only requestPermission assigns this, and each call replaces the previous callback; it stays
     * set after the activity finishes.
     */
    public static DramaPermissionCallback mDramaPermissionCallback;

    /**
     * The branch picks which set of decoded permission names must all be granted: two names in one
     * case, three in the other.
     */
    public static boolean hasPermission(Context paramContext) {
        if (isNotNeedImeiPermission())
            return PermissionUtils.isGranted(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        return PermissionUtils.isGranted(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static boolean hasPhoneStatePermission() {
        boolean bool = PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + bool;
        return bool;
    }

    public static boolean hasStoragePermission() {
        return PermissionUtils.isGranted(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private static boolean isNotNeedImeiPermission() {
        boolean bool;
        // True on API 29 and above, or when SettingsStore has no stored value. For example, API 28
        // with a stored value gives false, and the three-permission check in hasPermission
        // applies.
        if (Build.VERSION.SDK_INT >= 29 || !SettingsStore.getInstance().hasStoredValue()) {
            bool = true;
        } else {
            bool = false;
        }
        if (bool) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return bool;
    }

    // a denial within the last day suppresses a new request
    private static boolean hasDenied() {
        // With no saved key the default 0 makes the difference the full epoch time, far above
        // 86,400,000 ms, so the result is false. A denial saved at T and checked at T+3,600,000
        // gives 3,600,000, so the result is true. A clock set backwards gives a negative
        // difference, which also counts as denied.
        return (System.currentTimeMillis() - PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L) < 86400000L);
    }

    private static void saveDenied() {
        PreferenceStore preferenceStore = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        preferenceStore.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        // The write is asynchronous, so a hasDenied call made at once may not see the new
        // timestamp.
        preferenceStore.commitAsync();
    }

    public static void requestPermission(DramaPermissionCallback paramDramaPermissionCallback) {
        mDramaPermissionCallback = paramDramaPermissionCallback;
        ActivityUtils.startActivity(
                new Intent(AppActionUtils.getApplication(), DramaCheckPermissionActivity.class));
    }

    /**
     * A request is needed only when some permission is missing and no denial falls within the last
     * day.
     */
    public static boolean needRequestPermission(Context paramContext) {
        return (!hasPermission(paramContext) && !hasDenied());
    }

    @Override
    public void finish() {
        AppEventTracker.STAGE_4_2(true);
        super.finish();
        // Called after super.finish so that the activity closes with no exit animation.
        overridePendingTransition(0, 0);
    }

    public void allowAndFinish() {
        // The activity finishes before the callback runs. A null callback is skipped, so the
        // activity still closes.
        finish();
        if (mDramaPermissionCallback != null)
            mDramaPermissionCallback.onAllowed();
    }

    public void rejectAndFinish() {
        finish();
        if (mDramaPermissionCallback != null)
            mDramaPermissionCallback.onRejected();
    }

    @Override
    public void onCreate(@Nullable Bundle paramBundle) {
        OrientationFixer.fixOrientation(this);
        super.onCreate(paramBundle);
        // Returns before setContentView, so the screen is never shown and the caller gets
        // onRejected straight away.
        if (hasDenied()) {
            rejectAndFinish();
            return;
        }
        setContentView(R.layout.gz_drama_permission_statement);
        ((TextView) findViewById(R.id.tv_title))
                .setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        TextView textView = (TextView) findViewById(R.id.permission_storage);
        SpannableString spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // StyleSpan(1) is bold and flag 18 is SPAN_INCLUSIVE_INCLUSIVE. This makes the first 5
        // characters bold, and the decoded text must be at least 5 characters long or setSpan
        // throws.
        spannableString1
                .setSpan(new StyleSpan(1), 0, 5, 18);
        textView.setText(spannableString1);
        textView = (TextView) findViewById(R.id.permission_phonestate);
        spannableString1 = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spannableString1
                .setSpan(new StyleSpan(1), 0, 8, 18);
        textView.setText(spannableString1);
        if (isNotNeedImeiPermission()) {
            // 8 is View.GONE. The phone-state label is hidden in this branch, which calls
            // requestPhoneStatePermissions, and channelId is not called before returning.
            textView.setVisibility(8);
            StoragePermissionHelper.requestPhoneStatePermissions(this);
            AppEventTracker.setupStartMillis();
            return;
        }
        StoragePermissionHelper.requestStoragePermissions(this);
        AppEventTracker.setupStartMillis();
        AppEventTracker.channelId();
    }

    @Override
    public void onRequestPermissionsResult(int paramInt, @NonNull String[] paramArrayOfString, @NonNull int[] paramArrayOfint) {
        super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfint);
        // Only the request code and grant results reach the helper; the permission names array is
        // not passed.
        StoragePermissionHelper.onRequestPermissionsResult(this, paramInt, paramArrayOfint);
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void checkStorageNeedPermission() {
        AppEventTracker.STAGE_3_0(true);
        AppEventTracker.STAGE_2_51(true);
        allowAndFinish();
    }

    @NeedsPermission({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void checkStorageNotPhoneStateNeedPermission() {
        AppEventTracker.STAGE_3_0(true);
        allowAndFinish();
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateShowRationale(final PermissionRationale request) {
        // Proceeds at once, with no rationale UI shown to the user.
        request.proceed();
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageDenied() {
        // Saves the denial time first, so hasDenied blocks a new request for a day. Each tracker
        // stage then reports the real current grant state, since part of the set may have been
        // granted.
        saveDenied();
        AppEventTracker.STAGE_3_0(hasStoragePermission());
        AppEventTracker.STAGE_2_51(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnPermissionDenied({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateDenied() {
        saveDenied();
        AppEventTracker.STAGE_3_0(false);
        rejectAndFinish();
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageNeverAskAgain() {
        AppEventTracker.STAGE_3_0(hasStoragePermission());
        AppEventTracker.STAGE_2_51(hasPhoneStatePermission());
        rejectAndFinish();
    }

    @OnNeverAskAgain({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"})
    public void onStorageNotPhoneStateNeverAskAgain() {
        AppEventTracker.STAGE_3_0(false);
        rejectAndFinish();
    }

    @OnShowRationale({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"})
    public void onStorageShowRationale(final PermissionRationale request) {
        request.proceed();
    }

    /**
     * Exactly one method is called per finish path: onAllowed after a grant, onRejected after a
     * denial, never-ask-again, or the early exit in onCreate.
     */
    public interface DramaPermissionCallback {
        void onRejected();

        void onAllowed();
    }
}
