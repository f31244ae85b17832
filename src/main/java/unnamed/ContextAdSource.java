/*
 * Ad loader for one named source: loadAd2 runs the parent's load logic and then logs the source
 * name. logEvent builds an error report and falls back to the platform name when the source name
 * is missing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class ContextAdSource extends PlatformAdLoader {

    public ContextAdSource(Context context, BaseAdController adController, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 callback, ViewConfig viewConfig, String sourceName){
        super(context, adController, positionConfigItem, callback, viewConfig, sourceName);
    }

    @Override
    public void loadAd2() {
        super.loadAd2();
        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName);
        String error = StringDecoder.decode(new byte[]{}, new byte[]{}) + sourceName + StringDecoder.decode(new byte[]{}, new byte[]{}) + adPlatformName + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public void logEvent(String errorMessage) {
        String event = sourceName;
        // An empty source name, or one equal to the decoded value, is replaced by adPlatformName,
        // so the report names the platform instead.
        if (TextUtils.isEmpty(event) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event)) {
            event = adPlatformName;
        }
        // The report is formatted under Locale.CHINA from the class's simple name, fallbackChain,
        // isFinished and the chosen event name, then logged as an error under logTag.
        String report = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), ContextAdSource.class.getSimpleName(), fallbackChain, isFinished, event);
        AppLog.logError(logTag, report);
    }

}
