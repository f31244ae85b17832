package unnamed;

/**
 * What a reward animation of the balance bar shows: the balance after the reward ({@code phone}) and
 * the balance awarded ({@code avatarUrl}) as decimal text, the experience and balance awarded, the
 * user's level, and whether to show the withdraw guide or start from the default places.
 */
public class RewardInfo {
    public String phone;
    public String avatarUrl;
    public long awardExp;
    public double awardBalance;
    public int userLevel;
    public boolean showWithdrawGuide;
    public boolean useDefaultAniLocation;
}
