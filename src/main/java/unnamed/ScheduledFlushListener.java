package unnamed;

/** Hears that stored events are waiting (BatchingEventReporter): it schedules a flush for the given reason. */
public interface ScheduledFlushListener {
    void scheduleFlush(int reason);
}
