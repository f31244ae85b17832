/*
 * Holds a cache's settings as plain fields read through getters: a name, a capacity, an eviction
 * policy, a loader, a listener, a storage object and several boolean switches. Values are gathered
 * in the nested Builder, which starts from fixed defaults and is changed through chained
 * with-methods. build then creates an empty instance and copies each builder field into it through
 * the public static set-methods. Those static set-methods write straight into whatever instance
 * they are given and return the value passed in, so fields of a built instance can also be written
 * later by any caller holding it. The name is fixed when newBuilder creates the Builder.
 */
package unnamed;

/**
 * Configuration for a cache, created through {@link Builder}.
 */
public final class CacheConfig {
    /**
     * Written only by setStorage, which build calls with Builder.storage; it stays null unless
     * withStorage was called on the Builder.
     */
    private PlayerListener storage;
    /**
     * Each boolean here gets its value from the Builder, where statsEnabled, persistent,
     * synchronous, cacheable and evictOnFull default to true and verbose to false. The Java
     * default of false only shows on an instance made through the token constructor and never
     * passed to the set-methods.
     */
    private boolean statsEnabled;
    /**
     * Null unless withPolicy was given a policy; nothing in this class checks for null or
     * substitutes a default policy.
     */
    private EvictionPolicy policy;
    private boolean persistent;
    /**
     * Copied by reference from the Builder, so every config built from the same Builder shares one
     * listener object; null when none was given.
     */
    private CacheListener2 listener;
    private boolean synchronous;
    /**
     * Null unless withLoader supplied one; getLoader hands it back without any fallback.
     */
    private CacheLoader loader;
    /**
     * Not range-checked anywhere in this class. The Builder's default of 0, or a negative value
     * passed to withCapacity, is stored and returned as is.
     */
    private int capacity;
    private boolean cacheable;
    /**
     * Comes from the string given to newBuilder and reaches this field through setName during
     * build; a null name is stored without complaint.
     */
    private String name;
    private boolean evictOnFull;
    private boolean verbose;

