/*
 * Decides whether a current eCPM, given as a decimal string, qualifies against remotely loaded
 * config, and returns true as soon as either of two tests passes. The first test finds the first
 * VideoAdStats entry whose range contains the config's reward finish count, and passes if the
 * current eCPM is at least that entry's ecpm. The second test averages the most recent recentTimes
 * values in the config's stored eCPM list. It passes if the current eCPM reaches that average
 * scaled by beyondPercent and a decoded factor. The debug branches only build local strings and do
 * not affect the result.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

public class LimitChecker {

    private static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isWithinLimits(List<VideoAdStats> userVideoStats, UsageStat usageStat, String currentEcpmStr) {
        if (DebugConfig.isDebug()) {
            String tag1 = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (userVideoStats != null) {
                String tag2 = userVideoStats.toString();
            }
            if (usageStat != null) {
                String tag3 = usageStat.toString();
            }
        }

        AdStatsRecord configRecord = RemoteConfigStore.loadConfig();
        // Without a loaded config, neither test can run, so the answer is false.
        if (configRecord == null) {
            if (DebugConfig.isDebug()) {
                String tag5 = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            return false;
        }
        String configMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + configRecord.toString();

        if (userVideoStats != null) {
            long rewardFinishCount = configRecord.rewardVideoFinishCount;
            // Example: with ranges [1,5] and [6,10] and a finish count of 7, only the second entry
            // is compared. The break below stops the search at the first match, even if that
            // comparison fails or throws.
            for (VideoAdStats stat : userVideoStats) {
                if (stat.startVideoTimes <= rewardFinishCount && rewardFinishCount <= stat.endVideoTimes) {
                    if (DebugConfig.isDebug()) {
                        String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + stat.toString();
                    }

                    try {
                        BigDecimal currentEcpm = new BigDecimal(currentEcpmStr);
                        BigDecimal statEcpm = new BigDecimal(stat.ecpm);
                        if (currentEcpm.compareTo(statEcpm) >= 0) {
                            if (DebugConfig.isDebug()) {
                                String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception ignored) {}
                    break;
                }
            }
        }

        if (DebugConfig.isDebug()) {
            String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        if (usageStat != null && configRecord.lastRewardVideoEcpms != null) {
            List<String> ecpmList = Arrays.asList(configRecord.lastRewardVideoEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
            int recentCount = usageStat.recentTimes;

            if (DebugConfig.isDebug()) {
                String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size();
            }

            // If the list holds fewer entries than recentTimes, the average test is skipped and
            // the result is false.
            if (ecpmList.size() >= recentCount) {
                if (DebugConfig.isDebug()) {
                    String tag4c = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

                List<String> relevantEcpms;
                int totalCount = ecpmList.size();
                if (totalCount > recentCount) {
                    // Example: 5 entries with recentCount 3 gives subList(2, 5), the last three
                    // values.
                    relevantEcpms = ecpmList.subList(totalCount - recentCount, ecpmList.size());
                } else {
                    relevantEcpms = ecpmList;
                }

                try {
                    BigDecimal sumEcpm = new BigDecimal(0);
                    for (String ecpmStr : relevantEcpms) {
                        sumEcpm = sumEcpm.add(new BigDecimal(ecpmStr));
                    }

                    // The quotient keeps the sum's scale. Example: "3" and "4" sum to 7 with scale
                    // 0, and 7/2 rounds HALF_UP to 4. A sum of 10.5 divided by 4 gives 2.6. A
                    // recentCount of 0 leaves an empty sublist, and dividing by zero throws.
                    BigDecimal avgEcpm = sumEcpm.divide(new BigDecimal(relevantEcpms.size()), RoundingMode.HALF_UP);
                    // threshold = avg × (beyondPercent × decoded factor), both parsed as
                    // BigDecimal.
                    BigDecimal threshold = avgEcpm.multiply(new BigDecimal(usageStat.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));

                    if (DebugConfig.isDebug()) {
                        String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{}) + threshold.toString();
                    }

                    BigDecimal inputEcpm = new BigDecimal(currentEcpmStr);
                    if (inputEcpm.compareTo(threshold) >= 0) {
                        if (DebugConfig.isDebug()) {
                            String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return true;
                    }
                } catch (Exception ignored) {}
            }
        }

        if (DebugConfig.isDebug()) {
            String tag4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return false;
    }
}
