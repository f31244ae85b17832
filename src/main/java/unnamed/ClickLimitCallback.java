package unnamed;

/** Receives the value an ad counter reports (see AdCounter.ClickLimitCallback). */
public interface ClickLimitCallback extends AdCounter.ClickLimitCallback {
}
