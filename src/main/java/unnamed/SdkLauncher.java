/*
 * Implements the device-reporting callbacks by passing each one to the matching static
 * DeviceInfoReporter method with the same context. It also carries a private helper that opens an
 * activity class in a new task.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public class SdkLauncher extends BaseApplicationHolder implements DeviceReporter {

    @Override
    public void reportWithAltId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DeviceInfoReporter.reportWithAltId(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportWithFallbackId(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        DeviceInfoReporter.reportWithFallbackId(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void launchActivity(Context activityContext, Class<?> activityInfo, Intent intent) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null intent is replaced by an empty one, so callers may pass null.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(activityContext, activityInfo);
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        FileCleaner.startActivitySafely(activityContext, intent);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155359837L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
