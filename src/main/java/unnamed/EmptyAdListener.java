/*
 * AdListener4 implementation that accepts each ad lifecycle callback it overrides without reading
 * any argument or changing any state. It keeps no fields, so one instance can be shared across
 * ads, and the callbacks can arrive in any order or repeat without effect. Use it where a listener
 * object is required but no reaction to ad events is wanted.
 */
package unnamed;

public class EmptyAdListener implements AdListener4 {
    @Override
    public void onAdPresented() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdReady() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdPaused() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdResumed() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdStarted() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdDataReceived(Object o) {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdClicked() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdClosed() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdFailed(String errMsg) {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onAdLoaded() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onSkippedVideo() {
        long ts = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - ts; 
        if (elapsed > 1715155359984L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
