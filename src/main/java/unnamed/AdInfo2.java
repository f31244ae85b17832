package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/** What the app may know of a loaded ad: its placement, source, kind of ad, price and load state. */
public class AdInfo2 {

    private String placementId;
    private String positionId;
    private String sourceId;
    private String adId;
    private String adType;
    private String adSource;
    private String requestId;
    private String extra;
    private String tag;
    private AInfoAdSourceType sourceType;
    private double ecpm;
    private int loadCount;
    private int loadState;

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (positionId == null) {
            positionId = placementId;
        }
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /** The placement the ad was loaded for. */
    public String getPosition() {
        return positionId != null ? positionId : placementId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /** The network's id of the ad unit. */
    public String getAdId() {
        return adId != null ? adId : sourceId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdCode() {
        return getAdId();
    }

    public String getResourceId() {
        return getAdId();
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    /** The ad network (platform) of the ad. */
    public String getSource() {
        return adSource;
    }

    public String getAdSource() {
        return adSource;
    }

    /** The ad source's name: its network. */
    public String getName() {
        return adSource;
    }

    public String getPlatform() {
        return adSource;
    }

    public void setAdSource(String adSource) {
        this.adSource = adSource;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public AInfoAdSourceType getAdSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public double getPrice() {
        return ecpm;
    }

    /** The ad source the shown ad came from (null until an ad is loaded). */
    public AInfoAdSourceType getStatus() {
        return sourceType;
    }

    /** The shown ad's ecpm in total (the fanli reward is computed from it). */
    public double getTotal() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The ad source controller's tag. */
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The version of the ad: how many times it was loaded. */
    public int getVersion() {
        return loadCount;
    }

    public int getLoadCount() {
        return loadCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
    }
}
