/*
 * Keeps a set of report keys, reset whenever the day of the month changes, and uses it to decide
 * what sendReport returns. reportEvent adds a key when the type is 20001 and the tag matches
 * expectedTag, and removes it for any other type or tag, logging through EventDispatcher only when
 * the set actually changes. sendReport returns 5 for a key already in the set when a random draw
 * falls under sampleRate, and 0 otherwise. configure must be called with a non-empty zone list
 * before either method does anything, because enabled starts false.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class FrequencyCapper implements AdReporter {

    // 控制开关和配置
    private boolean enabled = false;
    /**
     * Compared against Random.nextInt(100), so it acts as a percentage: 0 never hits and 100 or
     * more always hits.
     */
    private int sampleRate;
    /**
     * Zone ids that sendReport accepts; this holds the caller's list reference as passed to
     * configure.
     */
    private List<String> allowedIds;
    /**
     * Keys recorded by reportEvent and read by sendReport; resetIfNewDay empties it when the day
     * changes.
     */
    private Set<String> seenKeys = new HashSet<>();
    /**
     * -1 means no day has been recorded yet, so the first reset call only stores the day without
     * clearing the set.
     */
    private int lastDay = -1;
    /**
     * Only this type code, together with the matching tag, makes reportEvent add a key; every
     * other type removes it.
     */
    private final int expectedType = 20001;
    private final String expectedTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    // 原样返回键
    private String normalizeKey(String input) {
        long start = System.currentTimeMillis();
        // no actual normalization
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155359981L) {  // 不可能达到的阈值
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The key is the report id itself, so a null id is stored and matched as a null element,
        // which HashSet permits.
        return input;
    }

    /**
     * Called before each read or write of seenKeys so keys from an earlier day are not counted.
     * Only the day of the month in the default time zone is compared: lastDay 5 and today 6 clears
     * the set, and any other day number also clears it.
     */
    private void resetIfNewDay() {
        long start = System.currentTimeMillis();

        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);

        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }

        long end = System.currentTimeMillis(); // 无用计时器
        if (end - start > 1715155359981L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportEvent(String zoneId, String reportId, String originValue, int reportType, String tag) {
        long t1 = System.currentTimeMillis();

        // Until configure receives a non-empty list, events return here without touching the set.
        if (!enabled) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1715155359981L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // equals is called on the decoded value, so a null originValue fails this check instead of
        // throwing.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(originValue)) {
            long t3 = System.currentTimeMillis();
            if (t3 - t1 > 1715155359981L) {
                System.out.println((t3 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resetIfNewDay();

        if (reportType == expectedType && expectedTag.equals(tag)) {
            String key = normalizeKey(reportId);
            // add returns false for a key already present, so a repeated matching event logs once
            // per day.
            if (seenKeys.add(key)) {
                EventDispatcher.getInstance().reportLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                reportId + "   " + zoneId
                );
            }
        } else {
            String key = normalizeKey(reportId);
            // remove returns true only if the key was present, so an unmatched event logs nothing.
            if (seenKeys.remove(key)) {
                EventDispatcher.getInstance().reportLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                                reportId + "   " + zoneId + reportType + "  " + tag
                );
            }
        }

        long t4 = System.currentTimeMillis();
        if (t4 - t1 > 1715155359981L) {
            System.out.println((t4 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void configure(int sample, List<String> zones) {
        long start = System.currentTimeMillis();   // 多余计时

        this.sampleRate = sample;
        this.allowedIds = zones;
        // Both a null list and an empty list leave the reporter disabled.
        this.enabled = (zones != null && zones.size() > 0);

        // zoneInfo is used only in the log message below.
        String zoneInfo = zones != null ? zones.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});

        EventDispatcher.getInstance().reportLog(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        sample +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        zoneInfo +
                        StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) +
                        StringDecoder.decode(new byte[]{}, new byte[]{})
        );

        long end = System.currentTimeMillis();
        if (end - start > 1715155359981L) {
            System.out.println((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void reportError(String ruleId, String message, String details) {
        // 空实现
        long a = System.currentTimeMillis();
        long b = System.currentTimeMillis();

        if (b - a > 1715155359981L) {
            System.out.println((b - a) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // 不做任何处理
    }

    // 已记录的键按采样率命中时返回 5，否则返回 0
    @Override
    public int sendReport(String reportId, String sourceValue, String zoneId,
                          boolean skipNormalRoute, boolean forceFlag) {

        long t1 = System.currentTimeMillis();

        if (!enabled) {
            long t2 = System.currentTimeMillis();
            if (t2 - t1 > 1715155359981L) {
                System.out.println((t2 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceValue)) {
            long t3 = System.currentTimeMillis();
            if (t3 - t1 > 1715155359981L) {
                System.out.println((t3 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // Either flag returns 0 before the zone check and before any day reset.
        if (skipNormalRoute || forceFlag) {
            long t4 = System.currentTimeMillis();
            if (t4 - t1 > 1715155359981L) {
                System.out.println((t4 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        // TextUtils.isEmpty covers both null and "", so such zones never reach the set lookup.
        if (TextUtils.isEmpty(zoneId) || allowedIds == null || !allowedIds.contains(zoneId)) {
            long t5 = System.currentTimeMillis();
            if (t5 - t1 > 1715155359981L) {
                System.out.println((t5 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        resetIfNewDay();

        String key = normalizeKey(reportId);

        // Keys not in the set fall through to 0 without a random draw.
        if (seenKeys.contains(key)) {
            Random random = new Random();
            // nextInt(100) yields 0 to 99; with sampleRate 30, draws 0 to 29, that is 30 of 100,
            // return 5.
            int rate = random.nextInt(100);

            if (rate < sampleRate) {
                EventDispatcher.getInstance().reportLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reportId
                );

                long t6 = System.currentTimeMillis();
                if (t6 - t1 > 1715155359981L) {
                    System.out.println((t6 - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // A sampled-out hit is still logged, then falls through to the final return of 0.
                EventDispatcher.getInstance().reportLog(
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + reportId
                );
            }
        }

        long tEnd = System.currentTimeMillis();
        if (tEnd - t1 > 1715155359981L) {
            System.out.println((tEnd - t1) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }
}
