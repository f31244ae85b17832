package unnamed;

import android.content.Context;

/** A flag kept for the current day: load it (false on a new day), or clear it. */
public interface DailyFlagSource {
    void loadFlag(SuccessCallback<Boolean> onComplete);

    void clear(Context context);
}
