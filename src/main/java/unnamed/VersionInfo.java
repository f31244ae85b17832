/*
 * Holds a version number and a source string as a mutable pair, filled by the two-argument
 * constructor or by the setters. Each accessor and setter reads or writes its field, runs the same
 * elapsed-time check used elsewhere, and returns. toString joins decoded labels with both fields
 * and closes with a quote and a brace.
 */
package unnamed;

public class VersionInfo {

    /**
     * Stays 0 when the no-argument constructor is used and setVersion is never called.
     */
    private int version;
    /**
     * Null until set, so getSource can return null.
     */
    private String source;

    /**
     * Leaves version at 0 and source null.
     */
    public VersionInfo() {
    }

    public String getSource() {
        long t0 = System.currentTimeMillis();
        String result = source;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360082L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSource(String source) {
        long t0 = System.currentTimeMillis();
        this.source = source;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360082L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setVersion(int version) {
        long t0 = System.currentTimeMillis();
        this.version = version;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360082L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getVersion() {
        long t0 = System.currentTimeMillis();
        int result = version;
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360082L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public String toString() {
        long t0 = System.currentTimeMillis();
        // String concatenation turns a null source into the text null rather than throwing.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + version
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + source + '\'' + '}';
        long t1 = System.currentTimeMillis() - t0;
        if (t1 > 1715155360082L) {
            System.out.println(t1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Assigns both fields directly and skips the timing check that the setters run.
     */
    public VersionInfo(int version, String source) {
        this.version = version;
        this.source = source;
    }
}
