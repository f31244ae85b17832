/*
 * Implements ContentAdCallback with methods that ignore their arguments and have no effect on ad
 * state. Each one only measures the time spent in its own empty body and prints it when it exceeds
 * a fixed threshold. getAdId returns an empty string rather than an identifier.
 */
package unnamed;

import com.talratra.guang.content.base.ContentAdType;

public class ContentAdListener implements ContentAdCallback {
    @Override
    public void onAdFailed(ContentAdType type, String message) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        // The print runs only when the elapsed milliseconds exceed this constant; every other
        // method in this class repeats the same check with the same threshold.
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded(ContentAdType type) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed(ContentAdType contentAdType) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked(ContentAdType type) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getAdId() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Returns an empty string instead of null, so callers that read the id get a non-null
        // value with no content.
        return "";
    }

    @Override
    public void onLoaded() {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLoadedError(String message) {
        long st = System.currentTimeMillis();
        long et = System.currentTimeMillis() - st;
        if (et > 1715155365208L) {
            System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
