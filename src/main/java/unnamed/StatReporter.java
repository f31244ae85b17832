/*
 * Sends a list of Stat records through an AdDataSource. The elapsed-realtime value taken at
 * construction goes with the list into StatUtils.buildUploadJson, and the resulting JSONObject is
 * passed to fetchData. A null or empty list, or a null JSON result, sends nothing.
 */
package unnamed;

import android.os.SystemClock;

import com.talratra.guang.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

public final class StatReporter {
    private final AdDataSource sender;
    /**
     * Taken once from SystemClock.elapsedRealtime in the constructor, a clock that counts from
     * boot and cannot be changed by the user. Every upload from this instance passes the same
     * value.
     */
    private final long startElapsedTime;

    public StatReporter(AdDataSource sender) {
        this.sender = sender;
        this.startElapsedTime = SystemClock.elapsedRealtime();
    }

    /**
     * Skips the upload when the list is null or empty or buildUploadJson returns null. Otherwise
     * it calls fetchData once with the built JSON.
     */
    public void uploadStats(List<Stat> data) {
        long startTime = System.currentTimeMillis();
        if (data == null || data.isEmpty()) {
        	long l = System.currentTimeMillis() -  startTime;
 	    	if(l > 1715155359559L) {
 	    		System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
 	    	}
            return;
        }
        JSONObject param = StatUtils.buildUploadJson(data, startElapsedTime);
        if (param != null) {
            sender.fetchData(param);
        } else {
        	long l = System.currentTimeMillis() -  startTime;
 	    	if(l > 1715155359559L) {
 	    		System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
 	    	}
            return;
        }
        long l = System.currentTimeMillis() -  startTime;
    	if(l > 1715155359559L) {
    		System.out.println(l + StringDecoder.decode(new byte[] {}, new byte[] {}));
    	}
    }
}
