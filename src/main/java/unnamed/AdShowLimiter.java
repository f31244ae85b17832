/*
 * Decides, per ad placement, whether showing should be held back, using rules that arrive as a
 * JSON array. recordShow parses that JSON into an in-memory map keyed by placement, keeping only
 * records with a user group accepted by CodeParser.containsCurrentCode, then writes the raw JSON
 * to MMKV on a background executor. isLimited reads the map, loading it lazily from MMKV on first
 * use, and compares the account's age in days and the SettingsStore counter with the record's day
 * and times values. One shared instance is reached through the holder class.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdShowLimiter {
    private static final String secondaryKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    private static final String recordsKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{}) + AdShowLimiter.class.getSimpleName();

    /**
     * Stays null until a parse yields a list; each later successful parse replaces it whole, so
     * rules absent from the newest JSON are dropped.
     */
    private Map<String, AdRecord> recordCache = null;

    /**
     * Holds only the raw JSON under recordsKey; the parsed map is rebuilt from it after a restart.
     */
    private final MMKV storage = MmkvProvider.getInstance().getMmkv(
            StringDecoder.decode(new byte[]{},
                    new byte[]{}));

    /**
     * Write errors are swallowed, so a failed save leaves the previously stored JSON as the source
     * for the next lazy load.
     */
    private void saveRecords(String recordsJson) {
        try {
            storage.encode(recordsKey, recordsJson);
        } catch (Exception ignored) {
        }
    }

    public static AdShowLimiter getInstance() {
        return AdShowLimiterHolder.getInstance();
    }

    /**
     * Storage is read only while the cache is null, with an empty string as default; a parse that
     * leaves it null, such as one with no device id, makes the next call read storage again.
     */
    private Map<String, AdRecord> getRecords() {
        if (recordCache == null) {
            parseRecords(
                    storage.decodeString(recordsKey, ""));
        }
        return recordCache;
    }

    private void parseRecords(String recordsJson) {
        // With no device id the existing cache is left as it is, so on a first load isLimited then
        // reports not limited.
        String deviceId = DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication());
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (recordsJson != null) {
            try {
                List<AdRecord> adRecordList = JSON.parseArray(recordsJson, AdRecord.class);
                if (adRecordList != null) {
                    // A fresh map is built here rather than merged into the old one, so each parse
                    // reflects only the given JSON.
                    recordCache = new HashMap<>();
                    for (AdRecord adRecord : adRecordList) {
                        String[] userGroups = adRecord.getUserGroups();
                        // Each matching group stores the record under its placement, so a later
                        // record with the same placement overwrites an earlier one: records A and
                        // B both for placement p, both matching, leave B.
                        for (String userGroup : userGroups) {
                            if (CodeParser.containsCurrentCode(userGroup)) {
                                recordCache.put(adRecord.adPlacement, adRecord);
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Limited (the caller reports a failure) while the account is younger than the configured day count and,
    // unless times is -1, the counter has not passed the configured times; a placement without a record is not limited.
    public boolean isLimited(String adPlacement) {
        StringDecoder.decode(new byte[]{},
                new byte[]{});
        String logTagPrefix = adPlacement + StringDecoder.decode(new byte[]{},
                new byte[]{});

        Map<String, AdRecord> records = getRecords();
        // Null means no parse has produced a list yet; empty means no record matched the current
        // code.
        if (records == null) {
            String reason = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
        if (records.isEmpty()) {
            String reason = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }

        if (records.containsKey(adPlacement)) {
            AdRecord record = records.get(adPlacement);
            if (record != null) {
                String foundLine = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                // dayAndTimes must split into at least two integers; a missing or non-numeric
                // field throws into the catch below, which answers not limited.
                String dayAndTimes = record.dayAndTimes;
                try {
                    String[] split = dayAndTimes.split(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                    int day = Integer.parseInt(split[0]);
                    int times = Integer.parseInt(split[1]);
                    String dayLine = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + day;
                    String timesLine = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + times;

                    // With no user info the account counts as created now, so its age is taken
                    // from the current time.
                    UserInfo2 userInfo = ComponentManager.Companion.getInstance().getAccountService().getUserInfo();
                    long createTime = System.currentTimeMillis();
                    if (userInfo != null) {
                        createTime = userInfo.createTime;
                    }
                    long days = DateUtils2.daysBetweenIgnoringTime(createTime, System.currentTimeMillis());
                    String daysLine = adPlacement + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + days
                            + StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    // Example: day 7 and an account created 3 days ago gives 3 < 7, so the times
                    // check runs; at 7 days or more this record never limits.
                    if (days < day) {
                        String reason = adPlacement + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + days;
                        // Times of -1 limits for the whole period without consulting the counter.
                        if (times == -1) {
                            String detail = adPlacement + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + times;
                            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        }
                        long counter = SettingsStore.getCounter();
                        String counterLine = adPlacement + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + counter
                                + StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        // The bound is inclusive: with times 5, counters 0 through 5 are limited
                        // and 6 or more are allowed.
                        if (counter <= times) {
                            String detail = adPlacement + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + times;
                            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            return true;
                        } else {
                            String detail = adPlacement + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + days;
                            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{});
                            return false;
                        }
                    } else {
                        String reason = adPlacement + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + days;
                        String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{},
                                new byte[]{});
                        return false;
                    }
                } catch (Exception e) {
                    String detail = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{}) + e.toString();
                    String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    return false;
                }
            } else {
                // The key exists but maps to null, so there is no rule to apply.
                String reason = adPlacement + StringDecoder.decode(new byte[]{},
                        new byte[]{});
                String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{},
                        new byte[]{});
                return false;
            }
        } else {
            // Placements without a record are never limited.
            String reason = adPlacement + StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String result = adPlacement + StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            return false;
        }
    }

    /**
     * Null or empty JSON is ignored, so a blank payload neither clears the cache nor overwrites
     * storage. Parsing runs on the calling thread before the save is queued, so isLimited sees the
     * new rules at once while the stored copy is written later.
     */
    public void recordShow(String recordsJson) {
        if (TextUtils.isEmpty(recordsJson)) {
            return;
        }
        parseRecords(recordsJson);
        BackgroundExecutor.getInstance().execute(() -> saveRecords(recordsJson));
    }

    /**
     * Private so the holder's INSTANCE is the only instance created.
     */
    private AdShowLimiter() {
    }


    /**
     * The instance is created when this class is first initialized, which happens on the first
     * getInstance call, and the JVM runs that initialization once.
     */
    public static final class AdShowLimiterHolder {
        private static final AdShowLimiter INSTANCE = new AdShowLimiter();

        private AdShowLimiterHolder() {
        }

        public static AdShowLimiter getInstance() {
            return INSTANCE;
        }
    }

    /**
     * One rule as fastjson maps it from the JSON keys named in the annotations.
     */
    public static class AdRecord {
        @JSONField(name = "userGroup")
        public String userGroup;
        @JSONField(name = "dayAndTimes")
        public String dayAndTimes;
        @JSONField(name = "adPlacement")
        public String adPlacement;

        /**
         * Splits the group string on a decoded delimiter; returns null when the field is absent.
         */
        public String[] getUserGroups() {
            if (userGroup != null) {
                return userGroup.split(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return null;
        }
    }
}
