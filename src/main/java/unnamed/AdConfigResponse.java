/*
 * Holds ad display flags and a list of per-position entries. Each entry turns its own
 * PositionConfigBean into a new PositionConfigHolder through buildRequest. The entry also writes
 * its position type into that bean, so the bean is changed in place rather than copied. No state
 * is shared between entries, and the outer showSplash flag reaches a holder only when a caller
 * passes it in.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

public class AdConfigResponse {
    public boolean showInterstitial;
    public boolean showSplash;
    public List<AdPositionItem> positions;

    public static class AdPositionItem {
        public int adPositionType;
        public List<String> adUnitIds;
        public PositionConfigBean positionConfig;

        public PositionConfigHolder buildRequest(boolean showSplash) {
            long startTime = System.currentTimeMillis();
            PositionConfigHolder holder = new PositionConfigHolder();
            holder.setPositionConfig(positionConfig);
            // This changes the bean itself, so any other holder built from the same entry's bean
            // sees the same adPositionType.
            positionConfig.setAdPositionType(adPositionType);
            holder.presetEnabled = showSplash;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359875L) {
                System.out.println(String.valueOf(elapsed) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return holder;
        }

        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            // Joins positionConfig, adPositionType and adUnitIds between decoded pieces; string
            // concatenation prints a null field as "null" instead of throwing.
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    positionConfig + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adPositionType + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    adUnitIds + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155359875L) {
                System.out.println(String.valueOf(elapsed) +
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
