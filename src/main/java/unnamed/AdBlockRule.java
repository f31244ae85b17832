package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Says whether a position's ad source is left out of the load. */
public interface AdBlockRule {
    boolean shouldBlock(PositionConfigBean.PositionConfigItem item);
}
