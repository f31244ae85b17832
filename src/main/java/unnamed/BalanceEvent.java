package unnamed;

/** Posted when the user's balance changed: balance views reload it. */
public class BalanceEvent {
}
