/*
 * Turns a position's ad config into bidding candidates. buildCandidates walks each config item and
 * resolves a slot config for its platform through the waterfall's slotConfigs map. It then looks
 * up a sample for the item's ecpm price and keeps the item only when both exist and the price
 * clears the slot's minimum. Each candidate carries its slot config and sample so that bindLoader
 * can later hand them to the AdLoader. Most other overrides only delegate to PositionAdLoader;
 * logLoadedAds also records the candidate count in StatsRecorder.
 */
package unnamed;

import androidx.annotation.MainThread;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EcpmBidStrategy extends PositionAdLoader {

    /**
     * The same object passed to the superclass constructor, kept here as AdWaterfall so
     * findSlotConfig can reach its slotConfigs map. It must be non-null before buildCandidates
     * runs.
     */
    public AdWaterfall waterfall;

    @Override
    public void logLoadedAds(List<AdCandidate> candidateList) {
        long startNano = java.lang.System.currentTimeMillis();
        super.logLoadedAds(candidateList);
        StatsRecorder recorder = StatsRecorder.getInstance();
        String key = StatsRecorder.CANDIDATE_COUNT;
        int size = candidateList.size();
        // Runs after the superclass has handled the list, so the list must be non-null. Its size
        // is recorded under the CANDIDATE_COUNT key.
        recorder.recordCount(key, size);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List rankByEcpm(List list) {
        long startNano = java.lang.System.currentTimeMillis();
        // Ranking is left entirely to the superclass; this override adds only timing.
        List list2 = super.rankByEcpm(list);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list2;
    }

    /**
     * Returns the slot config for a platform name, or the entry under the default key when the
     * name is absent. It yields null when neither key is present, which buildCandidates treats as
     * having no slot config.
     */
    public SlotConfigHolder.SlotConfig findSlotConfig(String str) {
        long startNano = java.lang.System.currentTimeMillis();
        SlotConfigHolder.SlotConfig slotConfig;
        String str2 = str;
        // Unknown platforms fall back to a default entry
        if (!this.waterfall.slotConfigs.containsKey(str2)) {
            str2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Even after the fallback the map may lack the key, so this get can return null.
        slotConfig = this.waterfall.slotConfigs.get(str2);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return slotConfig;
    }


    @Override
    public List<AdCandidate> buildCandidates() {
        long startNano = java.lang.System.currentTimeMillis();
        List<AdCandidate> arrayList;
        double ecpm;
        SlotConfigHolder.SlotConfig slotConfig;
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig;
        Catalog.Sample findItemAt;

        // A new list is built on every call and returned empty when the position has no ad config
        // items.
        arrayList = new ArrayList<>();
        adConfig = this.positionConfig.getAdConfig();
        // Null and empty config both return early without touching the waterfall.
        if (adConfig == null || adConfig.size() <= 0) {
            long endNano = java.lang.System.currentTimeMillis();
            if (endNano - startNano > 1715155360015L) {
                System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }
        for (PositionConfigBean.PositionConfigItem positionConfigItem : adConfig) {
            // Reset on each pass so a sample from the previous item cannot carry over to an item
            // that has no slot config.
            findItemAt = null;
            ecpm = positionConfigItem.getEcpmPrice();
            slotConfig = findSlotConfig(positionConfigItem.getAdPlatform());
            if (slotConfig != null) {
                // A null sample from findItemAt sends this item to the warning branch below, so it
                // is dropped.
                findItemAt = SlotConfigHolder.findItemAt(ecpm, slotConfig);
            }
            // Three outcomes follow. With no sample, the code warns, naming either the missing
            // platform or the slot offset. With a price under the slot's positive minimum, it
            // warns and drops the item. Otherwise the candidate is kept.
            if (findItemAt == null) {
                if (slotConfig == null) {
                    if (AppLog.isEnabled()) {
                        AppLog.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                } else if (AppLog.isEnabled()) {
                    AppLog.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.offset + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            } else if (slotConfig.minValue > 0.0d && ecpm < slotConfig.minValue) {
                // Reached only with a non-null sample, which implies a non-null slotConfig. A
                // minValue of zero or less disables the floor; with minValue 2.0, an ecpm of 1.5
                // is dropped and 2.0 passes.
                AppLog.logWarn(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.minValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // The candidate keeps config item, slot config and sample together, so bindLoader
                // needs no second lookup.
                AdCandidate adCandidate2 = new AdCandidate();
                adCandidate2.slotConfig = slotConfig;
                adCandidate2.configItem = positionConfigItem;
                adCandidate2.sample = findItemAt;

                // Appended in config order; this method does no sorting.
                arrayList.add(adCandidate2);
                if (AppLog.isEnabled()) {
                    AppLog.logInfo(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPlatform() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + StringDecoder.decode(new byte[]{}, new byte[]{}) + slotConfig.offset + StringDecoder.decode(new byte[]{}, new byte[]{}) + findItemAt.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + findItemAt.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    @Override
    public void setPositionConfig(PositionConfigBean positionConfigBean) {
        long startNano = java.lang.System.currentTimeMillis();
        super.setPositionConfig(positionConfigBean);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void bindLoader(AdCandidate adCandidate, AdLoader adLoader) {
        long startNano = java.lang.System.currentTimeMillis();
        super.bindLoader(adCandidate, adLoader);
        // Runs after the superclass binding and applies the slot config and sample stored on the
        // candidate by buildCandidates.
        adLoader.applySlotConfig(adCandidate.slotConfig, adCandidate.sample);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setLogInfo(String str, String str2) {
        long startNano = java.lang.System.currentTimeMillis();
        super.setLogInfo(str, str2);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    @Override
    public void loadAds(@MainThread LoadCallback3 loadCallback3) {
        long startNano = java.lang.System.currentTimeMillis();
        super.loadAds(loadCallback3);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public List filterAndLoad(List list) {
        long startNano = java.lang.System.currentTimeMillis();
        List<AdCandidate> filterAndLoad2 = super.filterAndLoad(list);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filterAndLoad2;
    }


    @Override
    public List sortCandidates(List list, Comparator comparator) {
        long startNano = java.lang.System.currentTimeMillis();
        // Ordering comes from the caller's comparator through the superclass; this override adds
        // only timing.
        List sortCandidates = super.sortCandidates(list, comparator);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360015L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sortCandidates;
    }

    public EcpmBidStrategy(AdWaterfall waterfall, PositionConfigBean positionConfigBean, SessionState sessionState, boolean z) {
        super(waterfall, positionConfigBean, sessionState, z);
        // Assigned only after super(...) returns, so any override the superclass constructor calls
        // would still see this field as null.
        this.waterfall = waterfall;
    }
}
