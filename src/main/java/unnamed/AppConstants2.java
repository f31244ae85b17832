/*
 * Holds application-wide values as static final fields, filled in once when the class is
 * initialized and in the order they are declared. The first string group comes from
 * StringDecoder.decode calls. The large middle group is read through
 * ApplicationHolder.getInstance().getConfig(). The upper-case fields near the end copy some of
 * those values under other names or are set from literals. Because most initializers call methods,
 * reading almost any field initializes the class, so the holder and its config must be ready
 * before the first read. The nested DefaultValues class is initialized separately, on its own
 * first use.
 */
package unnamed;

public class AppConstants2 {

    // String Constants
    public static final String defaultTitle = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultSubtitle = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultMessage = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultHint = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultCaption = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultFooter = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultHeader = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultLabel = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultDescription = unnamed.StringDecoder.decode(new byte[]{}, new byte[]{});

    // Values read from the app configuration
    public static final int defaultVersionCode = ApplicationHolder.getInstance().getConfig().getDefaultVersionCode();
    public static final String defaultName = ApplicationHolder.getInstance().getConfig().getDefaultName();
    public static final String defaultTag = ApplicationHolder.getInstance().getConfig().getDefaultTag();
    public static final String defaultPath = ApplicationHolder.getInstance().getConfig().getDefaultPath();
    public static final String defaultLocation = ApplicationHolder.getInstance().getConfig().getDefaultLocation();
    public static final String defaultToken = ApplicationHolder.getInstance().getConfig().getDefaultToken();
    public static final String defaultKey = ApplicationHolder.getInstance().getConfig().getDefaultKey();
    public static final String defaultMode = ApplicationHolder.getInstance().getConfig().getDefaultMode();
    public static final String defaultState = ApplicationHolder.getInstance().getConfig().getDefaultState();
    public static final String defaultFormat = ApplicationHolder.getInstance().getConfig().getDefaultFormat();
    public static final String defaultLocale = ApplicationHolder.getInstance().getConfig().getDefaultLocale();
    public static final String defaultRegion = ApplicationHolder.getInstance().getConfig().getDefaultRegion();
    public static final String defaultZone = ApplicationHolder.getInstance().getConfig().getDefaultZone();
    public static final String defaultScheme = ApplicationHolder.getInstance().getConfig().getDefaultScheme();
    public static final String defaultEnvironment = ApplicationHolder.getInstance().getConfig().getDefaultEnvironment();
    public static final String defaultPort = ApplicationHolder.getInstance().getConfig().getDefaultPort();
    public static final String defaultVersion = ApplicationHolder.getInstance().getConfig().getDefaultVersion();
    public static final String defaultBuild = ApplicationHolder.getInstance().getConfig().getDefaultBuild();
    public static final String defaultChannel = ApplicationHolder.getInstance().getConfig().getDefaultChannel();
    public static final String defaultSource = ApplicationHolder.getInstance().getConfig().getDefaultSource();
    public static final String defaultTarget = ApplicationHolder.getInstance().getConfig().getDefaultTarget();
    public static final String defaultOrigin = ApplicationHolder.getInstance().getConfig().getDefaultOrigin();
    public static final String defaultTheme = ApplicationHolder.getInstance().getConfig().getDefaultTheme();
    public static final String defaultStyle = ApplicationHolder.getInstance().getConfig().getDefaultStyle();
    public static final String defaultIcon = ApplicationHolder.getInstance().getConfig().getDefaultIcon();
    public static final String defaultBanner = ApplicationHolder.getInstance().getConfig().getDefaultBanner();
    public static final String defaultAvatar = ApplicationHolder.getInstance().getConfig().getDefaultAvatar();
    public static final long defaultTimeout = ApplicationHolder.getInstance().getConfig().getDefaultTimeout();
    public static final String defaultImage = ApplicationHolder.getInstance().getConfig().getDefaultImage();
    public static final String defaultBackoff = ApplicationHolder.getInstance().getConfig().getDefaultBackoff();
    public static final String defaultQueue = ApplicationHolder.getInstance().getConfig().getDefaultQueue();
    public static final String defaultBuffer = ApplicationHolder.getInstance().getConfig().getDefaultBuffer();
    public static final String defaultLimit = ApplicationHolder.getInstance().getConfig().getDefaultLimit();
    public static final String defaultOffset = ApplicationHolder.getInstance().getConfig().getDefaultOffset();
    public static final String defaultCursor = ApplicationHolder.getInstance().getConfig().getDefaultCursor();
    /**
     * defaultPageSize, defaultIndex and defaultVersionCode are held as ints and defaultTimeout as
     * a long, while most neighbouring values stay strings, so callers need no parsing for these
     * four.
     */
    public static final int defaultPageSize = ApplicationHolder.getInstance().getConfig().getDefaultPageSize();
    public static final String defaultSortKey = ApplicationHolder.getInstance().getConfig().getDefaultSortKey();
    public static final String defaultFilter = ApplicationHolder.getInstance().getConfig().getDefaultFilter();
    public static final String defaultGroup = ApplicationHolder.getInstance().getConfig().getDefaultGroup();
    public static final String defaultSection = ApplicationHolder.getInstance().getConfig().getDefaultSection();
    public static final String defaultEntry = ApplicationHolder.getInstance().getConfig().getDefaultEntry();
    public static final String defaultItem = ApplicationHolder.getInstance().getConfig().getDefaultItem();
    public static final String defaultRow = ApplicationHolder.getInstance().getConfig().getDefaultRow();
    public static final String defaultColumn = ApplicationHolder.getInstance().getConfig().getDefaultColumn();
    public static final String defaultSlot = ApplicationHolder.getInstance().getConfig().getDefaultSlot();
    public static final String defaultSegment = ApplicationHolder.getInstance().getConfig().getDefaultSegment();
    public static final String defaultBucket = ApplicationHolder.getInstance().getConfig().getDefaultBucket();
    public static final String defaultShard = ApplicationHolder.getInstance().getConfig().getDefaultShard();
    public static final String defaultLane = ApplicationHolder.getInstance().getConfig().getDefaultLane();
    public static final String defaultPhase = ApplicationHolder.getInstance().getConfig().getDefaultPhase();
    public static final String defaultStep = ApplicationHolder.getInstance().getConfig().getDefaultStep();
    public static final String defaultRound = ApplicationHolder.getInstance().getConfig().getDefaultRound();
    public static final String defaultLevel = ApplicationHolder.getInstance().getConfig().getDefaultLevel();
    public static final String defaultRank = ApplicationHolder.getInstance().getConfig().getDefaultRank();
    public static final String defaultWeight = ApplicationHolder.getInstance().getConfig().getDefaultWeight();
    public static final String defaultScore = ApplicationHolder.getInstance().getConfig().getDefaultScore();
    public static final String defaultGrade = ApplicationHolder.getInstance().getConfig().getDefaultGrade();
    public static final String defaultMarker = ApplicationHolder.getInstance().getConfig().getDefaultMarker();
    public static final String defaultAnchor = ApplicationHolder.getInstance().getConfig().getDefaultAnchor();
    public static final int defaultIndex = ApplicationHolder.getInstance().getConfig().getDefaultIndex();
    public static final String defaultHandle = ApplicationHolder.getInstance().getConfig().getDefaultHandle();
    public static final String defaultAlias = ApplicationHolder.getInstance().getConfig().getDefaultAlias();

