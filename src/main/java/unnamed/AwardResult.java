package unnamed;

/** A received award (new-user red pocket): its texts, coins and cash amounts, and its state. */
public class AwardResult {
    public String title;
    public String subtitle;
    public long coin;
    public long totalCoin;
    public int type;
    public double amount;
    public double totalAmount;
    public double withdrawAmount;
    public String tips;
    public int status;
}
