package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/** The debug build's block rule: leaves out the ad sources that are switched off in the debug tools. */
public class DebugAdBlockRule implements AdBlockRule {

    @Override
    public boolean shouldBlock(PositionConfigBean.PositionConfigItem item) {
        return item == null || !item.isEnabled();
    }
}
