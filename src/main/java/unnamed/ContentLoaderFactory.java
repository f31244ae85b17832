/*
 * Declares a factory that builds a ContentProvider for a module and also acts as a bootstrap and
 * content-loader listener. The nested default implementation ignores all inputs. It returns an
 * empty provider from createLoader, and loadInfo only reports an error.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLoaderFactory extends AppBootstrap2, ContentLoaderListener {

    ContentProvider createLoader(Context context, TextInfo module, ContentConfig contentConfig);

    final class DefaultContentLoaderFactory extends AppBootstrap2.DefaultAppBootstrap implements ContentLoaderFactory {

        @Override
        public ContentProvider createLoader(Context context, TextInfo moduleItem, ContentConfig contentConfig) {
            long st = System.currentTimeMillis();
            // A new empty provider is built on every call regardless of context, module or config,
            // so callers always receive a non-null loader.
            ContentProvider.EmptyContentProvider emptyContentProvider = new ContentProvider.EmptyContentProvider();
            long et = System.currentTimeMillis() - st;
            if (et > 1715155365198L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return emptyContentProvider;
        }

        @Override
        public void loadInfo(Context context, TextInfo textInfo, ContentConfig contentConfig) {
            long st = System.currentTimeMillis();
            // Loading is not performed here; the call only reports an error message and returns.
            LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
            long et = System.currentTimeMillis() - st;
            if (et > 1715155365198L) {
                System.out.println(et + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
