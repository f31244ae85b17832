/*
 * Runs a runtime-permission flow for DramaCheckPermissionActivity on two tracks, one for the
 * storage group and one for the phone-state group. A request method does one of three things:
 * reports success at once, hands the activity a rationale object, or asks the system using that
 * track's request code. The activity must forward its permission result here so that
 * onRequestPermissionsResult can route it to the matching callback. The rationale objects hold the
 * activity weakly and either repeat the same request or report a denial.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.syvetor.drama.permission.DramaCheckPermissionActivity;

import java.lang.ref.WeakReference;

public final class StoragePermissionHelper {
    /**
     * The request codes 0 and 1 are the only link between a system result and its track. Any other
     * code reaching onRequestPermissionsResult matches no case and is ignored.
     */
    private static final int STORAGE_REQUEST_CODE = 0;
    private static  final String[] STORAGE_PERMISSIONS = {};

    private static  final int PHONE_STATE_REQUEST_CODE = 1;
    private static  final String[] PHONE_STATE_PERMISSIONS = {};

    private StoragePermissionHelper() {
    }

    /**
     * Chooses between granted, permanently denied and denied. When verification of the grant
     * results fails, a false rationale answer means the system will no longer prompt, so the
     * never-ask-again callback is used instead of the plain denial.
     */
    public static void onRequestPermissionsResult(@NonNull DramaCheckPermissionActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:{
                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    target.checkStorageNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS)) {
                        // Permission denied with checking "Do not ask again".
                        target.onStorageNeverAskAgain();
                    } else {
                        // Permission denied
                        target.onStorageDenied();
                    }
                }
            } break;
            case PHONE_STATE_REQUEST_CODE: {
                if (PermissionUtils2.verifyPermissions(grantResults)) {
                    // Permission has been granted
                    target.checkStorageNotPhoneStateNeedPermission();
                } else {
                    if (!PermissionUtils2.shouldShowRequestPermissionRationale(target, PHONE_STATE_PERMISSIONS)) {
                        // Permission denied with checking "Do not ask again".
                        target.onStorageNotPhoneStateNeverAskAgain();
                    } else {
                        // Permission denied
                        target.onStorageNotPhoneStateDenied();
                    }
                }
            } break;
        }
    }

    /**
     * The direct request path and the rationale objects both read this same array, so the
     * permissions checked and the permissions requested always match.
     */
    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    public static String[] getPhoneStatePermissions() {
        return PHONE_STATE_PERMISSIONS;
    }

    /**
     * Checks in this order. Already granted calls back at once with no prompt. The rationale case
     * waits for the activity to call proceed or cancel. Otherwise the system prompt is shown, and
     * its answer returns through onRequestPermissionsResult under code 0.
     */
    public static void requestStoragePermissions(@NonNull DramaCheckPermissionActivity target) {
        String[] permissionArray = STORAGE_PERMISSIONS;

        if (PermissionUtils2.hasSelfPermissions(target, permissionArray)) {
            // Permissions have already been granted.
            target.checkStorageNeedPermission();
        } else if (PermissionUtils2.shouldShowRequestPermissionRationale(target, permissionArray)) {
            target.onStorageShowRationale(new StorageRationaleRequest(target));
        } else {
            // Permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(target, permissionArray, STORAGE_REQUEST_CODE);
        }
    }

    /**
     * Makes the same three-way decision as the storage track, but the answer returns under code 1
     * and through the NotPhoneState callbacks.
     */
    public static void requestPhoneStatePermissions(@NonNull DramaCheckPermissionActivity target) {
        String[] permissionArray = PHONE_STATE_PERMISSIONS;

        if (PermissionUtils2.hasSelfPermissions(target, permissionArray)) {
            // Permissions have already been granted.
            target.checkStorageNotPhoneStateNeedPermission();
        } else if (PermissionUtils2.shouldShowRequestPermissionRationale(target, permissionArray)) {
            // Display a dialog with rationale.
            target.onStorageNotPhoneStateShowRationale(new PhoneStateRationaleRequest(target));
        } else {
            // Permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(target, permissionArray, PHONE_STATE_REQUEST_CODE);
        }
    }

    /**
     * Holds the activity only weakly, so a rationale dialog kept after the activity is destroyed
     * does not keep it in memory. Once the reference is cleared, proceed and cancel do nothing.
     */
    public static final class StorageRationaleRequest implements PermissionRationale {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private StorageRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Request the permission. The result will be received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(activity, getStoragePermissions(), STORAGE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Cancelling the rationale is reported as an ordinary denial, not as never-ask-again.
            activity.onStorageDenied();
        }
    }

    /**
     * Mirrors StorageRationaleRequest for the phone-state track: proceed asks again with code 1,
     * and cancel reports onStorageNotPhoneStateDenied.
     */
    public static final class PhoneStateRationaleRequest implements PermissionRationale {

        private final WeakReference<DramaCheckPermissionActivity> activityRef;

        private PhoneStateRationaleRequest(@NonNull DramaCheckPermissionActivity target) {
            activityRef = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Request the permission. The result will be received in onRequestPermissionsResult().
            ActivityCompat.requestPermissions(activity, getPhoneStatePermissions(), StoragePermissionHelper.PHONE_STATE_REQUEST_CODE);
        }

        @Override
        public void cancel() {
            DramaCheckPermissionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            activity.onStorageNotPhoneStateDenied();
        }
    }
}
