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
    public static final String configKey = StringDecoder.decode(new byte[]{},new byte[]{});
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
    public boolean flag4;
    public boolean flag5 = false;
    public boolean flag6 = false;
}
