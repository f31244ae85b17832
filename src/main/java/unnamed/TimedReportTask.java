/*
 * Runnable that reports one timestamp and count pair. run checks the timestamp, then sendReport
 * puts both values into a JSONObject, logs them through AppLog and passes the object to the
 * EventCollector singleton. Both methods time themselves and print the elapsed milliseconds only
 * past a fixed threshold.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedReportTask implements Runnable {
    private final long timestamp;
    private final int count;

    public TimedReportTask(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    private void sendReport() {
        long t = System.currentTimeMillis();
        {
            JSONObject properties = new JSONObject();
            try {
                properties.put(StringDecoder.decode(new byte[]{},
                        new byte[]{}), timestamp);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), count);

                AppLog.logInfo(StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
                EventCollector.getInstance()
                        .reportData(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1715155360108L) System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void run() {
        long t = System.currentTimeMillis();
        {
            // A negative timestamp skips reporting entirely; zero or any positive value still
            // sends.
            if (timestamp >= 0L) sendReport();
        }
        long dt = System.currentTimeMillis() - t;
        if (dt > 1715155360108L) System.out.println(dt + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
