package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The radar red envelope of the play page (index answer "radarRedpack"): type 0 shows the radar. */
public class RadarRedpacketBean {
    @JSONField(name = "redpackId")
    public int redpackId;
    @JSONField(name = "type")
    public int type;
    @JSONField(name = "position")
    public int position;
    @JSONField(name = "info")
    public Info info;

    /** How many envelopes the radar holds, how many were taken, and the scan time in seconds. */
    public static class Info {
        @JSONField(name = "total")
        public int total;
        @JSONField(name = "current")
        public int current;
        @JSONField(name = "info")
        public int info;
    }
}
