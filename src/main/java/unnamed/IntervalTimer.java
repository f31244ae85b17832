/*
 * A pausable timer driven by MSG_TICK messages on a Handler. resume marks the realtime clock and
 * posts a tick. Each tick adds the real time since the last mark to elapsedTime, then calls
 * onFinish once duration is reached, or calls onTick and schedules the next tick. pause removes
 * pending ticks, and updateElapsed accumulates and calls onTick without rescheduling. All shared
 * state sits behind the instance monitor.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * @name IntervalTimer
 * @description 可以暂停的计时器，每隔interval回调onTick，累计运行时间达到duration时回调onFinish
 */
public abstract class IntervalTimer {

    private static final int MSG_TICK = 1;

    /**
     * SystemClock.elapsedRealtime value of the last accumulation. Each accumulation moves it
     * forward, so no span is counted twice.
     */
    private long startRealtime;

    private long elapsedTime = 0;

    /**
     * Lets a tick that is delivered after pause do nothing.
     */
    private boolean paused = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the timer, so
     * construct it on a looper thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            long startimestamp = System.currentTimeMillis();
            // Uses the same monitor as the synchronized methods, so ticks and control calls never
            // interleave.
            synchronized (IntervalTimer.this) {
                if (!paused) {
                    long tStart = startRealtime;
                    startRealtime = SystemClock.elapsedRealtime();
                    long timeInc = startRealtime - tStart;
                    elapsedTime += timeInc;

                    // No message is scheduled after onFinish, so ticking stops until resume.
                    if (duration <= elapsedTime) {
                        onFinish(elapsedTime);
                    } else {
                        onTick(elapsedTime);

                        // tick后计划一次新的tick：剩余时间不足一个间隔时等到结束，否则对齐到下一个间隔
                        long delta = duration - elapsedTime;
                        if (delta > interval) {
                            // Aligns the next tick to an interval boundary. For example, with
                            // interval 1000 and elapsed 2300, delta is about 1000 - 300 = 700,
                            // landing on 3000. When 600 ms remain, delta stays 600, so the next
                            // tick finishes.
                            delta = startRealtime + interval - SystemClock.elapsedRealtime() - elapsedTime % interval;
                        }
                        // If onTick ran long, delta goes negative. For example, 1000 - 900 - 300 =
                        // -200 becomes 800, the following boundary.
                        while (delta < 0) {
                            // make sure it's next tick
                            delta += interval;
                        }
                        sendMessageDelayed(obtainMessage(MSG_TICK), delta);
                    }
                }
            }
            long endimestamp = System.currentTimeMillis();
            if (endimestamp - startimestamp > 1715155359860L) {
                System.out.println((endimestamp - startimestamp) + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
    };

    /**
     * @details 总持续时间
     */
    private final long duration;
    /**
     * @details call back 周期
     */
    private final long interval;

    /**
     * interval must be positive: the scheduling step divides elapsedTime by it and loops adding
     * it.
     */
    public IntervalTimer(long duration, long interval) {
        this.duration = duration;
        this.interval = interval;
    }

    public synchronized IntervalTimer updateElapsed() {
        long startTimestamp = System.currentTimeMillis();
        handler.removeMessages(MSG_TICK);

        long tStart = startRealtime;
        startRealtime = SystemClock.elapsedRealtime();
        long timeInc = startRealtime - tStart;
        elapsedTime += timeInc;

        // Only onTick is called here, even when elapsedTime has reached duration.
        onTick(elapsedTime);
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359861L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public synchronized IntervalTimer resume() {
        long startTimestamp = System.currentTimeMillis();
        paused = false;
        // Resuming a finished timer calls onFinish again each time without scheduling.
        if (duration <= elapsedTime) {
            onFinish(elapsedTime);
        } else {
            // Resetting the mark leaves paused time out of the total. The immediate tick adds
            // almost nothing and calls onTick at once.
            startRealtime = SystemClock.elapsedRealtime();
            handler.sendMessage(handler.obtainMessage(MSG_TICK));
        }
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359861L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return this;
    }

    public synchronized void reset() {
        long startTimestamp = System.currentTimeMillis();
        // Pending ticks and startRealtime are left as they are, so a running timer keeps going
        // from zero plus the time since the last mark.
        elapsedTime = 0;
        paused = false;
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359861L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * @return 总共过去的运行时间
     */
    public final synchronized long getTotalElapsed() {
        long startTimestamp = System.currentTimeMillis();
        // Adds the time since the last mark without checking paused.
        long total = elapsedTime + SystemClock.elapsedRealtime() - startRealtime;
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359861L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return total;
    }

    public synchronized void pause() {
        long startTimestamp = System.currentTimeMillis();
        paused = true;
        // The time since the last tick is not added before the tick is removed. resume moves the
        // mark, so that span is not counted.
        handler.removeMessages(MSG_TICK);
        long cost = System.currentTimeMillis() - startTimestamp;
        if (cost > 1715155359861L) {
            System.out.println(cost
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Both callbacks run with the monitor held, on the handler thread or on the thread calling
     * resume or updateElapsed.
     */
    public abstract void onFinish(long elapsedTime);

    public abstract void onTick(long elapsedTime);
}
