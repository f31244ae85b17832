/*
 * Gives one eagerly built holder whose Config answers every default with a constant, an empty
 * string or zero. The one exception is the base-host value, which it reads from DebugConfig on
 * each call. Nothing is stored or changed after construction, so the values can be read at any
 * time and in any order, and a caller gets an empty string or zero wherever the build sets no
 * value.
 */
package unnamed;

/**
 * Holds the app's build-time defaults (the values AppConstants2 reads at start).
 * The server's base host ({@link Config#getDefaultMode()}) comes from {@link DebugConfig#getBaseUrl()}.
 */
public final class ApplicationHolder {

    /**
     * Created during class initialisation, so getInstance needs no locking and always returns this
     * same object.
     */
    private static final ApplicationHolder instance = new ApplicationHolder();

    /**
     * Final and shared by every caller of getConfig. Config has no fields, so sharing it carries
     * no state between callers.
     */
    private final Config config = new Config();

    private ApplicationHolder() {
    }

    public static ApplicationHolder getInstance() {
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /** The app's defaults; values the build does not give are empty. */
    public static final class Config {
        /**
         * The numeric defaults, this one along with getDefaultTimeout, getDefaultPageSize,
         * getDefaultIndex and getValuesLimit, all return zero.
         */
        public int getDefaultVersionCode() {
            return 0;
        }

        public String getDefaultName() {
            return "";
        }

        public String getDefaultTag() {
            return "";
        }

        public String getDefaultPath() {
            return "";
        }

        public String getDefaultLocation() {
            return "";
        }

        public String getDefaultToken() {
            return "";
        }

        /**
         * AppConfigManager.Config.getId returns this value as its config id, so that id is empty
         * as well.
         */
        public String getDefaultKey() {
            return "";
        }

        /**
         * The only default not fixed in this class. It calls DebugConfig.getBaseUrl afresh on
         * every call rather than keeping the first result, so it always reflects what DebugConfig
         * returns at that moment.
         */
        public String getDefaultMode() {
            return DebugConfig.getBaseUrl();
        }

        public String getDefaultState() {
            return "";
        }

        public String getDefaultFormat() {
            return "";
        }

        public String getDefaultLocale() {
            return "";
        }

        public String getDefaultRegion() {
            return "";
        }

        public String getDefaultZone() {
            return "";
        }

        public String getDefaultScheme() {
            return "";
        }

        public String getDefaultEnvironment() {
            return "";
        }

        public String getDefaultPort() {
            return "";
        }

        public String getDefaultVersion() {
            return "";
        }

        public String getDefaultBuild() {
            return "";
        }

        /**
         * Empty, like the other string defaults. A caller needing a channel gets "" here and must
         * find it elsewhere.
         */
        public String getDefaultChannel() {
            return "";
        }

        public String getDefaultSource() {
            return "";
        }

        public String getDefaultTarget() {
            return "";
        }

        public String getDefaultOrigin() {
            return "";
        }

        public String getDefaultTheme() {
            return "";
        }

        public String getDefaultStyle() {
            return "";
        }

        public String getDefaultIcon() {
            return "";
        }

        public String getDefaultBanner() {
            return "";
        }

        public String getDefaultAvatar() {
            return "";
        }

        /**
         * The only long default. Like the int ones it is zero, and nothing here turns zero into a
         * minimum or a "no limit" value.
         */
        public long getDefaultTimeout() {
            return 0;
        }

        public String getDefaultImage() {
            return "";
        }

        public String getDefaultBackoff() {
            return "";
        }

        public String getDefaultQueue() {
            return "";
        }

        public String getDefaultBuffer() {
            return "";
        }

        public String getDefaultLimit() {
            return "";
        }

        public String getDefaultOffset() {
            return "";
        }

        public String getDefaultCursor() {
            return "";
        }

        /**
         * A page size of zero. This class applies no lower bound, so any minimum has to come from
         * the caller.
         */
        public int getDefaultPageSize() {
            return 0;
        }

        public String getDefaultSortKey() {
            return "";
        }

        public String getDefaultFilter() {
            return "";
        }

        public String getDefaultGroup() {
            return "";
        }

        public String getDefaultSection() {
            return "";
        }

        public String getDefaultEntry() {
            return "";
        }

        public String getDefaultItem() {
            return "";
        }

        public String getDefaultRow() {
            return "";
        }

        public String getDefaultColumn() {
            return "";
        }

        public String getDefaultSlot() {
            return "";
        }

        public String getDefaultSegment() {
            return "";
        }

        public String getDefaultBucket() {
            return "";
        }

        public String getDefaultShard() {
            return "";
        }

        public String getDefaultLane() {
            return "";
        }

        public String getDefaultPhase() {
            return "";
        }

        public String getDefaultStep() {
            return "";
        }

        public String getDefaultRound() {
            return "";
        }

        public String getDefaultLevel() {
            return "";
        }

        public String getDefaultRank() {
            return "";
        }

        public String getDefaultWeight() {
            return "";
        }

        public String getDefaultScore() {
            return "";
        }

        public String getDefaultGrade() {
            return "";
        }

        public String getDefaultMarker() {
            return "";
        }

        public String getDefaultAnchor() {
            return "";
        }

        /**
         * Zero, which for an index is also the first position, so callers cannot tell "unset" from
         * "first" by this value alone.
         */
        public int getDefaultIndex() {
            return 0;
        }

        public String getDefaultHandle() {
            return "";
        }

        public String getDefaultAlias() {
            return "";
        }

        /**
         * This and getValuesLimit use a "Values" prefix instead of "Default", but they behave the
         * same way: an empty name and a zero limit.
         */
        public String getValuesName() {
            return "";
        }

        public int getValuesLimit() {
            return 0;
        }

    }
}
