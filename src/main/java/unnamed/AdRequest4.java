package unnamed;

import android.widget.TextView;

/** The countdown / page part of a banner ad view: its text view, and the value shown in it. */
public interface AdRequest4 extends AdView2 {

    /** The text view the value is shown in (null: none). */
    default TextView getView() {
        return null;
    }

    default void setValue(int value) {
        TextView view = getView();
        if (view != null) {
            view.setText(String.valueOf(value));
        }
    }

    default void initRenderer() {
    }

    default void onPageChanged(int position) {
    }
}
