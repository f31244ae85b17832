/*
 * Holds one ad position config plus a public presetEnabled flag. Reading the config through
 * getPositionConfig sets the bean's preset-cache flag to true before returning it.
 * setPositionConfig stores the bean as given.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

public class PositionConfigHolder {

    private PositionConfigBean positionConfig;
    /**
     * A public flag that this class's own methods neither read nor write.
     */
    public boolean presetEnabled;

    /*****
     * 获取广告位置配置
     */
    @Nullable
    public PositionConfigBean getPositionConfig() {
        long startTime = System.currentTimeMillis();
        // With no config stored, the getter returns null and changes nothing. Otherwise it mutates
        // the stored bean, and repeating the call sets the same flag again.
        if (positionConfig != null) {
            positionConfig.setUsePresetCache(true);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return positionConfig;
    }

    public void setPositionConfig(PositionConfigBean positionConfig) {
        long startTime = System.currentTimeMillis();
        this.positionConfig = positionConfig;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155359875L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
