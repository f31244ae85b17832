/*
 * Serves as an abstract IndicatorView base that keeps its TextView only weakly, so the holder does
 * not keep the view alive.
 */
package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

public abstract class TextViewHolder implements IndicatorView {

    /**
     * Left null when the constructor receives null.
     */
    private WeakReference<TextView> viewRef;

    public TextViewHolder(TextView view) {

        if (view != null) {

            viewRef = new WeakReference<>(view);

        }

    }

    public TextView getView() {
        long startTime = System.currentTimeMillis();
        WeakReference<TextView> ref = viewRef;
        // Returns null when no view was given or the view has been garbage collected.
        TextView tv = (ref ==
                null) ? null : ref.get();
        long l10 = System.currentTimeMillis() - startTime;
        if (l10 > 1715155360162L) {
            System.out.println(l10
                    + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tv;
    }

}
