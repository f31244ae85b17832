/*
 * Holds a snapshot of one ad source's ranking data (eCPM value, source name, unit id, priority and
 * a tier code), built either from an AdSourceConfig or from a live AdLoader. The tier code is one
 * of four int constants. The is* methods compare adType against those constants, and getTypeLabel
 * maps it to a display string, checking the tiers in a fixed order with a fallback for any other
 * value. Only adType can change after construction; the other fields are final.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderInfo {

    public final double ecpm;

    public final String sourceName;

    public final String unitId;

    /**
     * Public and not final, so it can be reassigned after construction; the last branch of
     * getTypeLabel covers values outside the four constants.
     */
    public int adType;

    public final int priority;

    public static final int TYPE_PRIMARY = 0;

    /**
     * The values are not in name order: secondary is 2 and tertiary is 1, so always compare
     * against the names, never against an assumed ordering.
     */
    public static final int TYPE_SECONDARY = 2;

    public static final int TYPE_TERTIARY = 1;

    public static final int TYPE_NONE = 3;

    /**
     * Copies fields straight from the config: ecpm comes from getWeight, sourceName from
     * getPlacementId and unitId from getName. adType is stored unchecked, so any int is accepted.
     */
    public AdLoaderInfo(AdSourceConfig config, int adType, int priority) {
        this.ecpm = config.getWeight();
        this.sourceName = config.getPlacementId();
        this.unitId = config.getName();
        this.adType = adType;
        this.priority = priority;
    }

    public AdLoaderInfo(AdLoader adLoader) {
        this.ecpm = adLoader.getEcpm();
        this.sourceName = adLoader.getSourceName();
        this.unitId = adLoader.getUnitId();
        // Checks run tertiary, then secondary, then none. A loader reporting more than one flag
        // gets the first match, and a loader reporting none of them is treated as primary.
        if (adLoader.isTertiary()) {
            this.adType = TYPE_TERTIARY;
        } else if (adLoader.isSecondary()) {
            this.adType = TYPE_SECONDARY;
        } else if (adLoader.isNone()) {
            this.adType = TYPE_NONE;
        } else {
            this.adType = TYPE_PRIMARY;
        }
        this.priority = adLoader.getPriority();
    }

    public boolean isPrimary() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        int j2 = this.adType;
        boolean z = j2 == TYPE_PRIMARY;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }

    public boolean isTertiary() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = adType == TYPE_TERTIARY;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }

    public boolean isNone() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = TYPE_NONE == this.adType;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }

    public boolean isSecondary() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        boolean z = adType == TYPE_SECONDARY;
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return z;
    }


    /**
     * Tests primary, secondary, tertiary and none in that order and returns the matching decoded
     * label. An adType outside the four constants, e.g. 5 set through the public field, falls
     * through to the last label.
     */
    public String getTypeLabel() {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        String result;
        if (isPrimary()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        if (isSecondary()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        if (isTertiary()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        if (isNone()) {
            result = StringDecoder.decode(new byte[]{}, new byte[]{});
            j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }
        result = StringDecoder.decode(new byte[]{}, new byte[]{});
        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155359855L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
