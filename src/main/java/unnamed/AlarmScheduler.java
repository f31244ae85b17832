/*
 * Schedules one-shot and repeating alarms through AlarmManager and routes each firing back to a
 * callback chosen by id. Both schedule methods build a broadcast PendingIntent for this instance's
 * action, carrying the id as an extra, then arm the system alarm and record an AlarmEntry under
 * that id. The inner receiver, registered in the constructor, looks the id up when the broadcast
 * arrives, drops one-shot entries, re-arms repeating ones on API 23 and above, then calls the
 * callback. The id-keyed array is the shared state that cancel and isScheduled also read.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    public static final int INVALID_ID = -1;
    private static final String extraIdKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private AlarmReceiver receiver = null;
    private AlarmManager alarmManager = null;
    private String action;
    private Context context;
    /**
     * Keyed by alarm id, which is also the PendingIntent request code, so scheduling an id again
     * replaces its entry.
     */
    private SparseArray<AlarmEntry> alarms = new SparseArray();

    public AlarmScheduler(Context context, String action) {
        this.context = context;
        this.alarmManager = (AlarmManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.receiver = new AlarmReceiver();
        this.action = action;
        // Registering here means the receiver is live before any alarm can be scheduled; on API 33
        // and above it is not exported, so other apps cannot send to it.
        this.registerReceiver();

    }

    /**
     * These static accessors let the inner AlarmReceiver reach the scheduler's fields.
     */
    public static SparseArray getAlarms(AlarmScheduler self) {
        return self.alarms;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler self) {
        return self.alarmManager;
    }

    public static String getAction(AlarmScheduler self) {
        return self.action;
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.action);
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.receiver, filter);
        }

    }

    //插入一个动态重复闹钟任务
    public void scheduleRepeating(int id, long delayMillis, long intervalMillis, boolean wakeUp, AlarmCallback callback) {
        // A null callback is rejected before anything is armed, because the receiver calls it
        // without a null check.
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            try {
                Intent intent = new Intent(this.action);
                intent.putExtra(extraIdKey, id);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
                // The id doubles as the request code, so intents that share one action still get
                // distinct PendingIntents per id.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, id, intent, 134217728);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, id, intent, 134217728);
                // Wall-clock trigger: a delay of 5000 at time 1,000,000 gives 1,005,000; a zero or
                // negative delay fires as soon as the system allows.
                long trigger = System.currentTimeMillis() + delayMillis;
                int type;
                if (wakeUp) {
                    type = AlarmManager.RTC_WAKEUP;
                } else {
                    type = AlarmManager.RTC;
                }

                //重复闹钟始终以 RTC_WAKEUP 设置，type 只记录在条目中
                if (Build.VERSION.SDK_INT >= 23) {
                    // This arms only one exact firing; repetition comes from the receiver
                    // re-arming at receipt time plus the interval.
                    this.alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, trigger, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= 19) {
                    // setWindow takes intervalMillis as the window length, so delivery may fall
                    // anywhere from trigger to trigger plus interval.
                    this.alarmManager.setWindow(AlarmManager.RTC_WAKEUP, trigger, intervalMillis, pendingIntent);
                } else {
                    // Below API 19 the system itself repeats every intervalMillis.
                    this.alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, trigger, intervalMillis, pendingIntent);
                }
                // Stored only after arming succeeds; if an earlier step throws, the exception is
                // printed and no new entry is recorded.
                this.alarms.put(id, new AlarmEntry(pendingIntent, callback, true, type, intervalMillis));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void scheduleOnce(int id, long delayMillis, boolean wakeUp, AlarmCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            try {
                Intent intent = new Intent(this.action);
                intent.putExtra(extraIdKey, id);
                PushAutoTrackHelper.hookIntentGetBroadcast(context, id, intent, 134217728);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this.context, id, intent, 134217728);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, this.context, id, intent, 134217728);
                long trigger = System.currentTimeMillis() + delayMillis;
                int type = wakeUp ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
                // RTC_WAKEUP wakes the device while RTC waits until it is awake; from API 19 set
                // may be deferred to batch alarms.
                this.alarmManager.set(type, trigger, pendingIntent);
                // Type and interval stay zero because the receiver reads the interval only for
                // repeating entries.
                this.alarms.put(id, new AlarmEntry(pendingIntent, callback, false, 0, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void cancel(int id) {
        AlarmEntry entry = this.alarms.get(id);
        if (entry != null) {
            // Cancelling through the stored PendingIntent stops the system alarm; an unknown id
            // does nothing.
            this.alarmManager.cancel(entry.pendingIntent);
            this.alarms.remove(id);
        }

    }

    public void cancelAll() {
        for (int i = 0; i < this.alarms.size(); ++i) {
            AlarmEntry entry = (AlarmEntry)this.alarms.valueAt(i);
            this.alarmManager.cancel(entry.pendingIntent);
        }

    }

    public boolean isScheduled(int id) {
        // Reflects only the array, not whether the system alarm is still pending.
        return this.alarms.get(id) != null;
    }

    public interface AlarmCallback {
        void onAlarm(int i);
    }

    public class AlarmEntry {
        public AlarmCallback callback;
        public PendingIntent pendingIntent;
        public boolean repeating;
        public int type;
        public long interval;
        public AlarmEntry(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int type, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.type = type;
            this.interval = interval;
        }

    }

    public class AlarmReceiver extends BroadcastReceiver {
        private AlarmReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Filtering on this instance's action keeps schedulers with different actions from
            // handling each other's alarms.
            if (AlarmScheduler.getAction(AlarmScheduler.this).equals(action)) {
                // The default -1 applies when the extra is missing; an id with no entry, such as a
                // fired one-shot or a cancelled alarm, is ignored.
                int id = intent.getIntExtra(AlarmScheduler.extraIdKey, -1);
                AlarmScheduler.AlarmEntry entry = (AlarmScheduler.AlarmEntry)AlarmScheduler.getAlarms(AlarmScheduler.this).get(id);
                if (entry != null) {
                    if (!entry.repeating) {
                        // One-shot entries are removed before the callback runs, so inside onAlarm
                        // isScheduled is already false and the id can be reused.
                        AlarmScheduler.getAlarms(AlarmScheduler.this).remove(id);
                    } else {
                        //重复闹钟在 API 23 及以上需要手动重新设置
                        try {
                            if (Build.VERSION.SDK_INT >= 23) {
                                // Re-armed from receipt time: interval 60000 received at t gives t
                                // + 60000, so delivery delays add up. Errors are swallowed so the
                                // callback still runs.
                                AlarmScheduler.getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + entry.interval, entry.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }

                    // Runs on the main thread, since the receiver was registered without a
                    // handler.
                    entry.callback.onAlarm(id);
                }
            }

        }

    }
}
