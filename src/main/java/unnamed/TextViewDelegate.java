/*
 * Wraps an AdRequest4, passing it to the parent wrapper and keeping it in a public field. setValue
 * and getView forward to that same object and return its result unchanged.
 */
package unnamed;

import android.widget.TextView;

public class TextViewDelegate extends NativeAdViewWrapper implements AdRequest4, BaseAdView {
    public final AdRequest4 delegate2;

    public TextViewDelegate(AdRequest4 delegate2) {
        super(delegate2);
        this.delegate2 = delegate2;
    }

    @Override
    public void setValue(int value) {
        final long begin = System.currentTimeMillis();
        delegate2.setValue(value);
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359726L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public TextView getView() {
        final long begin = System.currentTimeMillis();
        // The returned TextView is the delegate's own view, not a copy held by this class.
        TextView view = delegate2.getView();
        final long cost = System.currentTimeMillis() - begin;
        if(cost > 1715155359726L) {
            System.out.println(cost + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return view;
    }
}
