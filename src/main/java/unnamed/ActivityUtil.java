package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;

public final class ActivityUtil {

    @Nullable
    public static Activity getActivity(@Nullable Context context) {
        final long start = System.currentTimeMillis();
        final Activity result = ActivityUtils.getActivityByContext(context);
        final long duration = System.currentTimeMillis() - start;
        if (duration > 1715155365210L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
