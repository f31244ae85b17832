/*
 * Drives runtime permission requests for a MustCheckPermissionActivity in two groups, each with
 * its own request code. A request method calls the activity's check callback if everything is
 * granted. Otherwise, if a rationale should be shown, it passes a rationale object whose proceed
 * asks again and whose cancel reports a denial; if not, it asks straight away. The activity must
 * forward its permission result to handleRequestResult, which maps the code to a granted, denied
 * or never-ask-again callback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.basis.permission.MustCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissions {

    /**
     * Must differ from REQUEST_CODE_STORAGE_NOT_PHONE_STATE, since handleRequestResult tells the
     * groups apart only by code.
     */
    private static final int REQUEST_CODE_STORAGE = 0;

    /**
     * The getter returns this same array, not a copy.
     */
    private static final String[] STORAGE_PERMISSIONS = new String[] {};

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static void requestStorage(@NonNull MustCheckPermissionActivity target) {
        if (PermissionUtils2.hasPermissions(target, STORAGE_PERMISSIONS)) {
            target.checkStorageNeedPermission();
        } else {
            if (PermissionUtils2.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
                target.onStorageShowRationale(new StoragePermissionRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE);
            }
        }
    }

    /**
     * After a denial, shouldShowRationale returning false means the user chose not to be asked
     * again, so that case gets its own callback. Codes outside the two groups are ignored.
     */
    public static void handleRequestResult(@NonNull MustCheckPermissionActivity target, int requestCode,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_STORAGE:
                if (PermissionUtils2.isAllGranted(grantResults)) {
                    target.checkStorageNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRationale(target, STORAGE_PERMISSIONS)) {
                        target.onStorageNeverAskAgain();
                    } else {
                        target.onStorageDenied();
                    }
                }
                break;
            case REQUEST_CODE_STORAGE_NOT_PHONE_STATE:
                if (PermissionUtils2.isAllGranted(grantResults)) {
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        target.onStorageNotPhoneStateDenied();
                    }
                }
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending rationale does not keep it alive; once it is
     * collected, proceed and cancel do nothing.
     */
    public static final class StoragePermissionRationale implements PermissionRationale {

        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StoragePermissionRationale(@NonNull MustCheckPermissionActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Reuses the group's code so the answer lands in the matching case of
            // handleRequestResult.
            ActivityCompat.requestPermissions(target, getStoragePermissions(), REQUEST_CODE_STORAGE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageDenied();
        }
    }

    private StoragePermissions() {
    }


    // ========== 存储（不含手机状态） ==========//
    private static final int REQUEST_CODE_STORAGE_NOT_PHONE_STATE = 1;
    private static final String[] STORAGE_NOT_PHONE_STATE_PERMISSIONS = new String[]{};

    public static String[] getStorageNotPhoneStatePermissions() {
        return STORAGE_NOT_PHONE_STATE_PERMISSIONS;
    }

    /**
     * Same flow as requestStorage, but with the second group's permissions, code and callbacks.
     */
    public static void requestStorageNotPhoneState(@NonNull MustCheckPermissionActivity target) {
        if (PermissionUtils2.hasPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
            target.checkStorageNotPhoneStateNeedPermission();
        } else {
            if (PermissionUtils2.shouldShowRationale(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS)) {
                target.onStorageNotPhoneStateShowRationale(new StorageNotPhoneStateRationale(target));
            } else {
                ActivityCompat.requestPermissions(target, STORAGE_NOT_PHONE_STATE_PERMISSIONS, REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
            }
        }
    }

    public static final class StorageNotPhoneStateRationale implements PermissionRationale {

        private final WeakReference<MustCheckPermissionActivity> weakTarget;

        private StorageNotPhoneStateRationale(@NonNull MustCheckPermissionActivity target) {
            weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            // Uses this group's code so the result reaches the second case of handleRequestResult.
            ActivityCompat.requestPermissions(target, getStorageNotPhoneStatePermissions(),REQUEST_CODE_STORAGE_NOT_PHONE_STATE);
        }

        @Override
        public void cancel() {
            MustCheckPermissionActivity target = weakTarget.get();
            if (target == null) {
                return;
            }
            target.onStorageNotPhoneStateDenied();
        }
    }
}
