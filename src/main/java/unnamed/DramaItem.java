/*
 * Maps one drama entry of a JSON list to fields via fastjson names, with its source-specific
 * details in one of three payloads chosen by sourceType (1 for gzdpDrama, 2 for ksDrama, 3 for
 * zpDrama). Most getters check the payloads in the order gzdp, ks, zp and return the first present
 * value, falling back to an empty or zero result. Viewing and unlock progress live both in string
 * lists and in per-episode Episode records, from which counts and highest indexes are derived. The
 * copy method rebuilds an item from its sourceType and recomputes the finished counts from
 * deep-copied episodes.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class DramaItem {

    /**
     * Only one payload is expected to be set; copy fills the one that matches sourceType and
     * leaves the others null.
     */
    @JSONField(name = "gzdpDrama")
    public DramaInfo gzdpDrama;
    @JSONField(name = "heatNum")
    public long heatNum;
    @JSONField(name = "heatType")
    public int heatType;
    @JSONField(name = "lastViewNo")
    public int lastViewNo;
    @JSONField(name = "lastViewTime")
    public String lastViewTime;
    @JSONField(name = "unLockEpisodes")
    public List<String> unlockedEpisodes;
    @JSONField(name = "indexUnlock")
    public int unlockIndex;
    @JSONField(name = "episode")
    public List<Episode> episodes;
    @JSONField(name = "isFinishedNum")
    public int finishedNum;
    @JSONField(name = "isFinishedMaxNum")
    public int finishedMaxNum;
    @JSONField(name = "finishEpisodes")
    public List<String> finishedEpisodes;
    @JSONField(name = "gzType")
    public int gzType;
    /**
     * serialize = false keeps this out of written JSON, but it is still read when parsing.
     */
    @JSONField(serialize = false)
    public String remark;
    @JSONField(name = "viewOrder")
    public int viewOrder;
    @JSONField(name = "receiveFinishAwardNo")
    public int awardReceivedNo = -1;
    @JSONField(name = "gzKSDrama")
    public DramaRequest ksDrama;
    @JSONField(name = "gzZPDrama")
    public PlaybackInfo.ConfigInfo.TopDramaConfig zpDrama;
    @JSONField(serialize = false)
    public Integer sortOrder;
    @JSONField(serialize = false)
    public String internalTag;

    /** Set to 1 once the drama is watched to its end with tickets (kept on the device only). */
    @JSONField(serialize = false, deserialize = false)
    public int finishState;
    /**
     * Defaults to 1, so an item parsed without dramaSourceType is copied as a gzdp payload.
     */
    @JSONField(name = "dramaSourceType")
    public int sourceType = 1;
    /** Multiplier from an episode's balance to the exp shown in the success dialogs (1 = as is). */
    @JSONField(name = "rate")
    public double rate = 1;
    /**
     * Both getters return the same rate field.
     */
    public double getMultiplier() { return rate; }
    public double getExpRate() { return rate; }

    /**
     * Returns the stored field as parsed or copied, not a fresh count; countFinishedEpisodes
     * recounts from the episodes.
     */
    public int getFinishedNum() {
        return finishedNum;
    }

    /**
     * ksDrama and both string lists are shared by reference with the source, while episodes are
     * deep-copied; remark, sortOrder, internalTag, finishState and rate are not copied, so the
     * copy keeps their defaults (rate 1).
     */
    public static DramaItem copy(DramaItem item) {
        DramaItem copy = new DramaItem();
        // For sourceType 2 or an unknown type the title stays empty, so a heat value derived below
        // comes from the empty title.
        String title = "";
        if (item.sourceType == 1) {
            copy.gzdpDrama = DramaInfo.copyOf(item.gzdpDrama);
            // Reads the freshly copied gzdp payload, not the source item.
            title = copy.getTitle();
        } else if (item.sourceType == 3) {
            copy.zpDrama = PlaybackInfo.ConfigInfo.TopDramaConfig.copyOf(item.zpDrama);
            title = copy.zpDrama.dramaName;
        } else if (item.sourceType == 2) {
            copy.ksDrama = item.ksDrama;
        }

        // Without a stored heat value, derive one from the title hash
        if (item.heatNum == 0) {
            // Example: a title hash of -123456 becomes 123456 % 10000 = 3456, so derived heat
            // always lies in 0..9999, except that Math.abs(Integer.MIN_VALUE) stays negative and
            // gives -3648.
            copy.heatNum = normalizeId(title.hashCode());
        } else {
            copy.heatNum = item.heatNum;
        }

        copy.heatType = item.heatType;
        copy.lastViewNo = item.lastViewNo;
        copy.lastViewTime = item.lastViewTime;
        copy.unlockedEpisodes = item.unlockedEpisodes;
        copy.finishedEpisodes = item.finishedEpisodes;
        copy.unlockIndex = item.unlockIndex;
        copy.gzType = item.gzType;
        copy.awardReceivedNo = item.awardReceivedNo;

        if (item.episodes != null) {
            List<Episode> copiedEpisodes = new ArrayList<>();
            for (Episode episode : item.episodes) {
                copiedEpisodes.add(Episode.copyOf(episode));
            }
            copy.episodes = copiedEpisodes;
        }

        // Derived from the copied episodes rather than taken from the source, so with null
        // episodes both become 0; the second uses getMaxFinishedIndex, not getFinishedMaxNum.
        copy.finishedNum = copy.countFinishedEpisodes();
        copy.finishedMaxNum = copy.getMaxFinishedIndex();
        copy.viewOrder = item.viewOrder;
        copy.sourceType = item.sourceType;

        return copy;
    }

    public static long normalizeId(int id) {
        return Math.abs(id) % 10000;
    }

    public int countUnlockedEpisodes() {
        if (episodes == null) {
            return 0;
        }
        
        int count = 0;
        for (Episode episode : episodes) {
            if (!episode.locked) {
                count++;
            }
        }
        return count;
    }

    /**
     * The ks payload is not updated, so getStatus for a sourceType 2 item keeps reporting
     * ksDrama's own value.
     */
    public void setCurrentEpisode(int episodeNo) {
        if (gzdpDrama != null) {
            gzdpDrama.currentEpisode = episodeNo;
        }
        if (zpDrama != null) {
            zpDrama.currentEpisode = episodeNo;
        }
    }

    /**
     * Episode numbers are 1-based and map to list positions, so episodeNo 3 reads index 2; 0,
     * negatives or numbers past the list end give null.
     */
    public Episode getEpisode(int episodeNo) {
        if (episodes != null && episodeNo - 1 >= 0 && episodes.size() > episodeNo - 1) {
            return episodes.get(episodeNo - 1);
        }
        return null;
    }

    /**
     * Returns the payload's total episode count (ks total, or zp maxEpisodeNo), not the
     * finishedMaxNum field; 0 when no payload is set.
     */
    public int getFinishedMaxNum() {
        if (gzdpDrama != null) {
            return gzdpDrama.totalEpisodes;
        }
        if (ksDrama != null) {
            return ksDrama.drama.totalEpisodes;
        }
        if (zpDrama != null) {
            return zpDrama.maxEpisodeNo;
        }
        return 0;
    }

    /**
     * A null description falls through to the next payload; for zp an empty description falls back
     * to dramaName.
     */
    public String getName() {
        if (gzdpDrama != null && gzdpDrama.description != null) {
            return gzdpDrama.description;
        }
        if (ksDrama != null && ksDrama.drama != null && ksDrama.drama.name != null) {
            return ksDrama.drama.name;
        }
        if (zpDrama != null) {
            if (TextUtils.isEmpty(zpDrama.description)) {
                return zpDrama.dramaName;
            }
            return zpDrama.description;
        }
        return "";
    }

    /**
     * Numeric ids of the gzdp and ks payloads are turned into text with String.valueOf; with no
     * payload a decoded constant is returned.
     */
    public String getDramaId() {
        if (gzdpDrama != null) {
            return String.valueOf(gzdpDrama.dramaId);
        }
        if (ksDrama != null) {
            return String.valueOf(ksDrama.drama.dramaId);
        }
        if (zpDrama != null) {
            return zpDrama.dramaId;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * The ks payload is not consulted here, so sourceType 2 items get an empty subtitle.
     */
    public String getSubtitle() {
        if (gzdpDrama != null) {
            return gzdpDrama.type;
        }
        if (zpDrama != null) {
            return zpDrama.typeName;
        }
        return "";
    }

    /**
     * Reports the current episode of the first present payload, as set by setCurrentEpisode.
     */
    public int getStatus() {
        if (gzdpDrama != null) {
            return gzdpDrama.currentEpisode;
        }
        if (ksDrama != null) {
            return ksDrama.drama.currentEpisode;
        }
        if (zpDrama != null) {
            return zpDrama.currentEpisode;
        }
        return 0;
    }

    /**
     * Unlike getEpisode there is no range check: an episodeNo outside 1..size throws
     * IndexOutOfBoundsException, while null episodes report unlocked.
     */
    public boolean isEpisodeLocked(int episodeNo) {
        if (episodes != null) {
            return episodes.get(episodeNo - 1).locked;
        }
        return false;
    }

    /**
     * Takes the highest episodeIndex among locked episodes; example: locked indexes 2 and 5 give
     * 5, and none locked gives 0.
     */
    public int getMaxViewedEpisode() {
        int maxEpisode = 0;
        if (episodes == null) {
            return maxEpisode;
        }

        for (Episode episode : episodes) {
            if (episode.locked && episode.episodeIndex > maxEpisode) {
                maxEpisode = episode.episodeIndex;
            }
        }
        return maxEpisode;
    }

    public String getTitle() {
        if (gzdpDrama != null) {
            return gzdpDrama.title;
        }
        if (ksDrama != null) {
            return ksDrama.drama.title;
        }
        if (zpDrama != null) {
            return zpDrama.dramaName;
        }
        return "";
    }

    /**
     * Counts Episode records whose finished flag is set, independent of the finishedEpisodes
     * string list.
     */
    public int countFinishedEpisodes() {
        if (episodes == null) {
            return 0;
        }

        int count = 0;
        for (Episode episode : episodes) {
            if (episode.finished) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each payload is skipped when its cover is null, but zp's coverUrl is returned even if null.
     */
    public String getImageUrl() {
        if (gzdpDrama != null && gzdpDrama.coverImage != null) {
            return gzdpDrama.coverImage;
        }
        if (ksDrama != null && ksDrama.drama != null && ksDrama.drama.imageUrl != null) {
            return ksDrama.drama.imageUrl;
        }
        if (zpDrama != null) {
            return zpDrama.coverUrl;
        }
        return "";
    }

    /**
     * Highest episodeIndex with finished set, or 0 when none is finished; copy stores this in
     * finishedMaxNum.
     */
    public int getMaxFinishedIndex() {
        int maxIndex = 0;
        if (episodes == null) {
            return maxIndex;
        }

        for (Episode episode : episodes) {
            if (episode.finished && episode.episodeIndex > maxIndex) {
                maxIndex = episode.episodeIndex;
            }
        }
        return maxIndex;
    }

    /**
     * Only the gzdp payload and selected progress fields are printed; other payloads are left out.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                gzdpDrama +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + heatNum +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewNo +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastViewTime +
                "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                unlockedEpisodes +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockIndex +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                episodes +
                '}';
    }

    /**
     * Orders episodes by episodeIndex so lists can be sorted with Collections.sort; a null
     * episodeIndex makes compareTo throw NullPointerException on unboxing.
     */
    public static class Episode implements Comparable<Episode> {
        @JSONField(name = "episodeIndex")
        public Integer episodeIndex;
        @JSONField(name = "episode")
        public String episodeName;
        @JSONField(name = "isLock")
        public boolean locked;
        @JSONField(name = "isFinished")
        public boolean finished;

        /**
         * The name is the index wrapped between two decoded constants; finished is left false.
         */
        public static Episode create(int index, boolean locked) {
            Episode episode = new Episode();
            episode.episodeIndex = index;
            episode.episodeName = StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{});
            episode.locked = locked;
            return episode;
        }

        /**
         * A field-by-field copy, so changing the copy's flags leaves the source episode unchanged.
         */
        public static Episode copyOf(Episode source) {
            Episode episode = new Episode();
            episode.episodeIndex = source.episodeIndex;
            episode.episodeName = source.episodeName;
            episode.locked = source.locked;
            episode.finished = source.finished;
            return episode;
        }

        @Override
        public int compareTo(Episode other) {
            return episodeIndex.compareTo(other.episodeIndex);
        }

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) +
                    episodeIndex +
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + locked +
                    '}';
        }
    }
}
