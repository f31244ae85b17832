/*
 * Keeps one process-wide map from caller name to the wall-clock milliseconds last stored for it by
 * recordTime, reached through a lazily created singleton. Callers record with recordTime and read
 * back with getLastTime, where 0 means a null caller or one never recorded.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 调用时间记录
 */
public class CallTimeRecorder {
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CallTimeRecorder instance;
    /**
     * ConcurrentHashMap lets threads record and read without locking; it rejects null keys, which
     * is why both methods screen out null callers first.
     */
    private Map<String, Long> timestamps = new ConcurrentHashMap<>();

    public static CallTimeRecorder getInstance() {
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (CallTimeRecorder.class) {
                if (instance == null) {
                    instance = new CallTimeRecorder();
                }
            }
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359863L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
    }

    public long getLastTime(String caller) {
        long startTime = System.currentTimeMillis();
        if (caller == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359863L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return 0;
        }
        Long timestamp = timestamps.get(caller);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359863L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        // A missing entry would throw on unboxing, so absence becomes 0.
        return timestamp == null ? 0 : timestamp;
    }

    /**
     * 记录指定调用者的当前时间戳
     *
     * @param caller 调用者标识符
     */
    public void recordTime(String caller) {
        long startTime = System.currentTimeMillis();
        if (caller == null) {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359863L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return;
        }
        // Overwrites any earlier time; only the latest call per caller is kept.
        timestamps.put(caller, System.currentTimeMillis());
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359863L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
