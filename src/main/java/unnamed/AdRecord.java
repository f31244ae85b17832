/*
 * Holds one ad entry's position, request id, label, loader and three flags: cached, reported and
 * enabled. Instances come only from Builder. create takes the starting label, chained setters fill
 * the rest, and build copies every field into a new record through the static setters, which take
 * the record and return the value they stored. After building, fields change only through those
 * static setters or addPrefix. Each method wraps its body in the same timing check, printing the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdRecord {
    private String adPosition;
    private boolean cached;
    /**
     * Stored as a reference, so a record and the builder that made it point at the same loader
     * object.
     */
    private AdLoader loader;
    private String requestId;
    private boolean reported;
    /**
     * The only value the builder asks for at creation; addPrefix can change it after the record is
     * built.
     */
    private String label;
    private boolean enabled;

    /**
     * Static setters take the target record and return the value just assigned. A null record
     * throws NullPointerException on the assignment, since nothing checks it first.
     */
    public static boolean setCached(AdRecord record, boolean value) {
        long startTime = System.currentTimeMillis();
        record.cached = value;
        long elapsed = System.currentTimeMillis() - startTime;
        // The print happens only on the branch where elapsed exceeds this constant; either way the
        // stored value and the return value are unaffected.
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores and returns the string as given, null or empty included.
     */
    public static String setAdPosition(AdRecord record, String value) {
        long startTime = System.currentTimeMillis();
        record.adPosition = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setReported(AdRecord record, boolean value) {
        long startTime = System.currentTimeMillis();
        record.reported = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Assigns the reference without copying the loader.
     */
    public static AdLoader setLoader(AdRecord record, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        record.loader = adLoader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    public static String setRequestId(AdRecord record, String value) {
        long startTime = System.currentTimeMillis();
        record.requestId = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static String setLabel(AdRecord record, String value) {
        long startTime = System.currentTimeMillis();
        record.label = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public static boolean setEnabled(AdRecord record, boolean value) {
        long startTime = System.currentTimeMillis();
        record.enabled = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Getters read the field into a local first, so the timing check runs between the read and the
     * return.
     */
    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean value = enabled;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null when the builder never set a request id.
     */
    public String getRequestId() {
        long startTime = System.currentTimeMillis();
        String value = requestId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public AdLoader getLoader() {
        long startTime = System.currentTimeMillis();
        AdLoader adLoader = loader;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adLoader;
    }

    /**
     * False unless the builder or setCached set it.
     */
    public boolean isCached() {
        long startTime = System.currentTimeMillis();
        boolean value = cached;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * False unless the builder or setReported set it.
     */
    public boolean isReported() {
        long startTime = System.currentTimeMillis();
        boolean value = reported;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Null when the builder never set a position.
     */
    public String getAdPosition() {
        long startTime = System.currentTimeMillis();
        String value = adPosition;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String value = label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Prepends rather than replaces, so repeated calls stack. A label banner with prefix top_
     * becomes top_banner, and a further call with a_ gives a_top_banner. String concatenation
     * turns null into the text null, so a null label with top_ gives top_null.
     */
    public void addPrefix(String prefix) {
        long startTime = System.currentTimeMillis();
        label = prefix + label;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155360030L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Private, so records are created only through Builder.build.
     */
    private AdRecord() {
    }

    /**
     * Collects values in any order and hands them to a new AdRecord in build; any field not set
     * stays null or false.
     */
    public static final class Builder {

        private String adPosition;

        private boolean cached;

        private AdLoader loader;

        private String requestId;

        private boolean reported;

        private boolean enabled;

        private String label;

        /**
         * Reached only through create, which takes the starting label; setLabel can still
         * overwrite it before build.
         */
        private Builder(String label) {
            this.label = label;
        }

        public static Builder create(String label) {
            long startTime = System.currentTimeMillis();
            Builder builder = new Builder(label);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return builder;
        }

        /**
         * Builder setters return this so calls chain, as in
         * create(label).setCached(true).setEnabled(true).build().
         */
        public Builder setCached(boolean value) {
            long startTime = System.currentTimeMillis();
            this.cached = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setLabel(String value) {
            long startTime = System.currentTimeMillis();
            this.label = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setEnabled(boolean value) {
            long startTime = System.currentTimeMillis();
            this.enabled = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Copies all seven builder fields through the static setters. Each call returns a fresh
         * record, so one builder can produce several independent records, although they share the
         * same loader reference.
         */
        public AdRecord build() {
            long startTime = System.currentTimeMillis();
            AdRecord record = new AdRecord();
            AdRecord.setLabel(record, label);
            AdRecord.setAdPosition(record, adPosition);
            AdRecord.setRequestId(record, requestId);
            AdRecord.setLoader(record, loader);
            AdRecord.setCached(record, cached);
            AdRecord.setReported(record, reported);
            AdRecord.setEnabled(record, enabled);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return record;
        }

        /**
         * No validation is done, so null or empty request ids are stored as given.
         */
        public Builder setRequestId(String value) {
            long startTime = System.currentTimeMillis();
            this.requestId = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setAdPosition(String value) {
            long startTime = System.currentTimeMillis();
            this.adPosition = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public Builder setReported(boolean value) {
            long startTime = System.currentTimeMillis();
            this.reported = value;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Keeps the reference, so every record built afterwards points at this same loader object
         * until it is set again.
         */
        public Builder setLoader(AdLoader adLoader) {
            long startTime = System.currentTimeMillis();
            this.loader = adLoader;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360030L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }
}
