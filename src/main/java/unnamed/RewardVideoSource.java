/*
 * A reward-video ad source that passes every constructor argument unchanged to RewardVideoAdapter2
 * and adds only one behavior: reporting its type as AdSourceType.REWARD_VIDEO.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.global.AdSourceType;

public class RewardVideoSource extends RewardVideoAdapter2 {

    public RewardVideoSource(Context context, BaseAdController adConfig, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener adListener, AdCallback3 adCallback, String str) {
        super(context, adConfig, positionConfigItem, adListener, adCallback, str);
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }
}
