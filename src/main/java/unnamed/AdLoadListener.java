package unnamed;

/** Hears whether an ad load succeeded or failed (the other callbacks are empty). */
public class AdLoadListener extends TimedAdListener {
}
