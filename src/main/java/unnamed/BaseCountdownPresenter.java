package unnamed;

import android.widget.TextView;

import java.lang.ref.WeakReference;

/** Shows a countdown (seconds left) in a text view it holds weakly. */
public abstract class BaseCountdownPresenter implements IndicatorView {
    private final WeakReference<TextView> view;

    public BaseCountdownPresenter(TextView view) {
        this.view = new WeakReference<>(view);
    }

    public TextView getView() {
        return view.get();
    }

    public abstract void setCountdown(int second);

    /** As the indicator of a banner (BaseBannerView.setIndicator): the value shown is the countdown. */
    @Override
    public void setCurrentPage(int page) {
        setCountdown(page);
    }
}
