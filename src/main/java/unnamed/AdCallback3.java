package unnamed;

import android.view.ViewGroup;

/**
 * How an ad request is to be shown, and the answer of the ad gate: the container, a label, whether the
 * ad is shown at once (visible) and whether the client asked for it (ready); the gate's answer arrives
 * in onResult (true: an ad may be shown), or onCancelled / onError / onFailure.
 */
public class AdCallback3 {

    private ViewGroup container;
    private String label;
    private boolean visible;
    private boolean ready;

    public <T extends ViewGroup> T getContainer() {
        @SuppressWarnings("unchecked")
        T result = (T) container;
        return result;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    // ---- the ad gate's answer ----
    public void onResult(boolean canShow) {
    }

    public void onCancelled() {
        onResult(false);
    }

    public void onError() {
        onResult(false);
    }

    public void onFailure() {
        onResult(false);
    }
}
