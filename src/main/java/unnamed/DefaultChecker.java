/*
 * Acts as a controller that stays inactive: it reports itself paused, never available or showable,
 * and does nothing on load, with its tag supplied by StringDecoder. Each override measures the
 * elapsed milliseconds around its body and prints that figure with a decoded suffix only when it
 * exceeds a fixed threshold, and no return value depends on that check.
 */
package unnamed;

import android.content.Context;

public class DefaultChecker extends BaseAdController {

    @Override
    public boolean isPaused() {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360051L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns paused no matter what state or arguments exist.
        return true;
    }

    @Override
    public void doLoad(Context context, AdConfig6 adConfig) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360051L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean canShow(int count) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360051L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The count is not consulted, so showing is refused for every value.
        return false;
    }

    @Override
    public String getTag() {
        long t0 = System.currentTimeMillis();
        // The tag is decoded before the elapsed time is read, so the decoding falls inside the
        // timed span.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360051L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public boolean isAvailable(int count) {
        long t0 = System.currentTimeMillis();
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360051L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
