package unnamed;

/** An ad listener whose "shown" event also hands over the ad shown (when known). */
public class SimpleAdListener extends AdListenerAdapter {

    @Override
    public void onAdShowed() {
        super.onAdShowed();
        onAdShowed(null);
    }

    public void onAdShowed(AdInfo adInfo) {
    }
}
