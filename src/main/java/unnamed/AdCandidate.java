package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One ad source of a position that may be loaded: its config item, ecpm bucket, rank and loader. */
public class AdCandidate {
    /** The config item (ad id, platform, ecpm) this candidate loads. */
    public PositionConfigBean.PositionConfigItem item;
    public PositionConfigBean.PositionConfigItem configItem;
    /** The platform's slot entry (offset, min ecpm) and the ecpm sample it falls in. */
    public SlotConfigHolder.SlotConfig slotConfig;
    public Catalog.Sample sample;
    /** Ecpm rank among the position's candidates. */
    public int rank;
    /** Position in the load order. */
    public int order;
    /** The loader made for this candidate, once made. */
    public AdLoader loader;
    /** Set once its load has started. */
    public final AtomicBoolean started = new AtomicBoolean(false);
}
