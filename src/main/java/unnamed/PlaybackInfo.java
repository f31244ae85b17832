/*
 * Holds the playback and account state that fastjson binds from a JSON payload: user progress and
 * level, ticket counts, per-drama viewing records, server settings, balance and withdraw data,
 * membership goods and ad timing. Most public fields carry @JSONField, so a Java name can differ
 * from its key (ord becomes sortOrder, desc becomes description), and a field can be renamed
 * safely only if the annotation name is kept. Nested static classes mirror the nested JSON
 * objects, and field initializers supply the values that remain when a key is absent. The few
 * methods only copy, convert, format or query data already loaded; the pay-type checks read static
 * values in MemberGoods.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

/**
 * fastjson builds this object with the implicit no-argument constructor and then sets the fields
 * whose keys it finds, so any field whose key is missing keeps its initializer or the Java default
 * (0, false or null).
 */
public class PlaybackInfo {
    @JSONField(name = "userExp")
    public long userExp;
    @JSONField(name = "realUserMode")
    public String realUserMode;
    @JSONField(name = "userMode")
    public String userMode;
    @JSONField(name = "currMovieTicket")
    public int currMovieTicket;
    @JSONField(name = "userLevel")
    public int userLevel;
    @JSONField(name = "totalMovieTicket")
    public int totalMovieTicket;
    /**
     * Initialized to 1 rather than 0, so a payload without dramaSourceType still yields source
     * type 1.
     */
    @JSONField(name = "dramaSourceType")
    public int dramaSourceType = 1;
    @JSONField(name = "userCtime")
    public long userCtime;
    @JSONField(name = "configInfo")
    public ConfigInfo configInfo;
    /**
     * Starts as an empty list, so when the key is absent the records can be iterated without a
     * null check; everydayTasks, withdrawInfos and highEcpmJudgeList have no initializer and stay
     * null.
     */
    @JSONField(name = "viewDramaDetails")
    public List<DramaViewRecord> viewDramaDetails = new ArrayList<>();
    @JSONField(name = "everydayTasks")
    public List<IntPair> everydayTasks;
    @JSONField(name = "userStatisticalData")
    public UserStatistics userStatisticalData;
    @JSONField(name = "withdrawInfos")
    public List<WithdrawInfo> withdrawInfos;
    @JSONField(name = "firstUnlockAwardStatus")
    public int firstUnlockAwardStatus;
    @JSONField(name = "firstUnlockAwardEpisodeNo")
    public int firstUnlockAwardEpisodeNo;
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;
    @JSONField(name = "fastAdConfig")
    public FastAdConfig fastAdConfig;
    @JSONField(name = "userGroupPlus")
    public int userGroupPlus;
    @JSONField(name = "activityChannel")
    public int activityChannel;
    @JSONField(name = "highEcpmComparePre")
    public UsageStat highEcpmComparePre;
    @JSONField(name = "memberInfo")
    public MemberInfo memberInfo;
    @JSONField(name = "newUser")
    public boolean newUser;
    @JSONField(name = "highEcpmJudgeList")
    public List<VideoAdStats> highEcpmJudgeList;
    @JSONField(name = "currTime")
    public long currTime;
    @JSONField(name = "balanceInfo")
    public BalanceInfo balanceInfo;
    /**
     * Keeps -1 when the payload has no viewOrder; DramaViewRecord.viewOrder uses the same default.
     */
    @JSONField(name = "viewOrder")
    public int viewOrder = -1;
    @JSONField(name = "lotteryAndLevelWithdrawVersion")
    public int lotteryAndLevelWithdrawVersion;

