package unnamed;

/** An ad listener that also hears the ad being opened (its page or video shown full screen). */
public class AdEventListener extends AdListenerAdapter {
    public void onAdOpened() {
    }
}
