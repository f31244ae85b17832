package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The server's answer to an award claim (episode award, new-user red pocket): what was granted and the
 * user's balance, level and tickets after it.
 */
public class ReceiveAwardBean extends AwardResult {
    @JSONField(name = "receiveId")
    public String receiveId;
    @JSONField(name = "price")
    public double price;
    @JSONField(name = "redpacketPrice")
    public double redpacketPrice;
    // amount: the granted amount, kept in AwardResult (the same award as the main page shows it)
    @JSONField(name = "reward")
    public String reward;
    @JSONField(name = "configKey")
    public String configKey;
    @JSONField(name = "configValue")
    public String configValue;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "awardExp")
    public long awardExp;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "adTimes")
    public int adTimes;
    /** The award status the client holds when the answer comes in. */
    @JSONField(serialize = false, deserialize = false)
    public Integer awardStatus;
    /** The award amount as the client shows it (null when it is not shown). */
    @JSONField(serialize = false, deserialize = false)
    public String awardText;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    @JSONField(name = "fastAdConfig")
    public PlaybackInfo.FastAdConfig fastAdConfig;
    @JSONField(serialize = false, deserialize = false)
    public DramaItem dramaItem;
}
