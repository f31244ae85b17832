package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** Says whether a position's ad source is left out of the load. */
public interface AdBlockRule {
    /** Rules name it shouldBlock or isBlocked; either one, the other hands on to it. */
    default boolean shouldBlock(PositionConfigBean.PositionConfigItem item) {
        return isBlocked(item);
    }

    default boolean isBlocked(PositionConfigBean.PositionConfigItem item) {
        return false;
    }
}
