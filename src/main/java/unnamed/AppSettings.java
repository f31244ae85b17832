/*
 * Holds eight string settings and hands them out only after passing each through ContentKeyStore.
 * A caller gets an AppSettingsBuilder from newBuilder(), sets values with the chained with*
 * methods, then calls build(). build() copies every builder field into a fresh AppSettings through
 * the static set* methods. The read* methods never return a raw field: each passes two decoded
 * strings and one stored field to a ContentKeyStore getter and returns that getter's result. Every
 * method measures its own wall-clock duration and prints only when that duration exceeds a fixed
 * long constant.
 */
package unnamed;

/**
 * Outside code can create instances only through the builder or the public constructor that takes
 * a SettingsInitializer, because the no-argument constructor is private.
 */
public final class AppSettings {
    /**
     * Raw values as they were passed to the builder. Each stays null until build() copies a value
     * in, and a null set on the builder is copied as null.
     */
    private String appKey;
    private String secretKey;
    private String endpoint;
    private String tokenKey;
    private String userKey;
    private String sessionKey;
    private String regionKey;
    private String locale;

    /**
     * Leaves every field null; build() fills them afterwards through the static setters.
     */
    private AppSettings() {
    }

    /**
     * Each call returns a new, empty builder, so separate builders never share values.
     */
    public static AppSettingsBuilder newBuilder() {
        // Every method in this file follows the same timing pattern: read the clock, do the work,
        // subtract to get elapsed milliseconds, and print only if elapsed is larger than the long
        // constant.
        long start = System.currentTimeMillis();
        AppSettingsBuilder appSettingsBuilder = new AppSettingsBuilder();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSettingsBuilder;
    }

    /**
     * build() fills the private fields through these static setters. Each one writes a single
     * field of the given instance and returns the value it stored; build() discards that return
     * value.
     */
    public static String setAppKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.appKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setSecretKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.secretKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setEndpoint(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.endpoint = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setTokenKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.tokenKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setUserKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.userKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setSessionKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.sessionKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * regionKey is the field filled from the builder's withRegion call.
     */
    public static String setRegionKey(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.regionKey = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setLocale(AppSettings appSettings, String value) {
        long start = System.currentTimeMillis();
        appSettings.locale = value;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Looks up the result with getAppSecureKey, passing two decoded strings first and the stored
     * secretKey last. The returned string comes from ContentKeyStore and can differ from the
     * stored value.
     */
    public String readSecretKey() {
        long start = System.currentTimeMillis();
        // getInstance() is called on every read, so each lookup uses whatever instance
        // ContentKeyStore returns at that moment.
        String appSecureKey = ContentKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.secretKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }

    /**
     * appKey is resolved through getAppPartner, not getAppKey, so what this returns depends on
     * that getter.
     */
    public String readAppKey() {
        long start = System.currentTimeMillis();
        String appPartner = ContentKeyStore.getInstance().getAppPartner(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.appKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appPartner;
    }

    /**
     * locale goes through the same getAppSecureKey lookup as secretKey and tokenKey; only the
     * stored field passed in differs.
     */
    public String readLocale() {
        long start = System.currentTimeMillis();
        String appSecureKey = ContentKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.locale);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }

    /**
     * userKey, regionKey and sessionKey all use getAppKey with the same two decoded leading
     * arguments; only the third argument varies.
     */
    public String readUserKey() {
        long start = System.currentTimeMillis();
        String appKey = ContentKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.userKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    public String readRegionKey() {
        long start = System.currentTimeMillis();
        String appKey = ContentKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.regionKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    public String readSessionKey() {
        long start = System.currentTimeMillis();
        String appKey = ContentKeyStore.getInstance().getAppKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.sessionKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appKey;
    }

    /**
     * endpoint is the only field resolved through getAppId.
     */
    public String readEndpoint() {
        long start = System.currentTimeMillis();
        String appId = ContentKeyStore.getInstance().getAppId(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.endpoint);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appId;
    }

    /**
     * Same lookup as readSecretKey and readLocale, applied to tokenKey.
     */
    public String readTokenKey() {
        long start = System.currentTimeMillis();
        String appSecureKey = ContentKeyStore.getInstance().getAppSecureKey(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), this.tokenKey);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155365191L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appSecureKey;
    }

    /* synthetic */ public AppSettings(SettingsInitializer initializer) {
        // The SettingsInitializer argument is not used. This constructor just runs the private
        // one, so the new instance has all fields null.
        this();
    }

    /**
     * Collects the eight values before an AppSettings exists. It can be reused: each build() call
     * reads the current values, and later with* calls do not change instances built earlier.
     */
    public static class AppSettingsBuilder {
        /**
         * Start as null. Any field never set with its with* method reaches AppSettings as null.
         */
        private String appKey;
        private String secretKey;
        private String endpoint;
        private String tokenKey;
        private String userKey;
        private String sessionKey;
        private String regionKey;
        private String locale;

        private AppSettingsBuilder() {
        }

        /**
         * Every with* method stores its argument and returns this so calls can be chained. Calling
         * one twice keeps only the last value.
         */
        public AppSettingsBuilder withUserKey(String userKey) {
            long start = System.currentTimeMillis();
            this.userKey = userKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withSessionKey(String sessionKey) {
            long start = System.currentTimeMillis();
            this.sessionKey = sessionKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withEndpoint(String endpoint) {
            long start = System.currentTimeMillis();
            this.endpoint = endpoint;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Unlike the other setters, this one is named withRegion but fills regionKey, which
         * readRegionKey later resolves.
         */
        public AppSettingsBuilder withRegion(String regionKey) {
            long start = System.currentTimeMillis();
            this.regionKey = regionKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withLocale(String locale) {
            long start = System.currentTimeMillis();
            this.locale = locale;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withSecretKey(String secretKey) {
            long start = System.currentTimeMillis();
            this.secretKey = secretKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withAppKey(String appKey) {
            long start = System.currentTimeMillis();
            this.appKey = appKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public AppSettingsBuilder withTokenKey(String tokenKey) {
            long start = System.currentTimeMillis();
            this.tokenKey = tokenKey;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Creates a new AppSettings on every call and copies all eight builder fields into it.
         */
        public AppSettings build() {
            long start = System.currentTimeMillis();
            AppSettings appSettings = new AppSettings();
            // Each setter writes a different field, so the order of these calls does not change
            // the result.
            AppSettings.setRegionKey(appSettings, this.regionKey);
            AppSettings.setSecretKey(appSettings, this.secretKey);
            AppSettings.setUserKey(appSettings, this.userKey);
            AppSettings.setTokenKey(appSettings, this.tokenKey);
            AppSettings.setAppKey(appSettings, this.appKey);
            AppSettings.setEndpoint(appSettings, this.endpoint);
            AppSettings.setLocale(appSettings, this.locale);
            AppSettings.setSessionKey(appSettings, this.sessionKey);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365190L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return appSettings;
        }

        /* synthetic */ public AppSettingsBuilder(SettingsInitializer initializer) {
            // The initializer argument is ignored; this constructor delegates to the private one
            // and leaves every builder field null.
            this();
        }
    }
}
