/*
 * Wraps several key-value back ends behind one lazily created singleton: user preferences from
 * PreferenceStore.getUserStore, an MMKV instance looked up by a fixed name, SharedKeyValueStore,
 * and an in-memory HashMap held by the instance. Every key and store name comes from
 * StringDecoder.decode. Most getters return a fixed default when their key is absent, and most
 * preference setters put a value and then call commit2. A few methods combine sources:
 * getRemoteOrLocalFlag prefers a value from the component service over a stored flag, and
 * setFlagAndNotify persists a value before it may post a sticky EventBus event. The static counter
 * and parity helpers work without the singleton.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class SettingsStore {

    /**
     * Keys for in-memory cache entries, read by getCachedBoolean and getCachedFlagOrTrue; each is
     * computed once per instance, when the singleton is built.
     */
    private final String boolKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String flagKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Cache for memory
    private HashMap<String, Object> cache = new HashMap<>();

    /**
     * volatile lets the double-checked locking in getInstance hand out only a fully constructed
     * object; without it another thread could see the reference before the constructor's field
     * writes, such as the decoded cache keys.
     */
    private volatile static SettingsStore instance;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    /**
     * Tests the char code of the last character, not a parsed digit. For digits this matches digit
     * parity because '0' is 48, so an id ending in '7' (55) gives false and one ending in '4' (52)
     * gives true. A null or empty id gives false.
     */
    public static boolean isLastDigitEven(Context context) {
        String lastDigit = DeviceInfoHelper2.getDeviceId(context);
        if (!TextUtils.isEmpty(lastDigit)) {
            // Parity of the last character's code
            return Integer.valueOf(lastDigit.charAt(lastDigit.length() - 1)) % 2 == 0;
        }
        return false;
    }

    /**
     * Returns 0 both when the MMKV store is missing and when the counter has never been written.
     */
    public static long getCounter() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(mmkvNames);
        if (mmkv != null) {
            return mmkv.decodeLong(count, 0);
        } else {
            return 0;
        }
    }

    /**
     * Name of the MMKV store used by the counter and by every getMmkv call below. These static
     * initializers run when the class loads, so they are set before any method can use them, even
     * though they are declared after the methods.
     */
    private static final String mmkvNames = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Cache key written by setStoredValue and read by getStoredValue.
     */
    private static final String cachedIntKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String count = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Read-then-write: the value from getCounter plus one is encoded back, so 4 becomes 5. When
     * the store is absent, nothing is written and getCounter keeps returning 0.
     */
    public static void incrementCounter() {
        MMKV mmkv = MmkvProvider.getInstance().getMmkv(mmkvNames);
        if (mmkv != null) {
            long newCount = getCounter() + 1;
            mmkv.encode(count, newCount);
        }
    }

    /**
     * Returns "" rather than null when the key is unset.
     */
    public String getSavedText() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Returns the stored boolean as it is, or false when the key is unset.
     */
    public boolean isStoredFlagOff() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Reads true until setCachedFlag has run in this process, because the value lives only in the
     * HashMap and is gone after a restart.
     */
    public boolean getCachedFlagOrTrue() {
        if (cache.containsKey(flagKey)) {
            return (boolean) cache.get(flagKey);
        }
        return true;
    }

    public void setCachedFlag(boolean value) {
        cache.put(flagKey, value);
    }

    public boolean isFlagSet() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * Same cache pattern as getCachedFlagOrTrue, but an absent entry reads as false.
     */
    public boolean getCachedBoolean() {
        if (cache.containsKey(boolKey)) {
            return (boolean) cache.get(boolKey);
        }
        return false;
    }

    /**
     * Unlike most preference getters here, an unset key reads as true.
     */
    public boolean isEnabledFlag() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isDefaultOnFlag() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    public boolean isEnabledStored() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public String getStoredText() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /**
     * Passing null as the default lets callers tell an unset key apart from a stored empty string,
     * which the other string getters would both return as "".
     */
    @Nullable
    public String getNullableString() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
    }

    public int getStoredInt() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication()).getInt(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                0);
    }

    /**
     * Returns false only when the stored string ("" if unset) equals a decoded marker, and true
     * for every other value.
     */
    public boolean hasStoredValue() {
        String value = PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        } else {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});

            return true;
        }
    }

    /**
     * Advances a stored state in two steps: an empty or missing value is replaced by one decoded
     * string, and a value equal to a decoded marker is replaced by another. Any other value is
     * left alone and nothing is committed.
     */
    public void updateStoredStatus() {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        String value = kv.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        if (TextUtils.isEmpty(value)) {
            kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            kv.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            kv.commit2();
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
    }

    public long getStoredLong() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /**
     * Checks only whether the key exists, so a stored value of any kind counts.
     */
    public boolean isKeyEnabled() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * True only when the key exists and getRemoteOrLocalFlag yields false; getInstance returns
     * this same singleton.
     */
    public boolean isKeyEnabledWithoutRemoteFlag() {
        return getInstance().isKeyEnabled() && !getInstance().getRemoteOrLocalFlag();
    }

    public void setStoredInt(int value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    /**
     * The value is committed before isFlagSet is read, and the sticky event is posted only when
     * that read is true. EventBus keeps the latest sticky event of its type, so subscribers that
     * register later still receive it.
     */
    public void setFlagAndNotify(boolean value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
        if (isFlagSet()) {
            EventBus.getDefault().postSticky(new SplashEventSubscriber(value));
        }
    }

    /**
     * Uses commitAsync rather than the commit2 that the neighbouring setters call.
     */
    public void setStoredStringNow(String value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commitAsync();
    }

    /**
     * No commit call follows this put, unlike the other preference setters.
     */
    public void stageStoredString(String value) {
        PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setStoredTrue() {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        kv.commit2();
    }

    public void setStoredFlagOn(boolean value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    public void setStoredBoolean(boolean value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    public void setBooleanFlag(boolean value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    /**
     * True when no date is stored, when today's formatted date is empty, or when
     * DateFormatter.daysBetween(today, stored) exceeds 55: a result of 56 counts as expired and 55
     * does not. The empty checks short-circuit first, so daysBetween never receives an empty
     * string.
     */
    public boolean isExpiredByDate() {
        String value = PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String formatDate = DateFormatter.formatDate(new Date());
        return TextUtils.isEmpty(value) || TextUtils.isEmpty(formatDate) || DateFormatter.daysBetween(formatDate, value) > 55;
    }

    public void setStoredLong(long value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    public void setStoredString(String value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    public void setStoredFlag(boolean value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    /**
     * Kept only in the in-memory cache, so getStoredValue returns -1 again after a process
     * restart.
     */
    public void setStoredValue(int value) {
        cache.put(cachedIntKey, value);
    }

    /**
     * Stores the int as decimal text, so 7 becomes "7", which getIntWithFallback parses back.
     */
    public void saveIntToCache(int value) {
        SharedKeyValueStore.getInstance().put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(value));
    }

    /**
     * Parses the stored text, using a decoded default when the key is absent. A parsed 0 is
     * replaced by AppConstants2.defaultCount, and text that is not an integer makes
     * Integer.parseInt throw NumberFormatException, which is not caught here.
     */
    public int getIntWithFallback() {
        int stored = Integer.parseInt(SharedKeyValueStore.getInstance()
                .get(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (stored == 0) {
            stored = AppConstants2.defaultCount;
        }
        return stored;
    }

    /**
     * The cast sits inside try, so a non-Integer entry yields -1 instead of a ClassCastException;
     * a missing key or a null entry also yields -1.
     */
    public int getStoredValue() {
        if (cache.containsKey(cachedIntKey)) {
            Object value = cache.get(cachedIntKey);
            if (value != null) {
                try {
                    return (Integer) value;
                } catch (Exception e) {
                    return -1;
                }
            }
        }
        return -1;
    }

    public boolean isStoredFlagDisabled() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /**
     * MMKV's encode persists straight away, with no separate commit step.
     */
    public void setMmkvBoolean(boolean value) {
        MmkvProvider.getInstance().getMmkv(mmkvNames)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * MMKV implements SharedPreferences, so getBoolean returns the false default for an unset key.
     */
    public boolean getMmkvBoolean() {
        return MmkvProvider.getInstance().getMmkv(mmkvNames).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public void setMmkvString(String value) {
        MmkvProvider.getInstance().getMmkv(mmkvNames)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    /**
     * decodeString without a default returns null when the key is absent.
     */
    public String getMmkvString() {
        return MmkvProvider.getInstance().getMmkv(mmkvNames).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void setMmkvString2(String value) {
        MmkvProvider.getInstance().getMmkv(mmkvNames)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public void setMmkvValue(String value) {
        MmkvProvider.getInstance().getMmkv(mmkvNames)
                .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
    }

    public String getMmkvStringValue() {
        return MmkvProvider.getInstance().getMmkv(mmkvNames).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getMmkvText() {
        return MmkvProvider.getInstance().getMmkv(mmkvNames).decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Precedence runs in three steps. A non-null flag from the component service wins outright.
     * Otherwise, when isFlagSet is true, the stored boolean is returned with true as its default.
     * Otherwise the result is false. For example, a null remote flag, isFlagSet true and an unset
     * key give true.
     */
    public boolean getRemoteOrLocalFlag() {
        Boolean modelSelect = ComponentManager.Companion.getInstance().getSyhService().getRemoteFlag();
        if (modelSelect != null) {
            return modelSelect;
        } else {
            if (isFlagSet()) {
                boolean b = PreferenceStore.getUserStore(AppActionUtils.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + b;
                return b;
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
    }

    /**
     * Any failure while fetching or parsing the count, such as a null in the call chain or
     * non-numeric text, leaves count at 0 and returns false. The limit is strict: 10001 gives true
     * and 10000 gives false.
     */
    public boolean isCountAboveLimit() {
        int count = 0;
        try {
            count = Integer.parseInt(ComponentManager.Companion.getInstance().getAccountService().getCountInfo().getValue());
        } catch (Exception e) {
        }
        return count > 10000;
    }

    public boolean alwaysFalse() {
        return false;
    }

    /** The app's features (ad SDKs, notification bar) run once the user has agreed at start (see AppBootstrap.start). */
    public boolean isFeatureEnabled() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    public boolean isEnabled() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    /** The last reward ad's ecpm, kept as text. */
    public void saveString(String value) {
        PreferenceStore kv = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        kv.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        kv.commit2();
    }

    /**
     * Returns "" when nothing has been saved.
     */
    public String getStringValue() {
        return PreferenceStore.getUserStore(AppActionUtils.getApplication())
                .getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    /** Seconds of the return-to-foreground interval; -1 when none is cached. */
    public int getCachedInt() {
        // Delegates to getStoredValue, so the value comes from the in-memory entry written by
        // setStoredValue.
        return getStoredValue();
    }
}
