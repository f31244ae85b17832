/*
 * Extends IntervalTimer so that a finished countdown restarts itself a set number of times, or
 * without end when the count is INFINITE_COUNT. onFinish drives the loop: it lowers
 * remainingCount, restarts through reset and then resume, and reports each round to onRepeat,
 * calling finish after the last. The started flag is shared by resume, pause, reset and
 * updateElapsed, so resume reaches the superclass only when the timer is not already running. Most
 * methods also print their elapsed time with a decoded suffix when it passes a fixed threshold.
 */
package unnamed;

public class LimitedRepeatTimer extends IntervalTimer {
    /**
     * Rounds still to run, counting the current one; never changed while it equals INFINITE_COUNT.
     */
    private int remainingCount;
    /**
     * True from a resume that reached the superclass until the next pause, reset, updateElapsed or
     * finish; while it is set, a further resume does nothing.
     */
    private boolean started = false;

    /**
     * Sentinel for endless repetition; onFinish never decrements this value, so it cannot drift
     * toward zero.
     */
    public static final int INFINITE_COUNT = Integer.MAX_VALUE;

    /**
     * 无限循环计时器
     */
    public LimitedRepeatTimer(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, INFINITE_COUNT);
    }

    /**
     * 具备重复次数的计时器
     *
     * @param repeatCount       重复次数
     */
    public LimitedRepeatTimer(long millisInFuture, long countDownInterval, int repeatCount) {
        super(millisInFuture, countDownInterval);
        this.remainingCount = repeatCount;
    }

    /**
     * reset must come first because it clears started. Without it, resume would return early and
     * the next round would never begin.
     */
    private void restartTimer() {
        long currentTimeMillis = System.currentTimeMillis();
        reset();
        resume();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Runs once after the last round and only clears started; subclasses can override it to act on
     * completion.
     */
    public void finish() {
        long currentTimeMillis = System.currentTimeMillis();
        started = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hook that reports the rounds left after each round ends: INFINITE_COUNT for endless timers,
     * otherwise the decremented count, ending with 0.
     */
    public void onRepeat(int remainingCount) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * With repeatCount 3, the first finish leaves 2, restarts and reports 2. The second reports 1,
     * and the third drops to 0, reports 0 and calls finish, so three rounds run in all. A count of
     * 0 or below also ends after the first round, because the decrement leaves a value that is not
     * above zero.
     */
    @Override
    public final void onFinish(long millisUntilFinished) {
        long currentTimeMillis = System.currentTimeMillis();
        if (remainingCount == INFINITE_COUNT) {
            restartTimer();
            onRepeat(INFINITE_COUNT);
        } else {
            remainingCount--;
            if (remainingCount > 0) {
                restartTimer();
                onRepeat(remainingCount);
            } else {
                onRepeat(0);
                finish();
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clearing started after the pause lets the next resume start the timer again.
     */
    @Override
    public final synchronized void pause() {
        long currentTimeMillis = System.currentTimeMillis();
        super.pause();
        started = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void resume2() {
        long currentTimeMillis = System.currentTimeMillis();
        resume();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this without calling the superclass when already started, so repeated calls do not
     * restart the countdown. Otherwise the flag is set before delegating.
     */
    @Override
    public final synchronized IntervalTimer resume() {
        long currentTimeMillis = System.currentTimeMillis();
        if (started) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155359861L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
        started = true;
        IntervalTimer resume = super.resume();
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1715155359861L) {
            System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resume;
    }

    @Override
    public final synchronized void reset() {
        long currentTimeMillis = System.currentTimeMillis();
        super.reset();
        started = false;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Clears started before the superclass call, so a later resume goes through to IntervalTimer
     * again.
     */
    @Override
    public final synchronized IntervalTimer updateElapsed() {
        long currentTimeMillis = System.currentTimeMillis();
        started = false;
        IntervalTimer updateElapsed = super.updateElapsed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return updateElapsed;
    }

    /**
     * Has the same effect as updateElapsed; the returned timer is dropped.
     */
    public void resetAll() {
        long currentTimeMillis = System.currentTimeMillis();
        updateElapsed();
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1715155359861L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
