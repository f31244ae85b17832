package unnamed;

/**
 * Shows which page of a multi-image ad is showing (or a countdown). setCurrentPage, onCountdownTick,
 * updateCountdown and setCountdownText are the names the implementations give the one method: override one.
 */
public interface IndicatorView {
    default void setCurrentPage(int page) {
        onCountdownTick(page);
    }

    default void onCountdownTick(int value) {
        updateCountdown(value);
    }

    default void updateCountdown(int value) {
        setCountdownText(value);
    }

    default void setCountdownText(int value) {
        setCurrentPage(value);
    }
}