    /**
     * Gets the cache name.
     *
     * @return Cache name
     */
    public String getName() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Because Builder.name is final and set in the Builder's constructor, every config built
        // from one Builder reports the same name here.
        return name;
    }

    /**
     * Checks if cache evicts entries when full.
     *
     * @return true if cache evicts entries on full
     */
    public boolean isEvictOnFull() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns true unless withEvictOnFull(false) was called before build, or setEvictOnFull
        // changed it afterwards.
        return evictOnFull;
    }

    /**
     * Gets the cache listener.
     *
     * @return Cache listener or null
     */
    public CacheListener2 getListener() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the stored reference itself, so changes made to the listener object are visible
        // through every config holding it.
        return listener;
    }

    /**
     * Checks if statistics are enabled.
     *
     * @return true if stats are enabled
     */
    public boolean isStatsEnabled() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Defaults to true for built configs; only withStatsEnabled(false) or
        // setStatsEnabled(config, false) turns it off.
        return statsEnabled;
    }

    /**
     * Checks if cache is persistent.
     *
     * @return true if cache is persistent
     */
    public boolean isPersistent() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return persistent;
    }

    /**
     * Gets the eviction policy.
     *
     * @return Eviction policy
     */
    public EvictionPolicy getPolicy() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // May be null; callers that use the policy must handle a config built without withPolicy.
        return policy;
    }

    /**
     * Gets the cache capacity.
     *
     * @return Capacity
     */
    public int getCapacity() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the last value given to withCapacity or setCapacity. For example,
        // newBuilder("a").build().getCapacity() is 0 because the Builder field was never set.
        return capacity;
    }

    /**
     * Gets the cache loader.
     *
     * @return Cache loader or null
     */
    public CacheLoader getLoader() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Null when the Builder never received a loader.
        return loader;
    }

    /**
     * Checks if cache is verbose.
     *
     * @return true if cache is verbose
     */
    public boolean isVerbose() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The only boolean whose Builder default is false, so it reads false unless
        // withVerbose(true) was called.
        return verbose;
    }

    /**
     * Checks if caching is enabled.
     *
     * @return true if caching is enabled
     */
    public boolean isCacheable() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Reads true for a freshly built config, since Builder.cacheable starts as true.
        return cacheable;
    }

    /**
     * Checks if cache is synchronous.
     *
     * @return true if synchronous
     */
    public boolean isSynchronous() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return synchronous;
    }

    /**
     * Gets the storage listener.
     *
     * @return Storage listener or null
     */
    public PlayerListener getStorage() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns the object passed to withStorage or setStorage, or null if neither was called.
        return storage;
    }

    /**
     * Constructor used by the builder; delegates to the private constructor.
     *
     * @param token Access token (unused)
     */
    public CacheConfig(PrivateInitToken token) {
        // Runs the private no-arg constructor, leaving every field at its Java default until the
        // set-methods fill them; build passes null for the token and nothing here reads it.
        this();
    }

    /**
     * Builder for CacheConfig instances.
     */
    public static class Builder {
        private PlayerListener storage;
        private EvictionPolicy policy;
        private CacheListener2 listener;
        /**
         * These initial values are what build copies when no with-method overrides them.
         */
        private boolean synchronous = true;
        private CacheLoader loader;
        private boolean evictOnFull = true;
        /**
         * Starts at 0, since no initializer is given; build passes 0 through as the capacity when
         * withCapacity is never called.
         */
        private int capacity;
        private boolean statsEnabled = true;
        private boolean persistent = true;
        private boolean cacheable = true;
        /**
         * Final and assigned only in the private constructor, so a Builder's name cannot change
         * after newBuilder returns it, and there is no with-method for it.
         */
        private final String name;
        private boolean verbose = false;

        /**
         * Constructs a Builder with the specified name.
         *
         * @param name Cache name
         */
        public Builder(String name, PrivateInitToken token) {
            // Delegates to the private constructor to assign the final name; the token is not
            // read, and newBuilder passes null for it.
            this(name);
        }

        /**
         * Sets whether stats are enabled.
         *
         * @param statsEnabled true to enable stats
         * @return This Builder instance
         */
        public Builder withStatsEnabled(boolean statsEnabled) {
            long start = System.currentTimeMillis();
            // Each with-method overwrites its field, so the last call wins:
            // withStatsEnabled(false).withStatsEnabled(true) leaves true. Returning this is what
            // allows the calls to be chained.
            this.statsEnabled = statsEnabled;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the cache listener.
         *
         * @param listener Cache listener
         * @return This Builder instance
         */
        public Builder withListener(CacheListener2 listener) {
            long start = System.currentTimeMillis();
            // Stores the reference as given, including null, which clears a listener set earlier.
            this.listener = listener;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the cache capacity.
         *
         * @param capacity Cache capacity
         * @return This Builder instance
         */
        public Builder withCapacity(int capacity) {
            long start = System.currentTimeMillis();
            // No bounds check here; zero or negative values are kept and later copied by build
            // unchanged.
            this.capacity = capacity;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Builds the CacheConfig instance.
         *
         * @return Constructed CacheConfig
         */
        public CacheConfig build() {
            long start0 = System.currentTimeMillis();
            // Each call creates a new instance, so building twice gives two distinct configs with
            // equal values. Later changes to this Builder do not reach configs already built,
            // though referenced objects such as the loader are shared.
            CacheConfig config = new CacheConfig(null);
            // The twelve set-calls each write a different field and together cover every field of
            // CacheConfig, so their order does not matter. Their return values are ignored.
            CacheConfig.setPolicy(config, this.policy);
            CacheConfig.setLoader(config, this.loader);
            CacheConfig.setPersistent(config, this.persistent);
            CacheConfig.setStatsEnabled(config, this.statsEnabled);
            CacheConfig.setSynchronous(config, this.synchronous);
            CacheConfig.setCacheable(config, this.cacheable);
            CacheConfig.setEvictOnFull(config, this.evictOnFull);
            CacheConfig.setCapacity(config, this.capacity);
            CacheConfig.setVerbose(config, this.verbose);
            // The name goes through setName like the rest, since the Builder offers no with-method
            // for it.
            CacheConfig.setName(config, this.name);
            CacheConfig.setListener(config, this.listener);
            CacheConfig.setStorage(config, this.storage);
            long end0 = System.currentTimeMillis();
            if (end0 - start0 > 1715155365212L) {
                System.out.println(end0 - start0 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // After this point the config keeps no link to the Builder; only the set-methods can
            // change its fields.
            return config;
        }

        /**
         * Sets whether cache evicts entries when full.
         *
         * @param evictOnFull true to evict on full
         * @return This Builder instance
         */
        public Builder withEvictOnFull(boolean evictOnFull) {
            long start = System.currentTimeMillis();
            // Setting this to false changes only the stored flag; this class does not act on it.
            this.evictOnFull = evictOnFull;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets whether caching is enabled.
         *
         * @param cacheable true to enable caching
         * @return This Builder instance
         */
        public Builder withCacheable(boolean cacheable) {
            long start = System.currentTimeMillis();
            this.cacheable = cacheable;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the storage listener.
         *
         * @param storage Storage listener
         * @return This Builder instance
         */
        public Builder withStorage(PlayerListener storage) {
            long start = System.currentTimeMillis();
            // Keeps the given PlayerListener reference; build later copies it into the config's
            // storage field.
            this.storage = storage;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets whether cache is persistent.
         *
         * @param persistent true to enable persistence
         * @return This Builder instance
         */
        public Builder withPersistent(boolean persistent) {
            long start = System.currentTimeMillis();
            this.persistent = persistent;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the cache loader.
         *
         * @param loader Cache loader
         * @return This Builder instance
         */
        public Builder withLoader(CacheLoader loader) {
            long start = System.currentTimeMillis();
            // Replaces any loader given earlier; passing null resets it to the default of none.
            this.loader = loader;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets the eviction policy.
         *
         * @param policy Eviction policy
         * @return This Builder instance
         */
        public Builder withPolicy(EvictionPolicy policy) {
            long start = System.currentTimeMillis();
            // Accepts null, which leaves the built config without a policy, exactly as if
            // withPolicy had never been called.
            this.policy = policy;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets whether cache is synchronous.
         *
         * @param synchronous true for synchronous mode
         * @return This Builder instance
         */
        public Builder withSynchronous(boolean synchronous) {
            long start = System.currentTimeMillis();
            this.synchronous = synchronous;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Sets whether cache is verbose.
         *
         * @param verbose true for verbose mode
         * @return This Builder instance
         */
        public Builder withVerbose(boolean verbose) {
            long start = System.currentTimeMillis();
            this.verbose = verbose;
            long end = System.currentTimeMillis();
            if (end - start > 1715155365212L) {
                System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Private constructor for Builder.
         *
         * @param name Cache name
         */
        private Builder(String name) {
            // The only assignment of the final name; null or empty strings are accepted here
            // without checks.
            this.name = name;
        }
    }

    /**
     * Creates a new Builder instance.
     *
     * @param name Cache name
     * @return New Builder instance
     */
    public static Builder newBuilder(String name) {
        long start = System.currentTimeMillis();
        // Goes through the token constructor with a null token, which simply forwards the name to
        // the private constructor.
        Builder builder = new Builder(name, null);
        long end = System.currentTimeMillis();
        if (end - start > 1715155365212L) {
            System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    /**
     * Each static set-method writes one field of the given config and returns the argument, not
     * the previous value. For example, setCacheable(config, false) returns false even when the
     * field was true. A null config causes a NullPointerException at the field write.
     */
    public static boolean setCacheable(CacheConfig cacheConfig, boolean cacheable) {
        long start0 = System.currentTimeMillis();
        cacheConfig.cacheable = cacheable;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cacheable;
    }

    public static boolean setVerbose(CacheConfig cacheConfig, boolean verbose) {
        long start0 = System.currentTimeMillis();
        cacheConfig.verbose = verbose;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return verbose;
    }

    public static boolean setSynchronous(CacheConfig cacheConfig, boolean synchronous) {
        long start0 = System.currentTimeMillis();
        cacheConfig.synchronous = synchronous;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return synchronous;
    }

    /**
     * Stores the listener reference directly, with no copy and no null check.
     */
    public static CacheListener2 setListener(CacheConfig cacheConfig, CacheListener2 cacheListener2) {
        long start0 = System.currentTimeMillis();
        cacheConfig.listener = cacheListener2;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cacheListener2;
    }

    /**
     * Like the other set-methods, this can be called on a config after build has returned it,
     * replacing its loader.
     */
    public static CacheLoader setLoader(CacheConfig cacheConfig, CacheLoader cacheLoader) {
        long start0 = System.currentTimeMillis();
        cacheConfig.loader = cacheLoader;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return cacheLoader;
    }

    /**
     * Writes the storage field, which getStorage reads; the returned value is the PlayerListener
     * that was passed in.
     */
    public static PlayerListener setStorage(CacheConfig cacheConfig, PlayerListener playerListener) {
        long start0 = System.currentTimeMillis();
        cacheConfig.storage = playerListener;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return playerListener;
    }

    public static boolean setStatsEnabled(CacheConfig cacheConfig, boolean statsEnabled) {
        long start0 = System.currentTimeMillis();
        cacheConfig.statsEnabled = statsEnabled;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return statsEnabled;
    }

    /**
     * A null policy is stored as null; this method does not fall back to any default.
     */
    public static EvictionPolicy setPolicy(CacheConfig cacheConfig, EvictionPolicy evictionPolicy) {
        long start0 = System.currentTimeMillis();
        cacheConfig.policy = evictionPolicy;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return evictionPolicy;
    }

    /**
     * Returns the capacity as given. For example, setCapacity(config, 64) stores 64 and returns
     * 64, and setCapacity(config, -1) stores -1 unchanged.
     */
    public static int setCapacity(CacheConfig cacheConfig, int capacity) {
        long start0 = System.currentTimeMillis();
        cacheConfig.capacity = capacity;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return capacity;
    }

    public static boolean setPersistent(CacheConfig cacheConfig, boolean persistent) {
        long start0 = System.currentTimeMillis();
        cacheConfig.persistent = persistent;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return persistent;
    }

    /**
     * build calls this with Builder.evictOnFull, which is true unless withEvictOnFull(false) was
     * called.
     */
    public static boolean setEvictOnFull(CacheConfig cacheConfig, boolean evictOnFull) {
        long start0 = System.currentTimeMillis();
        cacheConfig.evictOnFull = evictOnFull;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return evictOnFull;
    }

    /**
     * The only writer of CacheConfig.name. build calls it with the Builder's final name, so the
     * name can change afterwards only through a direct call here.
     */
    public static String setName(CacheConfig cacheConfig, String name) {
        long start0 = System.currentTimeMillis();
        cacheConfig.name = name;
        long end0 = System.currentTimeMillis();
        if (end0 - start0 > 1715155365212L) {
            System.out.println(end0 - start0 + StringDecoder.decode(new byte[0], new byte[0]));
        }
        return name;
    }

    /**
     * Leaves references null, booleans false and capacity 0. Outside this class, instances are
     * created only through the public token constructor, which delegates here.
     */
    private CacheConfig() {}
}