    /**
     * These five strings are computed once, during class initialization, by StringDecoder.decode
     * from a pair of byte arrays; being static final they are shared by all instances and cannot
     * change afterwards. If decode throws here, class initialization fails and PlaybackInfo cannot
     * be used at all.
     */
    public static final String decodedKeyOne = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String decodedKeyTwo = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String decodedKeyThree = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String decodedKeyFour = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String decodedKeyFive = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Server-sent settings: drama lists for ranking, categories and recommendations, level ranges,
     * reward values, unlock rules and the guide group.
     */
    public static class ConfigInfo {
        @JSONField(name = "globalAdAwardTicket")
        public int globalAdAwardTicket;
        @JSONField(name = "topDramaConfigs")
        public List<TopDramaConfig> topDramaConfigs;
        /**
         * dramaTypeConfigs and recommendDramaConfigs start empty, but topDramaConfigs and
         * lvConfigs stay null when their keys are absent, so those two need a null check before
         * use.
         */
        @JSONField(name = "dramaTypeConfigs")
        public List<DramaTypeConfig> dramaTypeConfigs = new ArrayList<>();
        @JSONField(name = "recommendDramaConfigs")
        public List<RecommendDrama> recommendDramaConfigs = new ArrayList<>();
        @JSONField(name = "lvConfigs")
        public List<LevelConfig> lvConfigs;
        @JSONField(name = "episodeBalanceAward")
        public double episodeBalanceAward;
        /**
         * maxBalanceAward and minEcpm are stored as the text received and must be parsed before
         * any numeric comparison, whereas episodeBalanceAward and viewFinishEpisodeRatio are bound
         * directly as double.
         */
        @JSONField(name = "maxBalanceAward")
        public String maxBalanceAward;
        @JSONField(name = "minEcpm")
        public String minEcpm;
        @JSONField(name = "viewFinishEpisodeRatio")
        public double viewFinishEpisodeRatio;
        @JSONField(name = "unlockEpisodeConfigInfo")
        public UnlockEpisodeConfig unlockEpisodeConfigInfo;
        @JSONField(name = "guideConfig")
        public GuideConfig guideConfig;

        /** Which withdraw-guide group the user is in. */
        public static class GuideConfig {
            @JSONField(name = "guideType")
            public int guideType;
        }

