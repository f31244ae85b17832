package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Shows a countdown (seconds left) in a text view it holds weakly. */
public abstract class BaseCountdownPresenter {
    private final WeakReference<TextView> view;

    public BaseCountdownPresenter(TextView view) {
        this.view = new WeakReference<>(view);
    }

    public TextView getView() {
        return view.get();
    }

    public abstract void setCountdown(int second);
}
