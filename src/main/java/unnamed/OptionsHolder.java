/*
 * Holds an enabled flag and an AppSettings config, set only through the nested Builder. newBuilder
 * creates an empty builder, the setters stage values and return the builder for chaining, and
 * build copies the staged values into a new OptionsHolder. OptionsHolder has a private constructor
 * and no setters, so its fields don't change after build.
 */
package unnamed;

public final class OptionsHolder {

    /**
     * False unless the builder's setEnabled(true) was called before build.
     */
    private boolean enabled;
    /**
     * Null unless setConfig was called; the builder and every holder it builds share the same
     * AppSettings reference.
     */
    private AppSettings config;

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365192L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public AppSettings getConfig() {
        long startTime = System.currentTimeMillis();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365192L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return config;
    }

    private OptionsHolder() {
    }

    public static class Builder {
        private boolean enabled;
        private AppSettings config;

        /**
         * Private, so newBuilder is the entry point for getting a Builder.
         */
        private Builder() {
        }

        public Builder setEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155365191L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setConfig(AppSettings config) {
            long startTime = System.currentTimeMillis();
            this.config = config;
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155365191L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Each call makes a fresh holder from the builder's current values, so the builder can be
         * reused, and later setter calls don't change holders that were already built.
         */
        public OptionsHolder build() {
            long startTime = System.currentTimeMillis();
            final OptionsHolder optionsHolder = new OptionsHolder();
            optionsHolder.config = config;
            optionsHolder.enabled = enabled;
            long spendTime = System.currentTimeMillis() - startTime;
            if (spendTime > 1715155365191L) {
                System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return optionsHolder;
        }
    }

    public static Builder newBuilder() {
        long startTime = System.currentTimeMillis();
        Builder builder = new Builder();
        long spendTime = System.currentTimeMillis() - startTime;
        if (spendTime > 1715155365192L) {
            System.out.println(spendTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }
}
