/*
 * Holds one snapshot of ad revenue and display counters. fastjson maps each public field to a JSON
 * key of the same name through @JSONField. toString builds a readable line from decoded labels and
 * the field values.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdStatsRecord {

    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;
    @JSONField(name = "dataTime")
    public long dataTime;
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;
    /**
     * When a key is absent from the parsed JSON, the long counters keep Java's default of 0 and
     * the String fields stay null.
     */
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;
    @JSONField(name = "splashShowCount")
    public long splashShowCount;

    @Override
    public String toString() {
        // Fields are written in a fixed order that differs from declaration order: dataTime,
        // realtimeAllArpu, the three counts, then the two eCPM strings.
        StringBuilder sb = new StringBuilder();
        byte[] byteStringE = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringE));
        sb.append(dataTime);
        byte[] byteStringF = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringF));
        sb.append(realtimeAllArpu);
        // Each of the three String fields is followed by a closing quote, and a closing brace ends
        // the text; a null field is appended as the text null.
        sb.append('\'');
        byte[] byteStringG = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringG));
        sb.append(rewardVideoFinishCount);
        byte[] byteStringH = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringH));
        sb.append(todayRewardVideoFinishCount);
        byte[] byteStringI = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringI));
        sb.append(splashShowCount);
        byte[] byteStringJ = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringJ));
        sb.append(firstRewardVideoEcpm);
        sb.append('\'');
        byte[] byteStringK = { };
        sb.append(StringDecoder.decode(new byte[]{}, byteStringK));
        sb.append(lastRewardVideoEcpms);
        sb.append('\'');
        sb.append('}');
        return sb.toString();
    }
}
