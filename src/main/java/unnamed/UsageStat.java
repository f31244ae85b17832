/*
 * Holds two usage figures that fastjson fills from the JSON keys beyondPercent and recentTimes,
 * and joins them into one text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class UsageStat {
    @JSONField(name = "beyondPercent")
    public String beyondPercent;
    @JSONField(name = "recentTimes")
    public int recentTimes;

    @Override
    public String toString() {
        // recentTimes comes before beyondPercent, and the closing quote and brace are added
        // literally.
        return EncodedStrings.decode(new byte[]{}, new byte[]{}) + this.recentTimes + EncodedStrings.decode(new byte[]{}, new byte[]{}) + this.beyondPercent + '\'' + '}';
    }
}
