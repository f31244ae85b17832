package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

/** The kind of ad a bidding reward loader fetches: a reward video. */
public final class SourceTypeResolver {

    private SourceTypeResolver() {
    }

    public static AdSourceType resolveSourceType(BiddingRewardAd ad) {
        return AdSourceType.REWARD_VIDEO;
    }
}
