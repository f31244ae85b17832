package unnamed;

/** An item of a content feed shown in an ad card (see AdCardHost). */
public interface AdItem {
}
