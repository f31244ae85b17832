/*
 * Holds one short drama's data as public fields, bound to JSON keys through fastjson JSONField
 * annotations, so fastjson can fill and write it directly. toString prints each field with a
 * label, and copy builds a field-by-field duplicate.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧信息。
 */
public class TubeInfo {

    /** 作者 ID。 */
    @JSONField(name = "authorId")
    public String authorId;

    /** 作者名称。 */
    @JSONField(name = "authorName")
    public String authorName;

    /** 短剧 ID。 */
    @JSONField(name = "tubeId")
    public long tubeId;

    /** 短剧名称。 */
    @JSONField(name = "tubeName")
    public String tubeName;

    /** 总集数。 */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    /** 剧集热度。 */
    @JSONField(name = "playCount")
    public long playCount;

    /** 封面图片链接。 */
    @JSONField(name = "coverUrl")
    public String coverUrl;

    /** 是否已完结。 */
    @JSONField(name = "isFinished")
    public boolean finished;

    /** 可以免费观看的集数。 */
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    /** 已经解锁的集数。 */
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Typed as plain Object, so its structure is whatever the JSON parser produces for this key.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object tubeDetailParam;

    @Override
    public String toString() {
        // The appended apostrophes wrap the string fields in single quotes; numbers and booleans
        // are not quoted, and the text ends with a brace. A null string field prints as null
        // between quotes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finished +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeDetailParam + '}';
    }

    /**
     * Copies every field except tubeDetailParam, which stays null in the copy. String fields share
     * their references with the source. A null argument throws NullPointerException.
     */
    public static TubeInfo copy(TubeInfo info) {
        TubeInfo newInfo = new TubeInfo();
        newInfo.authorId = info.authorId;
        newInfo.authorName = info.authorName;
        newInfo.tubeId = info.tubeId;
        newInfo.tubeName = info.tubeName;
        newInfo.totalEpisodeCount = info.totalEpisodeCount;
        newInfo.playCount = info.playCount;
        newInfo.coverUrl = info.coverUrl;
        newInfo.finished = info.finished;
        newInfo.freeEpisodeCount = info.freeEpisodeCount;
        newInfo.unlockEpisodeCount = info.unlockEpisodeCount;
        return newInfo;
    }
}
