/*
 * Keeps a process-wide singleton list of three feature switches, each with an id, a type, a
 * display name, a hint and a flag that starts false. Static helpers look switches up by type:
 * isEnabled reads a switch's flag, disableById sets it to true, and dump renders every switch as
 * text. In debug mode only, checkWithDialog waits until more than 20 seconds of elapsed realtime
 * have passed since its first qualifying call, then, guarded by a boolean kept through
 * PrefsHelper, shows CheckStandardDialog with the dump when any switch is still unflagged. Flags
 * are held only in memory and start false in each new instance.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class FeatureSwitchManager {
    /**
     * One switch; type is what the manager's lookups match on, while itemId only appears in
     * toString.
     */
    public class SwitchItem {
        private int itemId;
        private int type;
        private String name;
        private String hint;
        private boolean flag;

        public SwitchItem(int itemId, int type, String name, String hint, boolean flag) {
            this.itemId = itemId;
            this.type = type;
            this.name = name;
            this.hint = hint;
            this.flag = flag;
        }

        /**
         * Static accessors read the given item's private fields; a null item throws
         * NullPointerException.
         */
        public static boolean isFlagged(SwitchItem switchItem) {
            long currentTimeMillis = System.currentTimeMillis();
            boolean flag = switchItem.flag;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360192L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return flag;
        }

        public static int getType(SwitchItem switchItem) {
            long currentTimeMillis = System.currentTimeMillis();
            int type = switchItem.type;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360192L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return type;
        }

        /**
         * One-way: nothing in this class sets the flag back to false.
         */
        public void markFlagged() {
            long currentTimeMillis = System.currentTimeMillis();
            this.flag = true;
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360192L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long currentTimeMillis = System.currentTimeMillis();
            // Renders id, name and a decoded marker chosen by the flag, separated by decoded text;
            // an unflagged item also gets its hint on a new indented line, so dump shows hints
            // only for switches still unflagged.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(this.itemId);
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.name);
            stringBuffer.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            stringBuffer.append(this.flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!this.flag) {
                stringBuffer.append("\n ");
                stringBuffer.append(this.hint);
            }
            String stringBuffer2 = stringBuffer.toString();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360192L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return stringBuffer2;
        }
    }

    /**
     * Type constants matching the types 0, 1 and 2 given to the three switches in the constructor.
     */
    public interface SwitchState {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_FIRST = 1;
        public static final int TYPE_SECOND = 2;
    }

    /**
     * Volatile so the double-checked creation in getInstance publishes the fully built instance to
     * other threads.
     */
    private static volatile FeatureSwitchManager instance = null;
    private List<SwitchItem> items;
    /**
     * Set once the one-time dialog check has run or the stored preference says it already did; it
     * stops every later check in this process.
     */
    private boolean dialogShown = false;
    /**
     * Elapsed-realtime timestamp of the first checkWithDialog call that passes the debug and
     * dialogShown checks; -1 means not yet recorded.
     */
    private long firstSeenTime = -1;

    /**
     * Each switch gets a distinct type, so every type lookup matches exactly one of these three
     * items.
     */
    private FeatureSwitchManager() {
        this.items = new ArrayList<>();
        this.items.add(new SwitchItem(1, 0, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        this.items.add(new SwitchItem(2, 1, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        this.items.add(new SwitchItem(3, 2, StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    public static FeatureSwitchManager getInstance() {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            // Double-checked locking: the unsynchronized read skips the lock once the instance
            // exists, and the second check inside the lock stops two racing threads from both
            // constructing it.
            if (instance == null) {
                Throwable error = null;
                synchronized (FeatureSwitchManager.class) {
                    try {
                        if (instance == null) {
                            instance = new FeatureSwitchManager();
                        }
                    } catch (Throwable caught) {
                        // A constructor failure is caught and rethrown after timing, leaving
                        // instance null so a later call tries again.
                        error = caught;
                    }
                    if (error != null) {
                        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                        if (currentTimeMillis2 > 1715155360192L) {
                            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        throw error;
                    }
                }
            }
            FeatureSwitchManager featureSwitchManager = instance;
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360192L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return featureSwitchManager;
        } catch (Throwable undeclared) {
            // Checked throwables reach the caller undeclared through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the flag of the first switch whose type matches; for a type with no switch, e.g. 5,
     * the loop finds nothing and the result is true.
     */
    public static boolean isEnabled(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        for (SwitchItem switchItem : getInstance().items) {
            if (SwitchItem.getType(switchItem) == type) {
                boolean isFlagged = SwitchItem.isFlagged(switchItem);
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360192L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return isFlagged;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360192L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Matches on type, as isEnabled does, flags only the first matching switch and returns; an
     * unknown type changes nothing.
     */
    public static void disableById(int type) {
        long currentTimeMillis = System.currentTimeMillis();
        for (SwitchItem switchItem : getInstance().items) {
            if (SwitchItem.getType(switchItem) == type) {
                switchItem.markFlagged();
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360192L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                return;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360192L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True only when every switch is flagged, so a single unflagged switch gives false. Reads the
     * static instance field directly instead of calling getInstance, so the instance must already
     * exist.
     */
    public boolean allEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        for (SwitchItem switchItem : instance.items) {
            if (!SwitchItem.isFlagged(switchItem)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155360192L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155360192L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    public static void checkWithDialog(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside debug mode the check returns at once, touching neither the timer nor the
        // preference.
        if (!AppBootstrap3.isDebugMode()) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155360192L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        FeatureSwitchManager featureSwitchManager = getInstance();
        if (featureSwitchManager.dialogShown) {
            long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis3 > 1715155360192L) {
                System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The first qualifying call only records the start time; a later call acts once more than
        // 20000 ms have passed, e.g. a start at 5000 and a call at 26000 gives 21000 and proceeds,
        // while a call at 24000 gives 19000 and does nothing.
        if (featureSwitchManager.firstSeenTime <= 0) {
            featureSwitchManager.firstSeenTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - featureSwitchManager.firstSeenTime > 20000) {
            PrefsHelper prefs = new PrefsHelper(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The stored boolean tells whether the check already happened earlier; if true,
            // dialogShown becomes true and no dialog appears.
            featureSwitchManager.dialogShown = prefs.getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!featureSwitchManager.dialogShown) {
                // dialogShown is set and the preference written whether or not the dialog appears,
                // so the check runs at most once; the dialog itself shows only when some switch is
                // unflagged.
                featureSwitchManager.dialogShown = true;
                if (!featureSwitchManager.allEnabled()) {
                    new CheckStandardDialog(activity).show(dump());
                }
                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
        long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis4 > 1715155360192L) {
            System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins each switch's toString in list order with newlines between them and none trailing;
     * count only suppresses the separator before the first entry.
     */
    public static String dump() {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuffer stringBuffer = new StringBuffer();
        FeatureSwitchManager instance = getInstance();
        int count = 0;
        for (SwitchItem switchItem : instance.items) {
            if (count != 0) {
                stringBuffer.append("\n");
            }
            count++;
            stringBuffer.append(switchItem.toString());
        }
        String stringBuffer2 = stringBuffer.toString();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155360192L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stringBuffer2;
    }
}
