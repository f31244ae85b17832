/*
 * Defines a content feature that combines BaseContentHost and ContentCallback and adds an on/off
 * check. DefaultContentFeature is a fallback: it reports itself as disabled and, instead of
 * opening content, logs an error.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentFeature extends BaseContentHost, ContentCallback {
    boolean isEnabled();

    final class DefaultContentFeature extends BaseContentHost.BaseContentLoader implements ContentFeature {
        @Override
        public boolean isEnabled() {
            long start = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void openContent(Activity activity, FeedRequest feedRequest, ContentConfig contentConfig) {
            long start = System.currentTimeMillis();
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155365199L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