    // Nested Constants class for grouping related values
    public static class DefaultValues {
        /**
         * These two fields load only when DefaultValues itself is first touched. That can happen
         * without initializing the outer class, and the reverse is also true, so the config must
         * be ready by whichever comes first.
         */
        public static final String name = ApplicationHolder.getInstance().getConfig().getValuesName();
        public static final int limit = ApplicationHolder.getInstance().getConfig().getValuesLimit();
    }

    // Build values under the names other callers use (the ad SDK config and the start)
    public static final int defaultCount = defaultVersionCode;
    /**
     * DEFAULT_COUNT copies defaultCount, which copies defaultVersionCode, so both equal the
     * config's version code. These copies must stay below their sources, because reading a static
     * field by its simple name before its declaration does not compile.
     */
    public static final int DEFAULT_COUNT = defaultCount;
    public static final String DEFAULT_CURSOR = defaultCursor;
    public static final int VERSION_CODE = defaultVersionCode;
    /**
     * VERSION_NAME takes the String from getDefaultVersion, while VERSION_CODE takes the int from
     * getDefaultVersionCode. They come from two separate getters, so they can differ if the
     * config's values do.
     */
    public static final String VERSION_NAME = defaultVersion;
    public static final String CHANNEL = defaultChannel;
    /**
     * APP_KEY, CHANNEL and DEFAULT_CURSOR are copies taken at initialization, so later changes to
     * the config object do not reach them.
     */
    public static final String APP_KEY = defaultKey;
    // The ad SDK's account values of this build: not in the sources, empty
    public static final String PRODUCT_ID = "";
    /**
     * Fields set from string literals are compile-time constants, so javac copies their values
     * into every class that reads them. Reading one does not initialize this class, and a change
     * here needs those readers recompiled.
     */
    public static final String PLATFORM_ID = "";
    public static final String APP_FLAVOR = "";
    public static final String SOURCE_APP_ID = "";
    public static final String SOURCE_APP_KEY = "";
    public static final String MEDIA_ID = "";
    public static final String MEDIA_KEY = "";
    public static final String PLACEMENT_ID = "";
    public static final String ACCOUNT_ID = "";
    public static final String ACCESS_KEY = "";
    public static final String TENANT_ID = "";
    public static final String REPORT_KEY = "";
    public static final String METEOR_APP_ID = "";
}
