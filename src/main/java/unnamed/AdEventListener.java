package unnamed;

/** An ad listener that also hears the ad being opened (its page or video shown full screen). */
public class AdEventListener extends AdListenerAdapter {
    public void onAdOpened() {
    }

    /** An error in the app's own form (code and message). */
    public void onAdError(AdError error) {
    }
}
