/*
 * Declares four callbacks that receive an Activity or Context along with a TextInfo,
 * ContentConfig2 or CacheConfig, plus EmptyListener, a do-nothing implementation. Each
 * EmptyListener callback only reads the clock twice and prints when the gap passes a fixed bound,
 * so it never reads its arguments.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface ActivityListener extends BaseListener {
    /**
     * Marked deprecated. onBind also takes a TextInfo, but with a plain Context instead of an
     * Activity.
     */
    @Deprecated
    void onShow(Activity activity, TextInfo textInfo);

    void onResult(Activity activity, ContentConfig2 contentConfig);

    void onBind(Context context, TextInfo textInfo);

    void onPrepare(Activity activity, CacheConfig cacheConfig);
    /**
     * Subclass this to override only the callbacks you need. No body here dereferences an
     * argument, so null activities, configs or text infos pass through without error.
     */
    class EmptyListener implements ActivityListener {
        @Override
        public void onPrepare(Activity activity, CacheConfig cacheConfig) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        @Override
        public void onShow(Activity activity, TextInfo textInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        @Override
        public void onResult(Activity activity, ContentConfig2 contentConfig) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }

        @Override
        public void onBind(Context context, TextInfo textInfo) {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155359827L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[0], new byte[0]));
            }
        }
    }
}
