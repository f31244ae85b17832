/*
 * Holds push-channel settings that cannot change once built. Callers take builder(), chain the
 * setters and call build(), which copies the builder's current values. Settings left unset stay at
 * false, 0 and null. Changing the builder after build() does not affect configs already built, and
 * one builder can build several configs.
 */
package unnamed;

/** Settings of the push channel: debug mode, retries, timeout (seconds) and the app secret. */
public final class PushConfig {

    private final boolean debug;
    private final int retry;
    private final int timeout;
    private final String secret;

    /**
     * The values are copied one by one, so the config keeps no reference to the builder.
     */
    private PushConfig(Builder builder) {
        this.debug = builder.debug;
        this.retry = builder.retry;
        this.timeout = builder.timeout;
        this.secret = builder.secret;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getRetry() {
        return retry;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getSecret() {
        return secret;
    }

    public static final class Builder {
        private boolean debug;
        private int retry;
        private int timeout;
        private String secret;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setRetry(int retry) {
            this.retry = retry;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        /**
         * Nothing is checked here: a null secret or a zero or negative retry or timeout passes
         * through as is.
         */
        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
