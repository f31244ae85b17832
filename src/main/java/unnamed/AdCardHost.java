/*
 * Contract for a content card that shows an ad: it takes an AdItem, exposes its Fragment and
 * accepts visibility hints. EmptyAdHost is a do-nothing version that reports the UNKNOWN type and
 * returns a new blank Fragment on every call.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.talratra.guang.content.base.ContentType;

public interface AdCardHost extends ContentItem2 {

    void bindData(AdItem item);

    Fragment getFragment();

    void setUserVisibleHint(boolean visible);


    final class EmptyAdHost implements AdCardHost {
        @Override
        public ContentType getType() {
            return ContentType.UNKNOWN;
        }

        @Override
        public void bindData(AdItem adItem) {
        }

        @Override
        public Fragment getFragment() {
            return new Fragment();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
        }
    }
}
