package unnamed;

import android.content.Context;

/** Finds the channel the installed APK was packed for (its signing-block channel), or "". */
public final class ChannelFinder {
    private ChannelFinder() {
    }

    public static String readChannel(Context context) {
        return ApkHelper.getChannel(context, "");
    }
}
