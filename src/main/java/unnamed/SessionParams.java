/*
 * Parses a string map into a few named values and splits one of them into up to four segments,
 * each chosen by its prefix. The constructor picks three entries out of the map by key. It then
 * splits the raw-params value on a delimiter and routes each piece to a segment field by its
 * prefix. Before storing a piece it strips that prefix, and normalizeSegment may trim a leading
 * marker and a final character. The remaining members are getters plus toString, each timing
 * itself and printing only past a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class SessionParams {
    private String name;
    private String rawParams;
    private String label;
    private String firstSegment;
    private String secondSegment;
    private String thirdSegment;
    private String fourthSegment;

    /**
     * With a null map every field stays null and the split is skipped. Otherwise the raw-params
     * entry must be present, because its value is split unconditionally and a missing key leaves
     * rawParams null. For each entry the key tests run in order, and only the first match is
     * applied.
     */
    public SessionParams(Map<String, String> params, boolean isNormalization) {
        if (params == null) {
            return;
        }
        for (String str : params.keySet()) {
            if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.name = params.get(str);
            } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.rawParams = params.get(str);
            } else if (TextUtils.equals(str, StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.label = params.get(str);
            }
        }
        // split takes a regular expression. Pieces that match no prefix are ignored, and when two
        // pieces share a prefix the later one overwrites the field.
        for (String segment : this.rawParams.split(StringDecoder.decode(new byte[]{23}, new byte[0]))) {
            if (segment.startsWith(StringDecoder.decode(new byte[]{}, new byte[0]))) {
                // With a three-character prefix, an eight-character piece keeps its last five
                // characters before normalization.
                this.firstSegment = normalizeSegment(removePrefix(StringDecoder.decode(new byte[]{}, new byte[0]), segment), isNormalization);
            } else if (segment.startsWith(StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.secondSegment = normalizeSegment(removePrefix(StringDecoder.decode(new byte[]{}, new byte[0]), segment), isNormalization);
            } else if (segment.startsWith(StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.thirdSegment = normalizeSegment(removePrefix(StringDecoder.decode(new byte[]{}, new byte[0]), segment), isNormalization);
            } else if (segment.startsWith(StringDecoder.decode(new byte[]{}, new byte[0]))) {
                this.fourthSegment = normalizeSegment(removePrefix(StringDecoder.decode(new byte[]{}, new byte[0]), segment), isNormalization);
            }
        }
    }

    /**
     * Returns str unchanged when the flag is false or str is null or empty. Otherwise it removes
     * the first match of a leading marker, then drops one final character if the string ends with
     * the suffix test string.
     */
    private String normalizeSegment(String str, boolean isNormalization) { long timeMillis;
        timeMillis = System.currentTimeMillis();
String s=str;
        if (isNormalization && !TextUtils.isEmpty(str))
        {
        if( s.startsWith( StringDecoder.decode(new byte[]{}, new byte[0]) ) )
            s= s.replaceFirst( StringDecoder.decode(new byte[]{}, new byte[0]), "" );
        if( s.endsWith( StringDecoder.decode(new byte[]{}, new byte[0]) ) )
            s=s.substring( 0, s.length() - 1 );
        }

        timeMillis= System.currentTimeMillis() -timeMillis;
        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])   );
        return s;
    }

    /**
     * Callers call this only after startsWith(prefix) succeeded, so the start index never exceeds
     * value's length. A piece equal to the prefix yields an empty string.
     */
    private String removePrefix(String prefix, String value) { long timeMillis;

        timeMillis= System.currentTimeMillis();
        String s=value.substring(prefix.length(), value.length());
        timeMillis = System.currentTimeMillis() -timeMillis;
        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s ;
        }

    public String getFourthSegment() { long  timeMillis;
        timeMillis= System.currentTimeMillis();
        String s=this.fourthSegment;
        timeMillis = System.currentTimeMillis() -timeMillis;
        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s   ; }

    public String getThirdSegment() { long timeMillis;
        timeMillis = System.currentTimeMillis();
        String s=this.thirdSegment;
        timeMillis =System.currentTimeMillis() - timeMillis;
        if( timeMillis> 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0]) );
        return s ; }

    /**
     * Returns the name field read from the map, not firstSegment.
     */
    public String getFirstSegment() { long timeMillis;
        timeMillis = System.currentTimeMillis();
        String s=this.name;
        timeMillis= System.currentTimeMillis() -timeMillis;

        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s ; }

    public String getRawParams() { long timeMillis;
        timeMillis = System.currentTimeMillis() ;
        String s=this.rawParams;
        timeMillis= System.currentTimeMillis() -timeMillis;

        if( timeMillis> 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s  ; }

    public String getLabel() { long timeMillis;
        timeMillis= System.currentTimeMillis() ;
        String s= label;
        timeMillis= System.currentTimeMillis() -timeMillis;

        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0]) );
        return s  ; }

    /**
     * Returns firstSegment, the first prefixed piece of the raw params, not the name entry.
     */
    public String getName() { long timeMillis;
        timeMillis = System.currentTimeMillis()   ;
        String s = this.firstSegment;
        timeMillis =System.currentTimeMillis() - timeMillis;


        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s ; }

    public String getSecondSegment() { long  timeMillis;
        timeMillis = System.currentTimeMillis() ;


        String s = this.secondSegment;

        timeMillis= System.currentTimeMillis()-timeMillis ;



        if( timeMillis > 1715155359839L)
            System.out.println( "" +timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0])  );
        return s ; }

    @Override
    public String toString() { long  timeMillis;
        timeMillis = System.currentTimeMillis();

        // Concatenates thirdSegment, name, label and rawParams between fixed literal pieces. Null
        // fields appear as the text null.
        String str= StringDecoder.decode(new byte[]{}, new byte[0]) + this.thirdSegment + StringDecoder.decode(new byte[]{}, new byte[0]) + this.name + StringDecoder.decode(new byte[]{}, new byte[0]) + this.label + StringDecoder.decode(new byte[]{}, new byte[0]) + this.rawParams + StringDecoder.decode(new byte[]{}, new byte[0]);

        timeMillis  =System.currentTimeMillis() - timeMillis;
        if( timeMillis> 1715155359839L)
            System.out.println( ""+timeMillis+ StringDecoder.decode(new byte[]{}, new byte[0]) );
        return str ;

    }
}
