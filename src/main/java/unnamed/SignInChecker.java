/*
 * Decides whether a reward applies for this device today, using sign-in state held in the user
 * preference store: a stored day index, a streak counter, a last sign date and a JSON list of
 * records. checkSignIn reads that state, picks the record whose suffix equals the last character
 * of the device id, and measures the day gap from the last sign date. When asked to, it updates
 * the index and streak and commits them. It then passes the record's type and times with the
 * current index and streak to canReward. Absent state, a parse failure, no usable record or a day
 * gap of -1 each give false.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class SignInChecker {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * With writeToSP false the store is only read and canReward sees the stored index and streak;
     * with true the index and streak are updated and committed first.
     */
    public static boolean checkSignIn(final boolean writeToSP) {
        final PreferenceStore oPreferenceStore = PreferenceStore.getUserStore(AppActionUtils.getApplication());
        // A default of -1 marks an absent key, and the check below rejects it.
        int iSignInCount = oPreferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int iStreak = oPreferenceStore.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        final String sLastSignDate = oPreferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        final String sLastRecord = oPreferenceStore.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String stateMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + iSignInCount
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + iStreak
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + sLastSignDate;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String recordMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + sLastRecord;
        // All four stored values must be present; otherwise the method returns false without
        // writing anything.
        if (TextUtils.isEmpty(sLastSignDate) || iSignInCount == -1 || iStreak == -1 || TextUtils.isEmpty(sLastRecord)) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        try {
            // Malformed JSON throws here and is caught at the end, which also returns false.
            final List<SignInRecord> array = JSON.parseArray(sLastRecord, SignInRecord.class);
            if (array == null) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // The empty-id check below must come before the substring call, since taking the last
            // character of an empty string would throw.
            final String sDeviceId = DeviceInfoHelper2.getDeviceId(AppActionUtils.getApplication());
            if (TextUtils.isEmpty(sDeviceId)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
            // The record is picked by the last character of the device id
            final String substring = sDeviceId.substring(sDeviceId.length() - 1);
            Integer iTimes = null;
            final Iterator<SignInRecord> iterator = array.iterator();
            Integer iType2;
            // The first record whose suffix matches wins. With no match, iType2 and iTimes both
            // stay null and the method falls through to return false.
            while (true) {
                if (!iterator.hasNext()) {
                    iType2 = null;
                    break;
                }
                final SignInRecord signInRecord = iterator.next();
                if (!substring.equals(signInRecord.suffix)) {
                    continue;
                }
                iType2 = signInRecord.type;
                iTimes = signInRecord.times;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String matchMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + signInRecord.suffix
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + iType2
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + iTimes;
                break;
            }
            // A matching record whose type or times is null is treated the same as no match.
            if (iType2 != null && iTimes != null) {
                final Date date = new Date();
                final String sFormatDate = DateFormatter.formatDate(date);
                final int iDaysBetween = DateFormatter.daysBetween(sFormatDate, sLastSignDate);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String dateMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + sFormatDate
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + sLastSignDate
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + iDaysBetween;
                // A gap of -1 from daysBetween is treated as an unusable date, so no state is
                // written.
                if (iDaysBetween == -1) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    return false;
                }
                if (writeToSP) {
                    // Example: a gap of 3 gives nextDayIndex 4. If the stored count is already 4,
                    // a streak of 2 becomes 3. If the stored count is 5, it is replaced by 4 and
                    // the streak restarts at 1.
                    final int nextDayIndex = iDaysBetween + 1;
                    // Same stored day index continues the streak, otherwise it restarts at 1
                    if (iSignInCount == nextDayIndex) {
                        iStreak++;
                    } else {
                        oPreferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), nextDayIndex);
                        iSignInCount = nextDayIndex;
                        iStreak = 1;
                    }
                    // The streak is written in both branches, and commit2 is called once after
                    // every put.
                    oPreferenceStore.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), iStreak);
                    oPreferenceStore.commit2();
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String updateMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + iStreak
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + iSignInCount;
                }
                // The local iSignInCount and iStreak hold the updated values when writeToSP is
                // true, so canReward judges the state just written.
                final boolean canReward = SignInChecker.canReward(iType2, iTimes, iSignInCount, iStreak);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                final String resultMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + canReward;
                return canReward;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * type sets the rule for signInCount: 0 needs more than 1, 1 needs exactly 1, and 2 accepts
     * any count. times sets the rule for streak in the same way: 0 needs more than 1, 1 needs
     * exactly 1, and 2 accepts any. Both rules must hold. Example: type 1, times 0, signInCount 1,
     * streak 3 gives true; the same call with streak 1 gives false.
     */
    public static boolean canReward(final int type, final int times, final int signInCount, final int streak) {
        // Every guarded branch starts from this false result and turns it true only when its
        // conditions are met.
        final boolean fallback = false;
        if (type == 0 && times == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount > 1) {
                if (streak > 1) {
                    result = true;
                }
            }
            return result;
        }
        if (type == 0 && times == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount > 1) {
                if (streak == 1) {
                    result = true;
                }
            }
            return result;
        }
        if (type == 0 && times == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount > 1) {
                result = true;
            }
            return result;
        }
        if (type == 1 && times == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount == 1) {
                if (streak > 1) {
                    result = true;
                }
            }
            return result;
        }
        if (type == 1 && times == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount == 1) {
                if (streak == 1) {
                    result = true;
                }
            }
            return result;
        }
        if (type == 1 && times == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (signInCount == 1) {
                result = true;
            }
            return result;
        }
        if (type == 2 && times == 0) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (streak > 1) {
                result = true;
            }
            return result;
        }
        if (type == 2 && times == 1) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean result = fallback;
            if (streak == 1) {
                result = true;
            }
            return result;
        }
        // A type or times outside 0 to 2 reaches this point and returns false, while the pair 2
        // and 2 is the one combination that returns true with no check.
        if (type != 2 || times != 2) {
            return false;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }
}
