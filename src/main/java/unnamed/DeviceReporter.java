package unnamed;

import android.content.Context;

/** Reports the device with its alternative id, or its fallback id. */
public interface DeviceReporter {

    void reportWithAltId(Context context);

    void reportWithFallbackId(Context context);
}
