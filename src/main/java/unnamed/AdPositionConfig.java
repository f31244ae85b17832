/*
 * Carries the values of one position load as private fields behind plain getters and setters, plus
 * two nested config types describing a kind of position. Setters store what they receive without
 * checks, so a field keeps its Java default (null, 0, 0.0 or false) until it is set. The position
 * type is the only value stored in one form and read back in another, and the strategy label is
 * the only field with two getters.
 */
package unnamed;

/** The stats of one position load: ids, strategy, price / progress / weight, sizes and the flags reported with it. */
public class AdPositionConfig {

    /**
     * These five extra string fields are declared ahead of the rest but get ordinary accessors at
     * the end of the class; no other member here reads them.
     */
    private String extraValue;

    private String extraTag;

    private String extraLabel;

    private String extraDetailLabel;

    private String extraDetail;

    /** A kind of ad position: its ad sources, its level and how long its ads stay valid. */
    public static class PositionItem {
        /**
         * level and expireTime are public and set by direct assignment; with no setter or
         * initializer, an item nobody fills reads 0 for both.
         */
        public int level;
        public int expireTime;
        /**
         * Starts as an empty list, so getAdConfig never returns null; there is no setter, so
         * callers fill or clear this same list through the getter.
         */
        private java.util.ArrayList<com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem> adConfig = new java.util.ArrayList<>();

        /**
         * Returns the live list rather than a copy, so adding to or removing from the result
         * changes this item itself.
         */
        public java.util.ArrayList<com.talratra.guang.adcore.ad.data.PositionConfigBean.PositionConfigItem> getAdConfig() {
            return adConfig;
        }
    }

    /** The config of a kind of ad position (the same item under the name the position loaders use). */
    public static class AdTypeConfig extends PositionItem {
    }

    private String configId;
    private String positionId;
    /**
     * Kept as an int even though getPositionType hands it out as text.
     */
    private int positionType;
    private String strategyId;
    private String stgLabel;
    private String summary;
    private String description2;
    private String sizeLabel;
    private String name;
    private String placeId;
    private String placementKey;
    private String category;
    private String previewText;
    /**
     * progress, ratio2 and weight are stored exactly as given; no setter clamps them to a range or
     * rejects negative values.
     */
    private double progress;
    private double ratio2;
    private double weight;
    private long deadline;
    private long sizeBytes;
    private int level2;
    private int index;
    private int selectedIndex2;
    private int stateBits;
    private boolean visible2;
    private boolean enabled;
    private boolean flag;
    /**
     * Reads false until setPresetCacheUsed(true) is called for this load.
     */
    private boolean presetCacheUsed;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    /**
     * Converts the stored int on every read, so an unset type yields "0" and setPositionType(3)
     * reads back as "3"; callers comparing against strings must use that decimal form.
     */
    public String getPositionType() {
        return String.valueOf(positionType);
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public String getStgLabel() {
        return stgLabel;
    }

    /**
     * A second name for the strategy label: it returns the same stgLabel field as getStgLabel, so
     * both change together through setStgLabel.
     */
    public String getLegacyTag() {
        return stgLabel;
    }

    public void setStgLabel(String stgLabel) {
        this.stgLabel = stgLabel;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription2() {
        return description2;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public String getSizeLabel() {
        return sizeLabel;
    }

    public void setSizeLabel(String sizeLabel) {
        this.sizeLabel = sizeLabel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlacementKey() {
        return placementKey;
    }

    public void setPlacementKey(String placementKey) {
        this.placementKey = placementKey;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPreviewText() {
        return previewText;
    }

    public void setPreviewText(String previewText) {
        this.previewText = previewText;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public double getRatio2() {
        return ratio2;
    }

    public void setRatio2(double ratio2) {
        this.ratio2 = ratio2;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Returned as stored; nothing in this class compares it with the current time.
     */
    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    public void setSizeBytes(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public int getLevel2() {
        return level2;
    }

    public void setLevel2(int level2) {
        this.level2 = level2;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSelectedIndex2() {
        return selectedIndex2;
    }

    public void setSelectedIndex2(int selectedIndex2) {
        this.selectedIndex2 = selectedIndex2;
    }

    public int getStateBits() {
        return stateBits;
    }

    public void setStateBits(int stateBits) {
        this.stateBits = stateBits;
    }

    public boolean isVisible2() {
        return visible2;
    }

    public void setVisible2(boolean visible2) {
        this.visible2 = visible2;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * Only reports the flag; nothing in this class sets it on its own.
     */
    public boolean isPresetCacheUsed() {
        return presetCacheUsed;
    }

    public void setPresetCacheUsed(boolean presetCacheUsed) {
        this.presetCacheUsed = presetCacheUsed;
    }

    public String getExtraDetail() {
        return extraDetail;
    }

    public void setExtraDetail(String extraDetail) {
        this.extraDetail = extraDetail;
    }

    public String getExtraDetailLabel() {
        return extraDetailLabel;
    }

    public void setExtraDetailLabel(String extraDetailLabel) {
        this.extraDetailLabel = extraDetailLabel;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }

    public String getExtraTag() {
        return extraTag;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    public String getExtraValue() {
        return extraValue;
    }

    /**
     * Like every setter here, accepts null and stores it unchanged, so a later getExtraValue then
     * returns null.
     */
    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }
}
