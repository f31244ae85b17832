/*
 * Holds a response body deserialized by fastjson, mapping the JSON arrays adIdEcpmList and
 * seriesEcpmList onto lists of nested records. Each record carries an ecpm value kept as a string
 * and an execTime, and defines a natural ordering: records group by their identifying fields in
 * ascending order, and within a group the one with the larger execTime sorts first. compareTo only
 * casts its argument and delegates to compareWith, so comparing against a different type throws
 * ClassCastException.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class EcpmResponse {

    @JSONField(name = "adIdEcpmList")
    public List<AdIdEcpm> adIdEcpmList;

    @JSONField(name = "seriesEcpmList")
    public List<SeriesEcpm> seriesEcpmList;

    /**
     * One ecpm entry keyed by ad platform and code id.
     */
    public static class AdIdEcpm implements Comparable {

        @JSONField(name = "adPlatform")
        public String adPlatform;

        @JSONField(name = "codeId")
        public String codeId;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object obj) {
            long currentTimeMillis = System.currentTimeMillis();
            // The raw Comparable accepts any Object; the cast fails for anything not an AdIdEcpm,
            // and a null argument reaches compareWith, which throws NullPointerException when it
            // reads the other record's field.
            int compareWith = compareWith((AdIdEcpm) obj);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155359877L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compareWith;
        }

        public int compareWith(AdIdEcpm adIdEcpm) {
            long currentTimeMillis = System.currentTimeMillis();
            // Identity shortcut returns 0 before any field is read.
            if (this == adIdEcpm) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155359877L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Platform decides first, compared lexicographically; a null adPlatform on this record
            // throws NullPointerException.
            if (!this.adPlatform.equals(adIdEcpm.adPlatform)) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155359877L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this.adPlatform.compareTo(adIdEcpm.adPlatform);
            }
            // Code id breaks ties between records on the same platform, again compared
            // lexicographically.
            if (!this.codeId.equals(adIdEcpm.codeId)) {
                long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis4 > 1715155359877L) {
                    System.out.println(currentTimeMillis4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return this.codeId.compareTo(adIdEcpm.codeId);
            }
            // Arguments are reversed so newer entries sort first: with this.execTime 100 and the
            // other's 200, Long.compare(200, 100) is positive and this record sorts after the
            // other.
            int compare = Long.compare(adIdEcpm.execTime, this.execTime);
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1715155359877L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compare;
        }
    }

    /**
     * One ecpm entry keyed only by an integer ad type, with no platform or code id.
     */
    public static class SeriesEcpm implements Comparable {

        @JSONField(name = "adType")
        public int adType;

        @JSONField(name = "ecpm")
        public String ecpm;

        @JSONField(name = "execTime")
        public long execTime;

        @Override
        public int compareTo(Object obj) {
            long currentTimeMillis = System.currentTimeMillis();
            int compareWith = compareWith((SeriesEcpm) obj);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1715155359877L) {
                System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compareWith;
        }

        public int compareWith(SeriesEcpm seriesEcpm) {
            long currentTimeMillis = System.currentTimeMillis();
            if (this == seriesEcpm) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis2 > 1715155359877L) {
                    System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 0;
            }
            // Ad types order ascending numerically, e.g. type 1 before type 2, before execTime is
            // consulted.
            if (this.adType != seriesEcpm.adType) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1715155359877L) {
                    System.out.println(currentTimeMillis3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return Integer.compare(this.adType, seriesEcpm.adType);
            }
            // Same reversed comparison as in AdIdEcpm, so among equal adType values the latest
            // execTime comes first.
            int compare = Long.compare(seriesEcpm.execTime, this.execTime);
            long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis5 > 1715155359877L) {
                System.out.println(currentTimeMillis5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return compare;
        }
    }
}
