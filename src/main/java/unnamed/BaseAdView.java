package unnamed;

/** An ad view a request is made for (a loader may wrap it before the request). */
public interface BaseAdView extends BaseAdContainer, AdRequest4 {
}
