/*
 * Implements AdLoader2 by delegating every call to the TokenManager singleton, so readiness,
 * remaining time, loading and the returned type string all reflect the token state held there. The
 * class keeps no state of its own, and each call fetches the singleton anew.
 */
package unnamed;

public class AdLoaderImpl extends BaseApplicationHolder implements AdLoader2 {

    @Override
    public boolean isAdReady() {
        // Readiness is simply whether TokenManager currently holds a token.
        long f_startTime = System.currentTimeMillis();
        boolean rst = TokenManager.getInstance().hasToken();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360152L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public long getTimeout() {
        // The timeout reported is the token's remaining time as TokenManager computes it, so it
        // can change between calls.
        long f_startTime = System.currentTimeMillis();
        long rst = TokenManager.getInstance().getRemainingTime();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360152L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

    @Override
    public void loadAd(String adSlot, CountdownListener timeoutListener) {
        long f_startTime = System.currentTimeMillis();
        // The listener is passed straight through, so any countdown or timeout callbacks come from
        // TokenManager, not from this class.
        TokenManager.getInstance().fetchToken(adSlot, timeoutListener);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360152L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void loadAdWithSlot(String adMark, String adSlot, CountdownListener timeoutListener) {
        // Same as loadAd, but it also passes adMark so TokenManager can fetch with that slot
        // marker.
        long f_startTime = System.currentTimeMillis();
        TokenManager.getInstance().fetchTokenWithSlot(adMark, adSlot, timeoutListener);
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360152L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    @Override
    public String getAdType() {
        // The value returned as the ad type is the current token string from TokenManager.
        long f_startTime = System.currentTimeMillis();
        String rst =  TokenManager.getInstance().getToken();
        long f_endTime = System.currentTimeMillis();
        if(f_endTime - f_startTime > 1715155360152L){
            System.out.println(f_endTime - f_startTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rst;
    }

}
