package unnamed;

/** Ad position ids of the draw-style placements. */
public final class DrawPosIdConfig {
    private DrawPosIdConfig() {
    }

    /** The position of the "double the coins" ad shown on a weak network. */
    public static String weakNetCoinDouble() {
        return ApplicationHolder.getInstance().getConfig().getDefaultSlot();
    }
}
