/*
 * Produces identifiers: an MD5 string derived from the device's Android ID, a random UUID and two
 * clocks, and a random nine-digit int.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Random;
import java.util.UUID;

public final class IdGenerator {
    public static String generateUniqueId() {
        long currentTimeMillis = System.currentTimeMillis();
        String androidId;
        try {
            // If the Android ID cannot be read, an empty value is used and the random UUID and
            // clocks still make the input unique.
            androidId = DeviceInfo.getAndroidId(ModuleRegistry.get(AppConfig2.class).getApplication());
        } catch (Exception unused) {
            androidId = "";
        }
        String md5 = Md5Util.md5(androidId + UUID.randomUUID().toString() + System.currentTimeMillis() + SystemClock.elapsedRealtimeNanos());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360315L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return md5;
    }

    public static int randomNumber() {
        long currentTimeMillis = System.currentTimeMillis();
        // nextInt(899999999) gives 0 to 899999998; adding 100000000 gives 100000000 to 999999998,
        // so the result always has nine digits (0 maps to 100000000).
        int nextInt = new Random(System.nanoTime()).nextInt(899999999) + 100000000;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360315L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return nextInt;
    }
}
