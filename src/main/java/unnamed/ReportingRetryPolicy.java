/*
 * Volley retry policy that keeps DefaultRetryPolicy's timeout, retry limit and backoff, and adds a
 * debug log of the current retry count after each granted retry.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class ReportingRetryPolicy extends DefaultRetryPolicy {

    /**
     * The three values pass straight to DefaultRetryPolicy, which applies them.
     */
    public ReportingRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }

    @Override
    public void retry(VolleyError volleyError) throws VolleyError {
        long startTime = System.currentTimeMillis();
        {
            // The parent increments the retry count and grows the timeout, then rethrows the error
            // once no attempt remains, so the log below runs only when another attempt will be
            // made.
            super.retry(volleyError);
            AppLog.logDebug(EncodedStrings.Decode(new byte[]{}, new byte[]{}), EncodedStrings.Decode(new byte[]{}, new byte[]{}) + getCurrentRetryCount());
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359869L) {
                System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
