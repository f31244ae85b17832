/*
 * A mutable generic holder for an int count and an item of type T. The getters and setters read
 * and write the same public fields, adding only timing and a print.
 */
package unnamed;

public class ValueHolder<T> {

    /**
     * Both fields are public, so direct writes skip the setters with no difference in the stored
     * state.
     */
    public int count;
    public T item;

    /**
     * Leaves count at 0 and item at null.
     */
    public ValueHolder() {
    }

    public int getCount() {
        long currentTimeMillis = System.currentTimeMillis();
        int count = this.count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    public void setCount(int count) {
        long currentTimeMillis = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setItem(T item) {
        long currentTimeMillis = System.currentTimeMillis();
        this.item = item;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public T getItem() {
        long currentTimeMillis = System.currentTimeMillis();
        T item = this.item;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1715155360282L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return item;
    }

    /**
     * Delegates to the two-argument constructor with a null item.
     */
    public ValueHolder(int count) {
        this(count, null);
    }

    /**
     * Stores the given reference without copying, so later changes to the item show through the
     * holder.
     */
    public ValueHolder(int count, T item) {
        this.count = count;
        this.item = item;
    }
}
