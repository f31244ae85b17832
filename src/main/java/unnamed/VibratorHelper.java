/*
 * Starts vibration through the system Vibrator service, either once for a number of milliseconds
 * or as a timed pattern that can repeat from a chosen index.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        vibrator.vibrate(milliseconds);
    }

    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeatIndex) {
        Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // -1 不重复，非-1为从pattern的指定下标开始重复
        vibrator.vibrate(pattern, isRepeat ? repeatIndex : -1);
    }
}
