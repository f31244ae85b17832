package unnamed;

/** Pixel / dp conversion with the app's display density. */
public final class PixelUtils {

    private PixelUtils() {
    }

    public static int px2dp(int px) {
        float density = AppContextHolder2.getContext().getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
