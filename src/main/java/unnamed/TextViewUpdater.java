package unnamed;

import android.widget.TextView;

/** Shows a countdown in a text view: each page / second reaches onCountdown. */
public abstract class TextViewUpdater implements IndicatorView {

    private final TextView view;

    public TextViewUpdater(TextView view) {
        this.view = view;
    }

    public TextView getView() {
        return view;
    }

    /** The seconds left (0: the countdown ended). */
    public abstract void onCountdown(int second);

    @Override
    public void setCurrentPage(int page) {
        onCountdown(page);
    }
}
