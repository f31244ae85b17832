package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentProvider2 extends BaseContentHost, ContentRenderer {
    final class ContentLoader extends BaseContentHost.BaseContentLoader implements ContentProvider2 {
        @Override
        public void loadContent(
                Activity activity, CacheConfig config, ContentConfig contentConfig) {
            final long start = System.currentTimeMillis();
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            final long duration = System.currentTimeMillis() - start;
            if (duration > 1715155365199L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
