/*
 * Holds the data for one short drama. fastjson maps it to and from JSON through @JSONField, whose
 * names differ from several field names: id, total, current, desc and csjDPDrama. copyOf derives a
 * new instance that starts again at episode one, and toString renders the fields for logging.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧对象
 */
public class DramaInfo {
    public static final int STATE_OFFLINE = 0;
    public static final int STATE_ONLINE = 1;

    public @JSONField(name = "id") String dramaId; // 短剧ID
    public @JSONField(name = "title") String title; // 短剧标题
    public @JSONField(name = "coverImage") String coverImage; // 封面图片
    /**
     * If JSON lacks these keys, the initializers stay in place: status is STATE_OFFLINE (0) and
     * the current episode is 1.
     */
    public @JSONField(name = "status") int status = STATE_OFFLINE; // 剧集状态
    public @JSONField(name = "total") int totalEpisodes; // 集数总数
    public @JSONField(name = "current") int currentEpisode = 1; // 当前集数
    public @JSONField(name = "type") String type; // 短剧分类
    public @JSONField(name = "desc") String description; // 短剧简介
    public @JSONField(name = "scriptName") String scriptName; // 剧本名称
    public @JSONField(name = "scriptAuthor") String scriptAuthor; // 剧本作者
    public @JSONField(name = "csjDPDrama") Object csjDpDrama;//穿山甲短剧对象

    /**
     * 创建给定对象的浅拷贝（当前集数重置为 1）
     */
    public static DramaInfo copyOf(DramaInfo source) {
        // The source must not be null. Strings and csjDpDrama are copied as references, so the
        // copy and the source share the same csjDpDrama object.
        DramaInfo copy = new DramaInfo();
        copy.dramaId = source.dramaId;
        copy.title = source.title;
        copy.coverImage = source.coverImage;
        copy.status = source.status;
        copy.totalEpisodes = source.totalEpisodes;
        // The source's episode is ignored. A source at episode 7 of 20 yields a copy at episode 1
        // of 20.
        copy.currentEpisode = 1;
        copy.type = source.type;
        copy.description = source.description;
        copy.scriptName = source.scriptName;
        copy.scriptAuthor = source.scriptAuthor;
        copy.csjDpDrama = source.csjDpDrama;
        return copy;
    }

    @Override
    public String toString() {
        // Each string field is followed by a closing quote character. The numeric fields have
        // none, and the text ends with "'}".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaId + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + title + '\'' + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + status + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + type + '\'' + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' + 
                StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + "'}";
    }
}
