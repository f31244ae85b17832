// Stand-in for the Kuaishou tube (short drama) SDK's KSTubeChannelData: not served; one short drama ("tube") of the
// stand-in catalogue.
package com.kwad.sdk.api.tube;

/**
 * The author, the empty cover URL and the finished status are fixed for every tube here, while the
 * SDK's data carries each tube's own values.
 */
public class KSTubeChannelData {
    private final long tubeId;
    private final String tubeName;
    private final int totalEpisodeCount;
    private final long playCount;
    private final int freeEpisodeCount;
    private final int unlockEpisodeCount;

    public KSTubeChannelData(long tubeId, String tubeName, int totalEpisodeCount, long playCount,
                             int freeEpisodeCount, int unlockEpisodeCount) {
        this.tubeId = tubeId;
        this.tubeName = tubeName;
        this.totalEpisodeCount = totalEpisodeCount;
        this.playCount = playCount;
        this.freeEpisodeCount = freeEpisodeCount;
        this.unlockEpisodeCount = unlockEpisodeCount;
    }

    public String getAuthorId() {
        return "standin";
    }

    public String getAuthorName() {
        return "Stand-in";
    }

    public long getTubeId() {
        return tubeId;
    }

    public String getTubeName() {
        return tubeName;
    }

    public int getTotalEpisodeCount() {
        return totalEpisodeCount;
    }

    public long getPlayCount() {
        return playCount;
    }

    public String getCoverUrl() {
        return "";
    }

    public boolean isFinished() {
        return true;
    }

    public int getFreeEpisodeCount() {
        return freeEpisodeCount;
    }

    public int getUnlockEpisodeCount() {
        return unlockEpisodeCount;
    }
}
