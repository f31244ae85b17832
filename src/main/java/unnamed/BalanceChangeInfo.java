package unnamed;

/** What a balance view animates when the balance changed (the change itself is read by the views). */
public class BalanceChangeInfo {
}
