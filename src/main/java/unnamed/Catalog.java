/*
 * Holds a nested, mutable data tree and gives each level value-based equals, hashCode and
 * toString. A Catalog keeps two lists of Report; each Report keeps a list of Batch plus a title, a
 * name and a priority; each Batch keeps a list of Sample, a label list and three ints; each Sample
 * holds three ints and a double. Comparing, hashing or printing a Catalog walks the whole tree
 * top-down, because ArrayList.equals, hashCode and toString call the same method on each element
 * in order. Each method also reads System.currentTimeMillis on entry and, before returning, prints
 * a decoded message only when the elapsed time exceeds a fixed threshold.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It has no constructor of its own, so both lists start as null until a setter
 * runs, and equals, hashCode and toString all accept that null state.
 */
public class Catalog {
    public static final int SMALL_SIZE = 2;
    public static final int LARGE_SIZE = 5;
    /**
     * List reference owned jointly with whoever passed it to setEntries. Changes made through that
     * reference also change this catalog's equality and hash.
     */
    private ArrayList<Report> entries;
    /**
     * Compared and hashed before entries. The order matters only for hashCode, where swapping the
     * two lists' contents gives a different result.
     */
    private ArrayList<Report> extras;

    /**
     * Two catalogs are equal when both lists are equal element by element, with null equal only to
     * null. Each Report in the lists is compared through Report.equals, which in turn compares its
     * Batch and Sample lists, so the check descends to the leaves and returns false at the first
     * difference it finds.
     */
    @Override
    public boolean equals(Object o) {
        long l = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A null argument fails this instanceof test, so equals(null) returns false without
        // dereferencing anything.
        if (!(o instanceof Catalog)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Catalog other = (Catalog)o;
        // Asks the other object whether it accepts a Catalog. A subclass that overrides canEqual
        // to demand its own type makes equality fail in both directions, which keeps equals
        // symmetric.
        if (!other.canEqual(this)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ArrayList<Report> this$extras = this.getExtras();
        ArrayList<Report> other$extras = other.getExtras();
        // The ternary treats two null lists as equal and a null list against a non-null one as
        // unequal, in either order, without calling a method on null.
        if (this$extras == null ? other$extras != null : !this$extras.equals(other$extras)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        ArrayList<Report> this$entries = this.getEntries();
        ArrayList<Report> other$entries = other.getEntries();
        // Reached only when the extras lists already match, so a difference in entries is the last
        // reason equals can return false.
        if (this$entries == null ? other$entries != null : !this$entries.equals(other$entries)) {
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Combines the two list hashes as 1*59 + h(extras), then times 59 plus h(entries), using 43
     * for a null list. With both lists null: 59+43 = 102, then 102*59+43 = 6061. The int
     * arithmetic wraps on overflow without error. Equal catalogs always hash alike, because equals
     * compares the same two lists. Changing a list after the catalog is placed in a hash-based
     * collection can make that entry impossible to find.
     */
    @Override
    public int hashCode() {
        long l = System.currentTimeMillis();
        int n = 1;
        ArrayList<Report> $extras = this.getExtras();
        int n2 = n * 59 + ($extras == null ? 43 : $extras.hashCode());
        ArrayList<Report> $entries = this.getEntries();
        // The 59 multiplier makes the result depend on position, so catalogs whose extras and
        // entries hold swapped contents usually hash differently.
        int i = n2 * 59 + ($entries == null ? 43 : $entries.hashCode());
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return i;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Passing null is allowed and resets
     * the field to its starting state.
     */
    public void setEntries(ArrayList<Report> entries) {
        long l = System.currentTimeMillis();
        this.entries = entries;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored reference, so a caller that mutates the returned list edits this catalog
     * directly.
     */
    public ArrayList<Report> getExtras() {
        long l = System.currentTimeMillis();
        ArrayList<Report> arrayList = this.extras;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Like setEntries, it keeps the given reference, and null is accepted.
     */
    public void setExtras(ArrayList<Report> extras) {
        long l = System.currentTimeMillis();
        this.extras = extras;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Read by equals, hashCode and toString through this getter instead of the field, so a
     * subclass override of it affects all three.
     */
    public ArrayList<Report> getEntries() {
        long l = System.currentTimeMillis();
        ArrayList<Report> arrayList = this.entries;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return arrayList;
    }

    /**
     * Returns true for any Catalog or subclass instance and false for null. equals calls it on the
     * other object, not on this one.
     */
    public boolean canEqual(Object other) {
        long l = System.currentTimeMillis();
        boolean bl = other instanceof Catalog;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bl;
    }

    @Override
    public String toString() {
        long l = System.currentTimeMillis();
        // Joins decoded text fragments with extras and then entries. A null list prints as "null"
        // through string concatenation. A non-null list prints each Report through its own
        // toString, so the output recurses down through every Batch and Sample.
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getExtras() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEntries() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1715155359879L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * Leaf value of the tree. It is not final and has canEqual, so subclasses can take part in the
     * same symmetric equality scheme as Catalog. Every field defaults to zero until its setter
     * runs.
     */
    public static class Sample {
        private int count;
        private int level;
        /**
         * The only floating-point field. equals and hashCode handle it through its bit pattern
         * rather than with ==, so NaN and signed zero follow Double's own rules.
         */
        private double ratio;
        private int rank;

        /**
         * Checks type and canEqual first, then rank, count, ratio and level, returning false at
         * the first field that differs. All four are primitives, so no null handling is needed
         * past the argument itself.
         */
        @Override
        public boolean equals(Object o) {
            long l = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Sample)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Sample other = (Sample)o;
            // Same symmetry guard as Catalog.equals. Without it, a subclass instance could equal a
            // plain Sample one way but not the other.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Fields are compared in the order rank, count, ratio, level. This order only decides
            // which mismatch is reported first; the final result does not depend on it.
            if (this.getRank() != other.getRank()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0. That
            // matches doubleToLongBits in hashCode, so equal samples always hash alike.
            if (Double.compare(this.getRatio(), other.getRatio()) != 0) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getLevel() != other.getLevel()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359879L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Folds the fields into an int in the order rank, count, ratio bits, level. For example,
         * rank 1, count 2, ratio 0.0 and level 3 give 60, then 3542, then 208978, and finally
         * 12329705. Larger values wrap around silently in int arithmetic.
         */
        @Override
        public int hashCode() {
            long l = System.currentTimeMillis();
            int n = 1;
            n = n * 59 + this.getRank();
            n = n * 59 + this.getCount();
            // doubleToLongBits maps every NaN to one bit pattern, so NaN ratios hash the same, in
            // line with Double.compare in equals.
            long $ratio = Double.doubleToLongBits(this.getRatio());
            // XOR of the high and low 32-bit halves folds the 64-bit pattern into an int. 0.0
            // gives 0, while -0.0 has only the sign bit set and gives a nonzero value.
            n = n * 59 + (int)($ratio >>> 32 ^ $ratio);
            n = n * 59 + this.getLevel();
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        /**
         * Returns the raw stored value. No rounding or range check is applied anywhere in this
         * class.
         */
        public double getRatio() {
            long l = System.currentTimeMillis();
            double d = this.ratio;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return d;
        }

        public int getRank() {
            long l = System.currentTimeMillis();
            int n = this.rank;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        /**
         * Accepts any int, including negatives. There is no range rule in the shown code.
         */
        public void setRank(int rank) {
            long l = System.currentTimeMillis();
            this.rank = rank;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getLevel() {
            long l = System.currentTimeMillis();
            int n = this.level;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        /**
         * Stores NaN or infinities unchanged. equals and hashCode still treat them consistently
         * through the bit-pattern handling.
         */
        public void setRatio(double ratio) {
            long l = System.currentTimeMillis();
            this.ratio = ratio;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getCount() {
            long l = System.currentTimeMillis();
            int n = this.count;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        public void setLevel(int level) {
            long l = System.currentTimeMillis();
            this.level = level;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns true for any Sample or subclass and false for null.
         */
        public boolean canEqual(Object other) {
            long l = System.currentTimeMillis();
            boolean bl = other instanceof Sample;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return bl;
        }

        public void setCount(int count) {
            long l = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Prints rank, count, ratio and level in that order, between decoded text fragments. ratio
         * appears in Double's usual decimal form, for example 0.5 or NaN.
         */
        @Override
        public String toString() {
            long l = System.currentTimeMillis();
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRank() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRatio() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }

    /**
     * Middle level of the tree. The class is final and has no canEqual, so equals only needs the
     * instanceof check. Its ints default to 0 and its lists to null.
     */
    public static final class Batch {
        /**
         * Compared with List.equals, so labels must match in order and by String.equals. A null
         * list equals only another null list.
         */
        private List<String> labels;
        private int limit;
        /**
         * Each Sample in this list is compared and hashed through Sample's own equals and
         * hashCode.
         */
        private ArrayList<Sample> samples;
        private int offset;
        private int version;

        /**
         * Offset, limit and version take any int. None of the shown code checks how they relate to
         * each other or to the list sizes.
         */
        public void setOffset(int offset) {
            long l = System.currentTimeMillis();
            this.offset = offset;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Compares version, limit and offset first and only then the two lists, so a differing int
         * returns false without walking any list. Null lists are equal only to null lists.
         */
        @Override
        public boolean equals(Object o) {
            long l = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Subclasses cannot exist because the class is final, so this instanceof test alone
            // ensures the other object has the same fields.
            if (!(o instanceof Batch)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Batch other = (Batch)o;
            if (this.getVersion() != other.getVersion()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getLimit() != other.getLimit()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (this.getOffset() != other.getOffset()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // ArrayList.equals compares sizes and then each pair of Samples in order. Two batches
            // that hold the same samples in a different order are therefore unequal.
            ArrayList<Sample> this$samples = this.getSamples();
            ArrayList<Sample> other$samples = other.getSamples();
            if (this$samples == null ? other$samples != null : !this$samples.equals(other$samples)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // The last field checked. Reaching the final return means all five fields matched.
            List<String> this$labels = this.getLabels();
            List<String> other$labels = other.getLabels();
            if (this$labels == null ? other$labels != null : !this$labels.equals(other$labels)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Hashes version, limit, offset, then the samples and labels lists, each step as n*59 plus
         * the next value, with 43 standing for a null list. With all ints 0 and both lists null:
         * 59, 3481, 205379, then 205379*59+43 = 12117404, then 12117404*59+43, which wraps in int.
         */
        @Override
        public int hashCode() {
            long l = System.currentTimeMillis();
            int n = 1;
            n = n * 59 + this.getVersion();
            n = n * 59 + this.getLimit();
            n = n * 59 + this.getOffset();
            ArrayList<Sample> $samples = this.getSamples();
            // ArrayList.hashCode combines each Sample's hashCode in order, so a change inside any
            // sample changes this batch's hash.
            n = n * 59 + ($samples == null ? 43 : $samples.hashCode());
            List<String> $labels = this.getLabels();
            int i = n * 59 + ($labels == null ? 43 : $labels.hashCode());
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        /**
         * Returns the stored int as it is. Like the other getters, it is what equals, hashCode and
         * toString read instead of the field.
         */
        public int getOffset() {
            long l = System.currentTimeMillis();
            int n = this.offset;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        /**
         * Returns the stored list itself. A caller can mutate it and so change this batch's
         * equality and hash.
         */
        public List<String> getLabels() {
            long l = System.currentTimeMillis();
            List<String> list = this.labels;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return list;
        }

        public void setVersion(int version) {
            long l = System.currentTimeMillis();
            this.version = version;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getLimit() {
            long l = System.currentTimeMillis();
            int n = this.limit;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        public void setLimit(int limit) {
            long l = System.currentTimeMillis();
            this.limit = limit;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Same sharing as getLabels: the returned list is the one this batch compares and hashes.
         */
        public ArrayList<Sample> getSamples() {
            long l = System.currentTimeMillis();
            ArrayList<Sample> arrayList = this.samples;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }

        /**
         * Keeps the caller's reference. A list shared between two batches makes their sample
         * changes show up in both.
         */
        public void setSamples(ArrayList<Sample> samples) {
            long l = System.currentTimeMillis();
            this.samples = samples;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getVersion() {
            long l = System.currentTimeMillis();
            int n = this.version;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        /**
         * Takes any List implementation, including an immutable one or null, and stores it
         * unchanged.
         */
        public void setLabels(List<String> labels) {
            long l = System.currentTimeMillis();
            this.labels = labels;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public String toString() {
            long l = System.currentTimeMillis();
            // Prints version, limit, offset, samples and labels in that order. The samples list
            // prints each Sample through Sample.toString, and a null list prints as "null".
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getVersion() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLimit() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOffset() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSamples() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabels() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }

    /**
     * Level between Catalog and Batch. It is final with no canEqual, so equality relies only on
     * the instanceof check.
     */
    public static final class Report {
        private String title;
        private String name;
        private int priority;
        /**
         * Each Batch in this list is compared and hashed through Batch's own methods, which reach
         * down into its samples.
         */
        private ArrayList<Batch> batches;

        /**
         * Compares priority first, then batches, title and name, and returns false at the first
         * difference. Null title, name or batches are equal only to null in the same field.
         */
        @Override
        public boolean equals(Object o) {
            long l = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Report)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Report other = (Report)o;
            // The primitive check runs before the list comparison, so reports with different
            // priorities are rejected without walking their batches.
            if (this.getPriority() != other.getPriority()) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // This comparison can descend through every Batch and Sample, so it is the costly step
            // for large reports.
            ArrayList<Batch> this$batches = this.getBatches();
            ArrayList<Batch> other$batches = other.getBatches();
            if (this$batches == null ? other$batches != null : !this$batches.equals(other$batches)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // String.equals is case-sensitive, so titles differing only in letter case make the
            // reports unequal.
            String this$title = this.getTitle();
            String other$title = other.getTitle();
            if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String this$name = this.getName();
            String other$name = other.getName();
            if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
                long elapsed = System.currentTimeMillis() - l;
                if (elapsed > 1715155359878L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Hashes priority, batches, title and name in the same order that equals compares them,
         * using 43 for any null reference. With priority 0 and all references null: 59, 3524,
         * 207959, then 207959*59+43, which overflows int and wraps.
         */
        @Override
        public int hashCode() {
            long l = System.currentTimeMillis();
            int n = 1;
            // The first step starts from n = 1, so a report with priority 0 still contributes 59
            // here rather than 0.
            n = n * 59 + this.getPriority();
            ArrayList<Batch> $batches = this.getBatches();
            n = n * 59 + ($batches == null ? 43 : $batches.hashCode());
            String $title = this.getTitle();
            n = n * 59 + ($title == null ? 43 : $title.hashCode());
            String $name = this.getName();
            int i = n * 59 + ($name == null ? 43 : $name.hashCode());
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        /**
         * Keeps the given list reference, and null is accepted. Later edits to that list change
         * this report's equality and hash.
         */
        public void setBatches(ArrayList<Batch> batches) {
            long l = System.currentTimeMillis();
            this.batches = batches;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getPriority() {
            long l = System.currentTimeMillis();
            int n = this.priority;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return n;
        }

        public void setPriority(int priority) {
            long l = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getName() {
            long l = System.currentTimeMillis();
            String string = this.name;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        public String getTitle() {
            long l = System.currentTimeMillis();
            String string = this.title;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }

        public void setName(String name) {
            long l = System.currentTimeMillis();
            this.name = name;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Returns the stored list, so callers can add or remove batches in place without going
         * through setBatches.
         */
        public ArrayList<Batch> getBatches() {
            long l = System.currentTimeMillis();
            ArrayList<Batch> arrayList = this.batches;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return arrayList;
        }

        public void setTitle(String title) {
            long l = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359878L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Prints batches first, then title, priority and name, between decoded text fragments.
         * This is a different order from the one equals and hashCode use.
         */
        @Override
        public String toString() {
            long l = System.currentTimeMillis();
            // Printing the batches list calls Batch.toString and then Sample.toString for every
            // element, so one report can print a long nested string.
            String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getBatches() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPriority() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - l;
            if (elapsed > 1715155359879L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
    }
}
