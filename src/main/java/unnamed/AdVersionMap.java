/*
 * Maps SDK keys to AdVersion constants and produces VersionInfo code/name pairs for them in two
 * ways. loadEntry reads the pair from AdSourceManager's config for the key and memoizes it in the
 * static cache, while buildEntry takes it from the AdVersion constant and builds a fresh object on
 * every call. preloadAll runs loadEntry over every key to fill the cache ahead of use. Both
 * lookups accept only keys present in adVersions, and each method times its own body and prints
 * the duration when it passes a fixed threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

public class AdVersionMap {

    public static final String FIRST_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});
    public static final String SECOND_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    /**
     * The key set here decides which keys loadEntry and buildEntry accept. It is a public, mutable
     * HashMap.
     */
    public static final Map<String, AdVersion> adVersions = new HashMap<>();

    static {
        // Static initializers run in textual order, so this block runs before cache further down
        // is assigned; nothing added here may touch cache.
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJ);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.GDT);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.KuaiShou);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.MOBVISTA);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.BAIDU);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.Sigmob);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.Vloveplay);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.MUSTANG);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.CSJMediation);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.TopOn);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.Bingomobi);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.OPPO);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}),
                AdVersion.VIVO);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}), AdVersion.TANX);
        adVersions.put(StringDecoder
                        .decode(new byte[]{}, new byte[]{}), AdVersion.ZJ);
    }

    /**
     * Results are discarded; the point is the side effect of filling cache for every key whose
     * config exists.
     */
    public static void preloadAll() {
        long elapsed = System.currentTimeMillis();
        // Each call may reach AdSourceManager, so the cost grows with the number of keys.
        for (String key : adVersions.keySet()) {
            loadEntry(key);
        }
        elapsed = System.currentTimeMillis() - elapsed;
        // prints the elapsed time only when it exceeds the fixed threshold
        if (elapsed > 1715155360013L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static VersionInfo loadEntry(String sdkKey) {
        // Holds the start time until it is overwritten with the duration just before each return.
        long elapsed = System.currentTimeMillis();
        // An unknown key returns null before cache or AdSourceManager is consulted.
        if (adVersions.get(sdkKey) == null) {
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Map<String, VersionInfo> cache = AdVersionMap.cache;
        // Only freshly built objects are ever stored, so a hit never yields null and returns the
        // same instance each time.
        if (cache.containsKey(sdkKey)) {
            VersionInfo out = cache.get(sdkKey);
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return out;
        }
        AdConfigEntry service = AdSourceManager.getSourceConfig(sdkKey);
        // A missing config is not cached, so a later call for the same key asks AdSourceManager
        // again.
        if (service == null) {
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // For example, a config with code 5 yields a VersionInfo with code 5 and the same name,
        // and later calls for that key return this object.
        VersionInfo out = new VersionInfo();
        out.code = service.code;
        out.name = service.name;
        cache.put(sdkKey, out);
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360013L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Never returns null: for a key not in adVersions the object keeps its defaults, code 0 and
     * name null.
     */
    @NonNull
    public static VersionInfo buildEntry(String aSdkType) {
        long elapsed = System.currentTimeMillis();
        VersionInfo out = new VersionInfo();
        AdVersion version = adVersions.get(aSdkType);
        if (version == null) {
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return out;
        }
        // Taken from the AdVersion constant rather than the source config, and not cached, so each
        // call allocates a new object.
        out.code = version.getTargetCode();
        out.name = version.getTargetName();
        elapsed = System.currentTimeMillis() - elapsed;
        if (elapsed > 1715155360013L) {
            System.out.println(elapsed +
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return out;
    }

    /**
     * Memo for loadEntry keyed by SDK key; entries are only added, never removed, in this class.
     */
    public static final Map<String, VersionInfo> cache = new HashMap<>();

    /**
     * Plain code/name pair; fields are public, so callers can also read or change them without the
     * getters.
     */
    public static final class VersionInfo {
        public int code;
        public String name;

        public String getName() {
            long elapsed = System.currentTimeMillis();
            String out = this.name;
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return out;
        }

        public int getCode() {
            long elapsed = System.currentTimeMillis();
            int out = this.code;
            elapsed = System.currentTimeMillis() - elapsed;
            if (elapsed > 1715155360013L) {
                System.out.println(elapsed +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return out;
        }
    }


}
