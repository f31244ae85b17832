/*
 * Joins BaseContentHost and ContentCallback into one launcher type. Its built-in implementation
 * opens no content: openContent only reports an error through LogUtil.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.content.base.model.ContentConfig;

public interface ContentLauncher extends BaseContentHost, ContentCallback {
   final class ContentLauncherImpl extends BaseContentHost.BaseContentLoader implements ContentLauncher {
      @Override
      public void openContent(Activity activity, ContentConfig2 launchConfig, ContentConfig config) {
         LogUtil.reportError(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
   }
}
