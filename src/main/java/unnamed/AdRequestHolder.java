/*
 * Holds per-request state for one ad unit: an id fixed by the constructor, plus a bid percentage
 * and an AdWaterfall settings object that callers assign directly.
 */
package unnamed;

public class AdRequestHolder {
    public static final String FIRST_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});
    public static final String SECOND_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});
    public static final String THIRD_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});
    public static final String FOURTH_TEXT = StringDecoder
            .decode(new byte[]{}, new byte[]{});

    /**
     * Defaults to 0.0 and settings to null until a caller sets them.
     */
    public double bidPercent;

    public AdWaterfall settings;

    public final String adUnitId;

    public AdRequestHolder(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
