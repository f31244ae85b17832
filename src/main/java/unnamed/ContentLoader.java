/*
 * Declares the content loader contract, which joins the bootstrap, listener and adapter interfaces
 * and adds a shown-state query. Also holds a fallback implementation that does no loading.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoader extends AppBootstrap2, ContentLoaderListener, ContentAdapter {

    boolean isContentShown();

    /**
     * Inert implementation: it reports shown as false. showContent and loadInfo only log an error
     * through LogUtil.reportError; they never touch the activity, context or config, and never
     * call back the CacheConfig passed in.
     */
    final class DefaultContentLoader extends AppBootstrap2.DefaultAppBootstrap implements ContentLoader {

        @Override
        public boolean isContentShown() {
            long currentTimeMillis = System.currentTimeMillis();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155365198L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void showContent(Activity activity, CacheConfig callback, ContentConfig config) {
            long currentTimeMillis = System.currentTimeMillis();
            // Callers waiting on the callback get no answer here, so they must not depend on it
            // being called.
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155365198L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void loadInfo(Context context, TextInfo request, ContentConfig config) {
            long currentTimeMillis = System.currentTimeMillis();
            // As in showContent, the request is dropped after logging.
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155365198L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

}
