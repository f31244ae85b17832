/*
 * Identifies a target ad either by a path or by an AdInfo2 target, with factory methods that set
 * one of the two. equals gives a target match priority, then equal path values, and otherwise
 * compares both fields; toString likewise prints the target first, then the path.
 */
package unnamed;

import java.util.Objects;

/**
 * <pre>
 *记录目标广告的选择器
 *</pre>
 */
public class Selector {
    public Path2 path;
    public String name;
    public AdInfo2 target;

    /**
     * Private so instances come only from ofPath or ofTarget; neither factory sets name.
     */
    private Selector() {
    }

    public static Selector ofPath(Path2 path) {
        Selector selector = new Selector();
        selector.path = path;
        return selector;
    }

    public static Selector ofTarget(AdInfo2 target) {
        Selector selector = new Selector();
        selector.target = target;
        return selector;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a Selector.
        if (o == null || getClass() != o.getClass()) return false;
        Selector selector = (Selector) o;

        // 双方都有target时只比较target；双方都有path且path的值相同时视为相等
        if (this.hasTarget() && selector.hasTarget()) {
            // Paths are ignored here: selectors with the same path but different targets are
            // unequal.
            return Objects.equals(this.target, selector.target);
        } else if (this.hasPath() && selector.hasPath() &&
                Objects.equals(this.path.value, selector.path.value)) {
            return true;
        }
        // Reached when neither rule applies, e.g. one selector has only a path and the other only
        // a target; Path2 defines no equals, so paths compare by reference here.
        return o != null &&
                getClass() == o.getClass() &&
                Objects.equals(path, selector.path) &&
                Objects.equals(target, selector.target);
    }

    @Override
    public int hashCode() {
        return Objects.hash(path, target);
    }

    public boolean hasPath() {
        return path != null;
    }

    public boolean hasTarget() {
        return target != null;
    }

    @Override
    public String toString() {
        if (hasTarget()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + target.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (hasPath()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{}) + path.value + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + target+"}";
    }

    /**
     * Plain holder whose value string is what equals compares between two path selectors.
     */
    public static class Path2 {
        public String value;
    }
}
