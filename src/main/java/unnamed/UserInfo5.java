package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UserInfo5 {
    public int level;
    public boolean flag1 ;
    public String phone;
    @JSONField(name = "userExp")
    public long userExp;
    public String nickname;

    @JSONField(name = "balance")
    public double balance;
    public boolean flag2;
    public boolean flag3;
    @JSONField(name = "awardBalance")
    public double awardBalance;
    public String avatarUrl;
    public DramaItem.Episode vipInfo;
    @JSONField(name = "everydayTasks")
    public List<PlaybackInfo.IntPair> everydayTasks;
    @JSONField(name = "userLevel")
    public int userLevel;

    public DramaItem memberInfo;
    @JSONField(name = "totalBalance")
    public double totalBalance;
    @JSONField(name = "awardMovieTicket")
    public int awardMovieTicket;
    @JSONField(name = "awardExp")
    public long awardExp;
    public String configKey = StringDecoder.decode(new byte[]{},new byte[]{});
    @JSONField(name = "adTimes")
    public int adTimes;
    @JSONField(name = "addTimes")
    public int addTimes;
    @JSONField(name = "viewDramaDetails")
    public List<PlaybackInfo.DramaViewRecord> viewDramaDetails;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    @JSONField(name = "userStatisticalData")
    public PlaybackInfo.UserStatistics userStatisticalData;
    @JSONField(name = "currUnlockEpisodes")
    public List<Integer> unlockedEpisodes;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    /** Tickets and balance as the client shows them (null when they are not shown). */
    @JSONField(serialize = false, deserialize = false)
    public String showMovieTicket;
    @JSONField(serialize = false, deserialize = false)
    public String showBalance;
    public boolean flag4;
    public boolean flag5 = false;
    public boolean flag6 = false;
    public int activityChannel;
    public PlaybackInfo.FastAdConfig fastAdConfig;
    public String configValue;
    public boolean fromReceiveAward;
    public boolean dialogShown;
    /** Whether the success dialog leads to the withdraw guide, and whether the user is in a withdraw-guide test group. */
    public boolean showWithdrawGuide;
    public boolean inWithdrawGuideTest;
    /** The drama has no locked episode left. */
    public boolean isOver;
    /** The bean is kept for a locked episode (withdraw guide test 8). */
    public boolean locked;

    /** The drama the balance was given for (kept in memberInfo). */
    public DramaItem getDramaItem() { return memberInfo; }
    public void setDramaItem(DramaItem dramaItem) { memberInfo = dramaItem; }

    /** The locked episode the balance is for (kept in vipInfo). */
    public DramaItem.Episode getLockedEpisode() { return vipInfo; }
    public void setLockedEpisode(DramaItem.Episode episode) { vipInfo = episode; }
}
