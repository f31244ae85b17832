package unnamed;

import android.view.View;

/** Posted when a drama holder's UI is ready: the guide lights up its view. */
public class MainEvent {
    public final View targetView;
    public final int cornerRadius;

    public MainEvent(View targetView, int cornerRadius) {
        this.targetView = targetView;
        this.cornerRadius = cornerRadius;
    }
}