        /**
         * One recommended drama card; MemberInfo.carouselDramas reuses this type, so a change to
         * its fields affects both lists.
         */
        public static class RecommendDrama {
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "id")
            public String id;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "recommendation")
            public String recommendation;
            @JSONField(name = "coverUrl")
            public String coverUrl;
            @JSONField(name = "center")
            public int center;
        }

        /**
         * A drama category: its numeric type and name, its sort position, a list of excluded ids,
         * and entries that pair an id with an idx.
         */
        public static class DramaTypeConfig {
            @JSONField(name = "type")
            public int type;
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "specialIdxConfigs")
            public List<SpecialIdxConfig> specialIdxConfigs = new ArrayList<>();
            /**
             * Bound from the key ord, not sortOrder; keep the annotation name if this field is
             * renamed.
             */
            @JSONField(name = "ord")
            public int sortOrder;
            @JSONField(name = "excludeIds")
            public List<String> excludeIds = new ArrayList<>();

            public static class SpecialIdxConfig {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
                @JSONField(name = "heatNum")
                public long heatNum;
            }
        }

        /**
         * One level's experience range from startExp to endExp, held as long like userExp.
         */
        public static class LevelConfig {
            @JSONField(name = "lv")
            public int lv;
            @JSONField(name = "startExp")
            public long startExp;
            @JSONField(name = "endExp")
            public long endExp;
        }

        /**
         * Several fields use Java names that differ from their keys: desc maps to description,
         * type to dramaType and current to currentEpisode.
         */
        public static class TopDramaConfig {
            @JSONField(name = "dramaId")
            public String dramaId;
            @JSONField(name = "dramaSourceType")
            public int dramaSourceType;
            @JSONField(name = "dramaName")
            public String dramaName;
            @JSONField(name = "desc")
            public String description;
            @JSONField(name = "type")
            public int dramaType;
            @JSONField(name = "typeName")
            public String typeName;
            @JSONField(name = "heatNum")
            public long heatNum;
            @JSONField(name = "playUrl")
            public String playUrl;
            @JSONField(name = "maxEpisodeNo")
            public int maxEpisodeNo;
            @JSONField(name = "current")
            public int currentEpisode;
            @JSONField(name = "coverUrl")
            public String coverUrl;

            /**
             * Copies each of the eleven fields of the argument into a new object, one assignment
             * per field; String values are shared, which is harmless since Strings are immutable.
             * A field added to this class is not copied unless a line is added here, and a null
             * argument throws NullPointerException on its first read.
             */
            public static TopDramaConfig copyOf(TopDramaConfig topDramaConfig) {
                TopDramaConfig topDramaConfig1 = new TopDramaConfig();
                topDramaConfig1.dramaSourceType = topDramaConfig.dramaSourceType;
                topDramaConfig1.dramaId = topDramaConfig.dramaId;
                topDramaConfig1.dramaName = topDramaConfig.dramaName;
                topDramaConfig1.description = topDramaConfig.description;
                topDramaConfig1.dramaType = topDramaConfig.dramaType;
                topDramaConfig1.typeName = topDramaConfig.typeName;
                topDramaConfig1.heatNum = topDramaConfig.heatNum;
                topDramaConfig1.playUrl = topDramaConfig.playUrl;
                topDramaConfig1.maxEpisodeNo = topDramaConfig.maxEpisodeNo;
                topDramaConfig1.currentEpisode = topDramaConfig.currentEpisode;
                topDramaConfig1.coverUrl = topDramaConfig.coverUrl;
                return topDramaConfig1;
            }

            /**
             * Builds a DramaInfo from this entry: typeName (the text name, not the numeric
             * dramaType) goes to type, dramaName to title and maxEpisodeNo to totalEpisodes, plus
             * dramaId, currentEpisode and coverUrl. dramaSourceType, description, dramaType,
             * heatNum and playUrl are not carried over. For example, an entry with maxEpisodeNo 80
             * and currentEpisode 3 yields a DramaInfo with totalEpisodes 80 and currentEpisode 3.
             */
            public DramaInfo toCompactConfig() {
                DramaInfo compactConfigs = new DramaInfo();
                compactConfigs.type = this.typeName;
                compactConfigs.dramaId = this.dramaId;
                compactConfigs.title = this.dramaName;
                compactConfigs.totalEpisodes = this.maxEpisodeNo;
                compactConfigs.currentEpisode = this.currentEpisode;
                compactConfigs.coverImage = this.coverUrl;
                return compactConfigs;
            }
        }

        /**
         * One global unlock value plus a list of per-id entries; specialUnlockConfigs starts
         * empty, so it can be iterated even when the key is absent.
         */
        public static class UnlockEpisodeConfig {
            @JSONField(name = "globalUnlockEpisode")
            public int globalUnlockEpisode;
            @JSONField(name = "specialUnlockConfigs")
            public List<SpecialUnlockConfig> specialUnlockConfigs = new ArrayList<>();

            public static class SpecialUnlockConfig {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "idx")
                public int idx;
                @JSONField(name = "heatType")
                public int heatType;
            }

        }
    }

    /**
     * Lifetime and same-day counters arrive as separate fields (totalViewEpisode versus
     * todayViewEpisode); nothing in this class resets the today values, which hold whatever the
     * payload sent.
     */
    public static class UserStatistics {
        @JSONField(name = "totalAddTicketTimes")
        public int totalAddTicketTimes;
        @JSONField(name = "todayAddTicketTimes")
        public int todayAddTicketTimes;
        @JSONField(name = "totalViewEpisode")
        public int totalViewEpisode;
        @JSONField(name = "totalFinishViewEpisode")
        public int totalFinishViewEpisode;
        @JSONField(name = "todayViewEpisode")
        public int todayViewEpisode;
        @JSONField(name = "todayFinishViewEpisode")
        public int todayFinishViewEpisode;
        @JSONField(name = "dataTime")
        public long dataTime;
        @JSONField(name = "walletClickDuration")
        public long walletClickDuration;
        @JSONField(name = "recallIncome")
        public double recallIncome;
        @JSONField(name = "statisticalValue")
        public int statisticalValue;
    }

    public static class IntPair {
        public int firstValue;
        public int secondValue;
    }

    /**
     * Per-drama progress: the last viewed number, unlocked and finished episodes as lists of
     * strings, and the last view time as text.
     */
    public static class DramaViewRecord {
        @JSONField(name = "id")
        public String id;
        @JSONField(name = "dramaSourceType")
        public int dramaSourceType;
        @JSONField(name = "lastViewNo")
        public int lastViewNo;
        @JSONField(name = "unLockEpisodes")
        public List<String> unLockEpisodes = new ArrayList<>();
        @JSONField(name = "lastViewTime")
        public String lastViewTime;
        /**
         * Keeps -1 rather than 0 when the key is absent, which keeps a missing value distinct from
         * an explicit 0 in the payload.
         */
        @JSONField(name = "receiveFinishAwardNo")
        public int receiveFinishAwardNo = -1;
        @JSONField(name = "finishEpisodes")
        public List<String> finishEpisodes = new ArrayList<>();
        @JSONField(name = "viewOrder")
        public int viewOrder = -1;
    }

    /**
     * Wallet state: balance and totalBalance as doubles, alongside display strings such as
     * showBalance and coinBalance, withdraw rules and ad-count rate tables.
     */
    public static class BalanceInfo {
        @JSONField(name = "addTimes")
        public int addTimes;
        @JSONField(name = "balance")
        public double balance;
        @JSONField(name = "showBalance")
        public String showBalance;
        @JSONField(name = "balanceVersion")
        public int balanceVersion;
        @JSONField(name = "withdrawMinMoney")
        public double withdrawMinMoney;
        @JSONField(name = "adTimes")
        public int adTimes;
        @JSONField(name = "expireTime")
        public long expireTime;
        @JSONField(name = "totalBalance")
        public double totalBalance;
        @JSONField(name = "effectTime")
        public long effectTime;
        @JSONField(name = "balanceStairConfig")
        public BalanceStairConfig balanceStairConfig;
        @JSONField(name = "userWithdrawInfo")
        public UserWithdrawInfo userWithdrawInfo;
        @JSONField(name = "withdrawBalanceRatioConfigs")
        public List<BalanceRatioConfig> withdrawBalanceRatioConfigs;
        @JSONField(name = "adTimesRedpackRateReverses")
        public List<RedpackRateReverse> adTimesRedpackRateReverses;
        @JSONField(name = "cashbackRate")
        public double cashbackRate;
        @JSONField(name = "coinBalance")
        public String coinBalance;
        @JSONField(name = "expectedAmount")
        public String expectedAmount;
        @JSONField(name = "dailyEstimatedAmount")
        public String dailyEstimatedAmount;
        /**
         * Integer rather than int, so it is null when the key is absent; unboxing it into an int
         * without a null check throws NullPointerException.
         */
        @JSONField(name = "viewRecordCount")
        public Integer viewRecordCount;
        @JSONField(name = "show132079Record")
        public int show132079Record;
        @JSONField(name = "show232079Record")
        public int show232079Record;

        public static class UserWithdrawInfo {
            @JSONField(name = "withdrawTimes")
            public int withdrawTimes;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "withdrawMoney")
            public String withdrawMoney;
            /**
             * Double.MIN_VALUE is the smallest positive double (about 4.9E-324), not the most
             * negative one, so when the key is absent this field is still greater than 0.0; a test
             * such as cashbackRatio > 0 sees it as set.
             */
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio = Double.MIN_VALUE;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "configAllWithdrawTimes")
            public int configAllWithdrawTimes;
            @JSONField(name = "reachConfigAllWithdrawTimes")
            public int reachConfigAllWithdrawTimes;
            @JSONField(name = "reachMinWithdrawTimes")
            public int reachMinWithdrawTimes;
            @JSONField(name = "todayWithdrawTimes")
            public int todayWithdrawTimes;
            @JSONField(name = "todayWithdrawMoney")
            public String todayWithdrawMoney;
            @JSONField(name = "todayWithdrawMoneyLimit")
            public String todayWithdrawMoneyLimit;
            @JSONField(name = "configVersion")
            public int configVersion;
            @JSONField(name = "configMinAllWithdrawMoney")
            public String configMinAllWithdrawMoney;
        }

        /**
         * Bands of balance values; each item's min and max bounds arrive as strings and must be
         * parsed before any range test.
         */
        public static class BalanceStairConfig {
            @JSONField(name = "stairConfigs")
            public List<BalanceStairItem> stairConfigs;
            @JSONField(name = "noAdDivide")
            public String noAdDivide;

            public static class BalanceStairItem {
                @JSONField(name = "id")
                public String id;
                @JSONField(name = "addBalanceMin")
                public String addBalanceMin;
                @JSONField(name = "addBalanceMax")
                public String addBalanceMax;
                @JSONField(name = "currBalanceMin")
                public String currBalanceMin;
                @JSONField(name = "currBalanceMax")
                public String currBalanceMax;
            }
        }

        /**
         * A withdraw ratio and a cashback ratio that apply to the level range from startLv to
         * endLv.
         */
        public static class BalanceRatioConfig {
            @JSONField(name = "startLv")
            public long startLv;
            @JSONField(name = "endLv")
            public long endLv;
            @JSONField(name = "configId")
            public int configId;
            @JSONField(name = "withdrawRatio")
            public double withdrawRatio;
            @JSONField(name = "noWithdrawAllUpgrade")
            public int noWithdrawAllUpgrade;
            @JSONField(name = "cashbackRatio")
            public double cashbackRatio;

            /**
             * Joins decoded label pieces with startLv, endLv, withdrawRatio, noWithdrawAllUpgrade,
             * cashbackRatio and configId in that order, then a closing brace; configId comes last
             * although it is declared third. Doubles are printed through Double.toString, so a
             * ratio of 0.5 appears as 0.5. Each call runs StringDecoder.decode six times.
             */
            @Override
            public String toString() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{}) + startLv + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        endLv + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        withdrawRatio + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        noWithdrawAllUpgrade + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) +
                        cashbackRatio + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}) + configId + "}";
            }
        }

        /**
         * Pairs an ad count with a rate kept as text.
         */
        public static class RedpackRateReverse {
            @JSONField(name = "adTimes")
            public long adTimes;
            @JSONField(name = "redpackRate")
            public String redpackRate;
        }
    }

    /**
     * Membership data: the user's current membership, the goods on offer (bound from the key
     * memberGoodsConfigs) and the drama cards shown in a carousel.
     */
    public static class MemberInfo {
        @JSONField(name = "userMemberInfo")
        public UserMemberInfo userMemberInfo;
        @JSONField(name = "memberGoodsConfigs")
        public List<MemberGoods> memberGoods;
        @JSONField(name = "carouselDramas")
        public List<PlaybackInfo.ConfigInfo.RecommendDrama> carouselDramas;

        public static class MemberGoods {
            @JSONField(name = "firstDeductionTime")
            public int firstDeductionTime;
            @JSONField(name = "prdId")
            public String prdId;
            @JSONField(name = "commodityName")
            public String commodityName;
            @JSONField(name = "tips")
            public String tips;
            @JSONField(name = "commodityProperty")
            public String commodityProperty;
            @JSONField(name = "unitPrice")
            public String unitPrice;
            @JSONField(name = "originalPrice")
            public String originalPrice;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "memberDay")
            public int memberDay;
            @JSONField(name = "shelveStatus")
            public String shelveStatus;
            @JSONField(name = "status")
            public String status;
            @JSONField(name = "remark")
            public String remark;
            @JSONField(name = "prdName")
            public String prdName;
            @JSONField(name = "firstDeductionType")
            public int firstDeductionType;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "mchid")
            public String mchid;
            @JSONField(name = "firstPeriod")
            public int firstPeriod;
            @JSONField(name = "firstPeriodType")
            public int firstPeriodType;
            @JSONField(name = "firstPrice")
            public String firstPrice;
            @JSONField(name = "totalPrice")
            public double totalPrice;
            @JSONField(name = "timeliness")
            public String timeliness;
            @JSONField(name = "showCommodityName")
            public String showCommodityName;
            @JSONField(name = "subDesc")
            public String subDesc;
            @JSONField(name = "defaultPayType")
            public int defaultPayType;
            /**
             * A boxed Integer list, so entries can be null; supportsPayTypeOne and
             * supportsPayTypeTwo skip null entries before unboxing.
             */
            @JSONField(name = "payTypes")
            public List<Integer> payTypes;
            @JSONField(name = "merchantSubjectName")
            public String merchantSubjectName;
            @JSONField(name = "icon")
            public String icon;
            @JSONField(name = "payType")
            public int payType;
            @JSONField(name = "commodityId")
            public String commodityId;
            @JSONField(name = "sdkVersionShow")
            public String sdkVersionShow;

            /**
             * Returns true only if payTypes holds a non-null entry equal to the current value of
             * payTypeOne; a null or empty list gives false. The null test must come first because
             * type == payTypeOne unboxes the Integer. With payTypes [2, 1] and payTypeOne 1, the
             * loop finds 1 on its second pass and returns true.
             */
            public boolean supportsPayTypeOne() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer type : payTypes) {
                    if (type != null && type == payTypeOne) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * Prefers defaultPayType when it is positive and present in payTypes, otherwise
             * returns the first listed type, and returns 0 when the list is null or empty;
             * contains boxes defaultPayType and compares with equals. Example: defaultPayType 2
             * with payTypes [1, 3] fails the first test and returns 1, while defaultPayType 0
             * skips straight to the first entry.
             */
            public int pickPayType() {
                if (defaultPayType > 0 && payTypes != null && payTypes.contains(defaultPayType)) {
                    return defaultPayType;
                }
                if (payTypes != null && !payTypes.isEmpty()) {
                    return payTypes.get(0);
                }
                return 0;
            }

            /**
             * The same scan as supportsPayTypeOne but against payTypeTwo; the two checks are
             * independent, so a list [1, 2] makes both return true.
             */
            public boolean supportsPayTypeTwo() {
                if (payTypes == null || payTypes.isEmpty()) {
                    return false;
                }
                for (Integer type : payTypes) {
                    if (type != null && type == payTypeTwo) {
                        return true;
                    }
                }
                return false;
            }

            /**
             * payTypeOne, payTypeTwo, constantEight and constantFour are static but not final, so
             * any code can reassign them for the whole process, and both support checks compare
             * against their current values; payTypeSingle, constantTen and constantTwenty are
             * final constants.
             */
            public static int payTypeTwo = 2;
            public static final int payTypeSingle = 1;
            public static int payTypeOne = 1;
            public static int constantEight = 8;
            public static int constantFour = 4;
            public static final int constantTen = 10;
            public static final int constantTwenty = 20;
        }

        public static class UserMemberInfo {
            @JSONField(name = "startTime")
            public long startTime;
            @JSONField(name = "expireTime")
            public long expireTime;
            @JSONField(name = "preOrderId")
            public String preOrderId;
            @JSONField(name = "memberType")
            public int memberType;
            @JSONField(name = "payTimes")
            public int payTimes;
            @JSONField(name = "memberDay")
            public int memberDay;
        }
    }

    /**
     * One withdraw option; the key type maps to withdrawType and ord to sortOrder, and amount
     * arrives as a string.
     */
    public static class WithdrawInfo {
        @JSONField(name = "withdrawId")
        public String withdrawId;
        @JSONField(name = "amount")
        public String amount;
        @JSONField(name = "type")
        public int withdrawType;
        @JSONField(name = "withdrawStatus")
        public int withdrawStatus;
        @JSONField(name = "withdrawConditions")
        public List<WithdrawCondition> withdrawConditions;
        @JSONField(name = "ord")
        public int sortOrder;
        /** amount the user can withdraw now (worked out on the client) */
        public long currentPendingAmount;
        /** the current level's amount (worked out on the client) */
        public long currentAmount;
        @JSONField(name = "remainingNeedJudgeAmount")
        public long remainingNeedJudgeAmount;

        /**
         * One requirement attached to a withdraw option: a condition type with its target count.
         */
        public static class WithdrawCondition {
            @JSONField(name = "targetNum")
            public int targetNum;
            @JSONField(name = "lastShow")
            public int lastShow;
            @JSONField(name = "conditionType")
            public int conditionType;
        }
    }

    /** A price with its per-level rates. */
    public static class PriceInfo {
        @JSONField(name = "current")
        public PriceLevel current;
        @JSONField(name = "levels")
        public List<PriceLevel> levels;

        /**
         * One level of a PriceInfo; current is a separate PriceLevel object, not an index into
         * levels, and price is kept as text.
         */
        public static class PriceLevel {
            @JSONField(name = "levelId")
            public int levelId;
            @JSONField(name = "label")
            public String label;
            @JSONField(name = "price")
            public String price;
        }
    }

    /**
     * Declares no fields, so when fastjson binds an object into it, none of that object's keys set
     * anything.
     */
    public static class ExtraInfo {
    }

    /**
     * Only a namespace for UnlockInfo; it holds no data of its own.
     */
    public static class Unlock {
        public static class UnlockInfo {
            @JSONField(name = "result")
            public String result;
        }
    }

    /**
     * Ad timing and interval settings; the fields ending in Sec are doubles, except
     * selectDramaAdCloseSec, which is a boxed Integer.
     */
    public static class FastAdConfig {
        @JSONField(name = "firstAdTimeoutSec")
        public double firstAdTimeoutSec;
        @JSONField(name = "secondAdToast")
        public String secondAdToast;
        @JSONField(name = "autoPlayDramaSec")
        public double autoPlayDramaSec;
        @JSONField(name = "rewardVideoEcpmDiscount")
        public String rewardVideoEcpmDiscount;
        @JSONField(name = "forceViewAdStartRedPacketIndex")
        public int forceViewAdStartRedPacketIndex;
        /**
         * forceViewAdIntervalTimes and selectDramaAdCloseSec are Integer, so they read null when
         * absent while the int and double fields read 0; check for null before unboxing them.
         */
        @JSONField(name = "forceViewAdIntervalTimes")
        public Integer forceViewAdIntervalTimes;
        @JSONField(name = "redPacketAutoOpenSec")
        public double redPacketAutoOpenSec;
        @JSONField(name = "selectDramaAdCloseType")
        public int selectDramaAdCloseType;
        @JSONField(name = "selectDramaAdCloseSec")
        public Integer selectDramaAdCloseSec;
        @JSONField(name = "interactionAdType")
        public int interactionAdType;
        @JSONField(name = "interactionAdIntervalSec")
        public double interactionAdIntervalSec;
        @JSONField(name = "firstAdMinEcpm")
        public double firstAdMinEcpm;
        @JSONField(name = "interactionAdTimeoutSec")
        public double interactionAdTimeoutSec;
    }
}
