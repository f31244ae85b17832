/*
 * Full-screen ad that keeps all of PangleFeedAdLoader's construction and loading behaviour
 * unchanged and adds only the display step: when the hosting page is shown, it renders itself into
 * that activity through showInActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class BaiduFullScreenAd extends PangleFeedAdLoader {

    public BaiduFullScreenAd(Context context, BaseAdController controller, PositionConfigBean.PositionConfigItem positionConfig, AdListener2 adListener, ViewConfig config, String slotUuid) {
        super(context, controller, positionConfig, adListener, config, slotUuid);
    }

    @Override
    public void onPageShown(Activity activity) {
        showInActivity(activity);
    }
}
