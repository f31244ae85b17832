package unnamed;

/** A platform's slot entry of the ecpm waterfall: where its ecpm buckets start, and its minimum ecpm. */
public final class SlotConfigHolder {

    /** The slot entry of one platform. */
    public static class SlotConfig {
        public String name;
        public double offset;
        public double minValue;
        public double maxValue;
        public SlotResolver.Placement placement;
    }

    private SlotConfigHolder() {
    }

    /** The ecpm bucket (sample) of the slot the ecpm falls in; null when none. */
    public static Catalog.Sample findItemAt(double ecpm, SlotConfig slotConfig) {
        if (slotConfig == null || slotConfig.placement == null) {
            return null;
        }
        return SlotResolver.findItemAt(ecpm, slotConfig.placement);
    }
}
