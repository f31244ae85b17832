/*
 * Declares a content source that loads items for a source id into a ContentListener and builds a
 * Fragment per channel. It also holds EmptyContentProvider, an inert implementation that never
 * calls the listener, returns a blank Fragment and reports ContentType.UNKNOWN. Each of its
 * methods only times itself and prints when the elapsed milliseconds exceed a fixed constant.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface ContentProvider extends ContentComponent {
    /**
     * Results arrive through the listener rather than a return value, so each implementation
     * decides if and when the listener is called.
     */
    void loadContent(String sourceId, ContentListener listener);

    Fragment createFragment(String channelId);

    /**
     * Fits where a provider is required but no content exists.
     */
    final class EmptyContentProvider implements ContentProvider {
        @Override
        public void loadContent(String sourceId, ContentListener listener) {
            // Returns without touching the listener, so a caller waiting on a callback receives
            // none.
            long startTime = System.currentTimeMillis();
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155365194L) {
                System.out.println(
                    executionTime +
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
        }

        @Override
        public Fragment createFragment(String channelId) {
            long startTime = System.currentTimeMillis();
            // A new Fragment is created on every call, and channelId is ignored.
            Fragment fragment = new Fragment();
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155365194L) {
                System.out.println(
                    executionTime +
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
            return fragment;
        }

        @Override
        public ContentType getType() {
            long startTime = System.currentTimeMillis();
            ContentType contentType = ContentType.UNKNOWN;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155365194L) {
                System.out.println(
                    executionTime +
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
            return contentType;
        }

        @Override
        public void onDestroy() {
            long startTime = System.currentTimeMillis();
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155365194L) {
                System.out.println(
                    executionTime +
                    StringDecoder.decode(new byte[] {}, new byte[] {})
                );
            }
        }
    }
}
