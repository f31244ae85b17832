/*
 * A PlayerListener whose six callbacks do nothing beyond timing themselves, for use where a
 * listener is required but no reaction is wanted. Each method prints only if its elapsed
 * milliseconds exceed the constant threshold.
 */
package unnamed;

public class EmptyPlayerListener implements PlayerListener {
    @Override
    public void onStart() {
        long __s = System.currentTimeMillis();
        // The elapsed time is the difference of two clock reads taken back to back, so it is
        // normally 0 and the print is skipped.
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onCompletion() {
        long __s = System.currentTimeMillis();
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onPause() {
        long __s = System.currentTimeMillis();
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onPlay() {
        long __s = System.currentTimeMillis();
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onError(int code, String message) {
        // code and message are ignored.
        long __s = System.currentTimeMillis();
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }

    @Override
    public void onPageClose() {
        long __s = System.currentTimeMillis();
        long __d = System.currentTimeMillis() - __s; if (__d > 1715155365211L) { System.out.println(__d + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
