package unnamed;

import androidx.annotation.Nullable;

/** Hears the results of the push channel set up with a {@link PushConfig}; true when it handled one. */
public abstract class PushResultCallback {

    private final PushConfig config;

    public PushResultCallback(PushConfig config) {
        this.config = config;
    }

    public PushConfig getConfig() {
        return config;
    }

    public abstract boolean onResult(int code, @Nullable String message);
}
