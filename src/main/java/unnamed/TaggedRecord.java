/*
 * Holds one mutable record of five values (timestamp, label, tag, weight, key), set and read
 * through plain accessors, with value-based equals and hashCode over all five. equals and hashCode
 * both read through the getters and visit the fields in the same order, so equal records always
 * hash alike. canEqual lets equals confirm that the other side also accepts this type. Each method
 * takes a start time with System.currentTimeMillis and, before returning, prints the elapsed time
 * plus a decoded suffix only when it exceeds a fixed threshold. No constructor is declared, so a
 * new record starts with zeros and nulls.
 */
package unnamed;

public class TaggedRecord {
    /**
     * Stays 0 until setTimestamp is called; equals compares it with != and hashCode folds its two
     * 32-bit halves together.
     */
    private long timestamp;
    private String label;
    private String tag;
    /**
     * Compared with Double.compare rather than ==, so two NaN weights are equal while 0.0 and -0.0
     * are not.
     */
    private double weight;
    /**
     * Nullable, like label and tag; a null key only equals another null key and contributes 43 to
     * the hash.
     */
    private String key;

    public void setLabel(String label) {
        long start;
        start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
    @Override
    public boolean equals(Object o) {
        long start;
        start = System.currentTimeMillis();

        // Identity shortcut: a record always equals itself without reading any field.
        if (o == this) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here.
        if (!(o instanceof TaggedRecord)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        TaggedRecord other = (TaggedRecord) o;
        // Calling canEqual on the other object keeps equals symmetric if a subclass overrides
        // canEqual to reject plain TaggedRecord instances.
        if (!other.canEqual((Object) this)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        // Primitive fields are checked before the strings; Double.compare matches hashCode's use
        // of doubleToLongBits, so NaN weights agree in both.
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        if (this.getTimestamp() != other.getTimestamp()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        Object this$key = this.getKey();
        Object other$key = other.getKey();
        // Null-safe check: both null counts as equal, exactly one null as unequal, otherwise
        // String.equals decides; label and tag below follow the same pattern.
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        Object this$label = this.getLabel();
        Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        Object this$tag = this.getTag();
        Object other$tag = other.getTag();
        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360082L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return true;
    }

    /**
     * Starts from 1 and, for each field in equals order, multiplies by 59 and adds that field's
     * hash. With every field at its default (weight 0.0, timestamp 0, three nulls) the running
     * value goes 59, 3481, 205422, 12119941, 715076562, then wraps on the last step.
     */
    @Override
    public int hashCode() {
        long start;
        start = System.currentTimeMillis();
        int PRIME = 59;
        int result = 1;
        long $weight = Double.doubleToLongBits(this.getWeight());
        // >>> binds tighter than ^, so this is (w >>> 32) ^ w: the high 32 bits are folded into
        // the low ones before the int cast keeps only the low half.
        result = result * PRIME + (int) ($weight >>> 32 ^ $weight);
        long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        Object $key = this.getKey();
        // 43 replaces a null reference's hash, so a null field still shifts the result.
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        Object $tag = this.getTag();

        // Java int arithmetic wraps silently: in the default example 715076562 * 59 + 43 exceeds
        // int range and comes out as -760155759.
        int hash = result * PRIME + ($tag == null ? 43 : $tag.hashCode());

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return hash;
    }

    /**
     * Every setter changes a field that hashCode reads, so a record must not be changed while it
     * is in a HashSet or is a HashMap key, or lookups will miss it.
     */
    public void setTimestamp(long timestamp) {
        long start;
        start = System.currentTimeMillis();
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public String getLabel() {
        long start;
        start = System.currentTimeMillis();
        String value = this.label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    public double getWeight() {
        long start;
        start = System.currentTimeMillis();
        double value = this.weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    public long getTimestamp() {
        long start;
        start = System.currentTimeMillis();
        long value = this.timestamp;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    public String getTag() {
        long start;
        start = System.currentTimeMillis();
        String value = this.tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    public void setTag(String tag) {
        long start;
        start = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    public String getKey() {
        long start;
        start = System.currentTimeMillis();
        String value = this.key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return value;
    }

    public void setKey(String key) {
        long start;
        start = System.currentTimeMillis();
        this.key = key;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Public so subclasses can narrow which objects they equal; equals calls it on the other
     * object, not on this one.
     */
    public boolean canEqual(Object other) {
        long start;
        start = System.currentTimeMillis();
        boolean result = other instanceof TaggedRecord;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return result;
    }

    public void setWeight(double weight) {
        long start;
        start = System.currentTimeMillis();
        this.weight = weight;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Joins key, label, weight, tag and timestamp, in that order, between decoded separators;
     * numbers use Java's default string conversion and null fields appear as "null".
     */
    @Override
    public String toString() {
        long start;
        start = System.currentTimeMillis();
        String text = StringDecoder.decode(new byte[]{},new byte[]{}) + this.getKey()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + this.getLabel()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + this.getWeight()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + this.getTag()
                + StringDecoder.decode(new byte[]{},new byte[]{}) + this.getTimestamp()
                + StringDecoder.decode(new byte[]{},new byte[]{});
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360082L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
        return text;
    }
}
