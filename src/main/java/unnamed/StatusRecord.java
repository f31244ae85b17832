/*
 * A mutable holder for ten fields: two longs, three ints, a String label, an AdPositionConfig
 * descriptor and three boolean flags, read and written through plain getters and setters. equals,
 * hashCode and toString reach every field through its getter rather than directly, so a subclass
 * that overrides a getter also changes what they compare, hash and print. equals and hashCode
 * cover the same ten fields, so records that compare equal also hash equal. canEqual lets a
 * subclass refuse equality with a plain record. Every method times its own body with
 * System.currentTimeMillis and prints the elapsed time only when it exceeds a fixed threshold.
 */
package unnamed;

public class StatusRecord {
    private long revision;
    private long offset;
    private int priority;
    private int level;
    private String label;
    /**
     * Compared and hashed through the descriptor's own equals and hashCode, so that type's
     * definitions decide whether two records match on this field.
     */
    private AdPositionConfig descriptor;
    /**
     * Declared volatile, so a value written by setRunning on one thread is visible to later
     * isRunning reads on other threads; the other fields carry no such guarantee.
     */
    private volatile boolean running;
    private boolean active;
    private boolean enabled;
    private int count;

    /**
     * Compares the fields in a fixed order: revision, offset, priority, level, running, active,
     * enabled, count, then label and descriptor. It stops at the first mismatch, so the cheaper
     * primitive checks run before the object equals calls.
     */
    @Override
    public boolean equals(Object o) {
        long start = System.currentTimeMillis();
        boolean result;
        // Each mismatch sets result to false and breaks out of this labeled block to the timing
        // check after it. An identical reference skips every field check and returns true from
        // inside the block.
        compare:
        {
            if (o != this) {
                if (!(o instanceof StatusRecord)) {
                    result = false;
                    break compare;
                }

                StatusRecord other = (StatusRecord) o;
                // Asks the other object, not this one, whether it accepts a StatusRecord. If a
                // subclass overrides canEqual to require its own type, then plain.equals(sub) and
                // sub.equals(plain) both return false, which keeps equality symmetric.
                if (!other.canEqual(this)) {
                    result = false;
                    break compare;
                }

                if (this.getRevision() != other.getRevision()) {
                    result = false;
                    break compare;
                }

                if (this.getOffset() != other.getOffset()) {
                    result = false;
                    break compare;
                }

                if (this.getPriority() != other.getPriority()) {
                    result = false;
                    break compare;
                }

                if (this.getLevel() != other.getLevel()) {
                    result = false;
                    break compare;
                }

                if (this.isRunning() != other.isRunning()) {
                    result = false;
                    break compare;
                }

                if (this.isActive() != other.isActive()) {
                    result = false;
                    break compare;
                }

                if (this.isEnabled() != other.isEnabled()) {
                    result = false;
                    break compare;
                }

                if (this.getCount() != other.getCount()) {
                    result = false;
                    break compare;
                }

                // Two null labels match each other, and a null never matches a non-null label.
                // Otherwise String.equals decides, so two distinct String instances with the same
                // characters compare equal.
                Object this$label = this.getLabel();
                Object other$label = other.getLabel();
                if (this$label == null) {
                    if (other$label != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$label.equals(other$label)) {
                    result = false;
                    break compare;
                }

                // Same null handling as the label. A non-null descriptor delegates to
                // AdPositionConfig.equals.
                Object this$descriptor = this.getDescriptor();
                Object other$descriptor = other.getDescriptor();
                if (this$descriptor == null) {
                    if (other$descriptor != null) {
                        result = false;
                        break compare;
                    }
                } else if (!this$descriptor.equals(other$descriptor)) {
                    result = false;
                    break compare;
                }

                // Reached only when all ten fields matched.
                result = true;
                // Each exit path repeats the elapsed-time check before it returns, so the timing
                // covers the whole comparison whichever branch ends it.
                long duration = System.currentTimeMillis() - start;
                if (duration > 1715155360056L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return result;
            }

            // Reached only when o is this same instance.
            result = true;
            long duration = System.currentTimeMillis() - start;
            if (duration > 1715155360056L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return result;
        }

        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return result;
    }

    /**
     * Returns true for any StatusRecord, including subclasses. It returns false for null because
     * instanceof is false for null.
     */
    public boolean canEqual(Object other) {
        long start = System.currentTimeMillis();
        boolean result = other instanceof StatusRecord;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Mixes the fields in the same order that equals compares them. It starts at 1 and multiplies
     * by 59 before each addition. Int overflow wraps silently, which is harmless for a hash value.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        int result = 1;
        long $revision = this.getRevision();
        // Folds the long into an int by XORing its high 32 bits into the low ones. For example,
        // revision 2^32 + 5 gives 1 ^ (2^32 + 5) = 2^32 + 4, which casts to the int 4.
        result = result * 59 + (int) ($revision >>> 32 ^ $revision);
        long $offset = this.getOffset();
        result = result * 59 + (int) ($offset >>> 32 ^ $offset);
        result = result * 59 + this.getPriority();
        result = result * 59 + this.getLevel();
        // Each boolean adds 79 when true and 97 when false, so flipping a single flag changes the
        // running result by 18 times the later multipliers.
        result = result * 59 + (this.isRunning() ? 79 : 97);
        result = result * 59 + (this.isActive() ? 79 : 97);
        result = result * 59 + (this.isEnabled() ? 79 : 97);
        result = result * 59 + this.getCount();
        Object $label = this.getLabel();
        // A null label adds the constant 43 instead of calling hashCode on null; the descriptor
        // below is handled the same way.
        result = result * 59 + ($label == null ? 43 : $label.hashCode());
        Object $descriptor = this.getDescriptor();
        result = result * 59 + ($descriptor == null ? 43 : $descriptor.hashCode());
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Like every accessor in this class, it returns or stores the field unchanged and validates
     * nothing. The timing block around it only affects console output, not the value.
     */
    public long getRevision() {
        long start = System.currentTimeMillis();
        long result = this.revision;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public long getOffset() {
        long start = System.currentTimeMillis();
        long result = this.offset;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getPriority() {
        long start = System.currentTimeMillis();
        int result = this.priority;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getLevel() {
        long start = System.currentTimeMillis();
        int result = this.level;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = this.label;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the stored reference itself. Changes the caller makes through it therefore show up
     * in this record's equals, hashCode and toString.
     */
    public AdPositionConfig getDescriptor() {
        long start = System.currentTimeMillis();
        AdPositionConfig result = this.descriptor;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the volatile field, so it sees the latest setRunning from any thread.
     */
    public boolean isRunning() {
        long start = System.currentTimeMillis();
        boolean result = this.running;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isActive() {
        long start = System.currentTimeMillis();
        boolean result = this.active;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = this.enabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getCount() {
        long start = System.currentTimeMillis();
        int result = this.count;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Changing any hashed field while the record is a key in a HashMap or an element of a HashSet
     * changes its hash, and the collection may then fail to find it.
     */
    public void setRevision(long revision) {
        long start = System.currentTimeMillis();
        this.revision = revision;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOffset(long offset) {
        long start = System.currentTimeMillis();
        this.offset = offset;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setPriority(int priority) {
        long start = System.currentTimeMillis();
        this.priority = priority;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setLevel(int level) {
        long start = System.currentTimeMillis();
        this.level = level;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Accepts null. equals and hashCode treat a null label as an ordinary value rather than
     * failing.
     */
    public void setLabel(String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the reference as given, with no copy, and accepts null under the same rules as the
     * label.
     */
    public void setDescriptor(AdPositionConfig descriptor) {
        long start = System.currentTimeMillis();
        this.descriptor = descriptor;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Writes the volatile field, publishing the new flag to threads that later call isRunning.
     */
    public void setRunning(boolean running) {
        long start = System.currentTimeMillis();
        this.running = running;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setActive(boolean active) {
        long start = System.currentTimeMillis();
        this.active = active;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCount(int count) {
        long start = System.currentTimeMillis();
        this.count = count;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Concatenates decoded separator strings between the field values, in the same field order
     * that equals uses. A null label or descriptor prints as "null" through string concatenation,
     * and a non-null descriptor uses its own toString.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescriptor() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isRunning() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long duration = System.currentTimeMillis() - start;
        if (duration > 1715155360056L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
