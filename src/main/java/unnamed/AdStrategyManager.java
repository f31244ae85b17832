/*
 * Decides whether an ad position may use a preset config and builds that config from an
 * AdConfigResponse, which is loaded in the background after init. A position id is turned into an
 * integer ad type, first from AdCacheManager's stored position config and otherwise by searching
 * the loaded config's unit id lists. That type is then checked against the config's position
 * items. For type 5, getPositionConfig also needs the first-run flag and an unset stored flag, and
 * recordShown sets that flag. The volatile config field is the state all lookups share, and init
 * must run before the lookups can see a real config.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class AdStrategyManager implements AdStrategy {

    public static final boolean ENABLED = true;

    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String SHOWN_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final PresetStrategyLoader configLoader = new PresetStrategyLoader();
    /**
     * Volatile so that the config assigned by loadConfig on the worker thread is seen by the
     * threads calling the lookup methods.
     */
    private volatile AdConfigResponse config;
    /**
     * Created lazily by getInstance and kept for later calls.
     */
    private static AdStrategy instance;

    /**
     * Returns false when there is no config or showSplash is off. Otherwise it returns true on the
     * first position item whose adPositionType equals adType. Duplicate types do not matter, since
     * any match gives true.
     */
    private boolean isPositionEnabled(int adType) {
        long methodStartMs = System.currentTimeMillis();
        boolean returnValue = false;
        if (config == null || !config.showSplash) {
            if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;
        }
        for (AdConfigResponse.AdPositionItem item : config.positions) {
            if (adType == item.adPositionType) {
                returnValue = true;
                if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
                    System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return returnValue;
            }
        }
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    // True only on first run while the stored flag is still unset
    private boolean readShownFlag(String positionId) {
        long methodStartMs = System.currentTimeMillis();
        // The stored flag is written only by recordShown for type 5. Once it is true, this method
        // returns false from then on, whatever firstRun says.
        boolean hasShown = MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).getBoolean(SHOWN_KEY, false);
        if (UsageTracker.firstRun && !hasShown) {
            hasShown = true;
        } else {
            hasShown = false;
        }
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hasShown;
    }

    /**
     * Never returns null: with no config, showSplash off or no matching type, a new default item
     * is returned, so callers can call buildRequest directly. With duplicate types the first item
     * in list order wins.
     */
    private AdConfigResponse.AdPositionItem findConfigItem(int adType) {
        long methodStartMs = System.currentTimeMillis();
        AdConfigResponse.AdPositionItem returnValue = null;
        if (config != null && config.showSplash) {
            for (AdConfigResponse.AdPositionItem item : config.positions) {
                if (adType == item.adPositionType) {
                    returnValue = item;
                    break;
                }
            }
        }
        if (returnValue == null) {
            returnValue = new AdConfigResponse.AdPositionItem();
        }
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    private void loadConfig(Context context, long returnMethodStart) {
        long methodStartMs = System.currentTimeMillis();
        // Replaces the placeholder set in init. returnMethodStart is the time init was entered, so
        // the logged value covers the wait for the worker as well as the load.
        config = configLoader.load(context);
        AppLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - returnMethodStart));
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Gates on config and showSplash before isPositionEnabled. That method repeats the check, so
     * the result is the same either way.
     */
    private boolean isAdTypeAvailable(int adType) {
        long methodStartMs = System.currentTimeMillis();
        boolean returnValue = false;
        if (config != null && config.showSplash) {
            returnValue = isPositionEnabled(adType);
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - methodStartMs > 1715155359875L) {
            System.out.println(currentTimeMillis - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * Returns the same instance on every call after the first.
     */
    public static AdStrategy getInstance() {
        long methodStartMs = System.currentTimeMillis();
        if (instance == null) {
            instance = new AdStrategyManager();
        }
        AdStrategy returnValue = instance;
        if (System.currentTimeMillis() - methodStartMs > 1715155359874L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return returnValue;
    }

    /**
     * The stored position config takes priority. Only when it is null are the loaded config's unit
     * id lists searched, and 0 is returned when neither knows the id. Example: no stored config,
     * and an item of type 5 lists unit "p1", so "p1" maps to 5. Items with null adUnitIds are
     * skipped.
     */
    private int getAdPositionType(String positionId) {
        long methodStartMs = System.currentTimeMillis();
        PositionConfigBean positionConfig = AdCacheManager.loadPositionConfig(positionId);
        if (positionConfig != null) {
            int adPositionType = positionConfig.getAdPositionType();
            if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return adPositionType;
        }
        if (config != null && config.showSplash) {
            for (AdConfigResponse.AdPositionItem item : config.positions) {
                if (item.adUnitIds != null) {
                    for (String unit : item.adUnitIds) {
                        if (unit.equals(positionId)) {
                            int adPositionType = item.adPositionType;
                            if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
                                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
                            }
                            return adPositionType;
                        }
                    }
                }
            }
        }
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @NonNull
    @Override
    public PositionConfigHolder getPositionConfig(String positionId, boolean isLocalDraw) {
        long methodStartMs = System.currentTimeMillis();
        PositionConfigHolder request = new PositionConfigHolder();
        // The default result is a holder with the preset disabled. It is returned as is when
        // isLocalDraw is false or any check below fails.
        request.presetEnabled = false;
        if (!isLocalDraw) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request;
        }
        int adType = getAdPositionType(positionId);
        // All three checks are computed before combining them so each one can be logged, even
        // though only allow decides the result. For example, type 5 on first run with the flag
        // unset and the type present in config gives allow true. Any other type gives false.
        boolean typeMatched = adType == 5;
        // This call reads the stored flag, so a recordShown(…, 5) made earlier turns this into
        // false and stops the preset from being built again.
        boolean firstShowPending = readShownFlag(positionId);
        boolean adTypeAvailable = isAdTypeAvailable(adType);
        boolean allow = typeMatched && firstShowPending && adTypeAvailable;
        if (allow) {
            AdConfigResponse.AdPositionItem configItem = findConfigItem(adType);
            // buildRequest(true) on the matched item replaces the disabled default holder.
            request = configItem.buildRequest(true);
        }
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + typeMatched + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + firstShowPending + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + adTypeAvailable
        );
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), 
                (allow 
                    ? StringDecoder.decode(new byte[]{}, new byte[]{}) 
                    : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{})
        );
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void recordShown(String positionId, int adType) {
        long methodStartMs = System.currentTimeMillis();
        // Only type 5 sets the flag; calls with other types do nothing. positionId is not used.
        if (adType == 5) {
            MmkvStore2.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).putBoolean(SHOWN_KEY, true);
        }
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @NonNull
    @Override
    public PositionConfigHolder getPositionConfigOrDefault(String positionId, int adType) {
        long methodStartMs = System.currentTimeMillis();
        // An adType of 0 means the caller does not know the type, so it is resolved from
        // positionId. If that lookup also gives 0, only a config item of type 0 can enable the
        // preset.
        if (adType == 0) {
            adType = getAdPositionType(positionId);
        }
        if (isPositionEnabled(adType)) {
            // Unlike getPositionConfig, this path needs no type-5 or first-run check; any type
            // present in an enabled config gets a built request.
            PositionConfigHolder request1 = findConfigItem(adType).buildRequest(true);
            if (System.currentTimeMillis() - methodStartMs > 1715155359874L) {
                System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return request1;
        }
        PositionConfigHolder request = new PositionConfigHolder();
        request.presetEnabled = false;
        if (System.currentTimeMillis() - methodStartMs > 1715155359874L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return request;
    }

    @Override
    public void init(Context context) {
        long methodStartMs = System.currentTimeMillis();
        long callStartMs = System.currentTimeMillis();
        // The placeholder is set before the background load starts, so the lookups find a non-null
        // config while loading is still under way.
        config = new AdConfigResponse();
        // callStartMs is captured before the task is queued so loadConfig can log the full time
        // from init to load.
        ThreadUtils2.execute(() -> loadConfig(context, callStartMs));
        if (System.currentTimeMillis() - methodStartMs > 1715155359874L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isAdAvailable(String positionId) {
        long methodStartMs = System.currentTimeMillis();
        // An unknown position resolves to type 0 and is then judged like any other type.
        int adType = getAdPositionType(positionId);
        boolean result = isAdTypeAvailable(adType);
        if (System.currentTimeMillis() - methodStartMs > 1715155359875L) {
            System.out.println(System.currentTimeMillis() - methodStartMs + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
