/*
 * Wraps an AdLoader so loaders can be ordered by price. compareTo casts its argument and defers to
 * compareByPrice, which puts higher ecpm first and breaks ties by the loaders' hash codes.
 * toString builds a label from the loader's source name, position id, ad type, source info name
 * and priority.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class PriceComparableLoader implements Comparable {

    /**
     * The only state. Because it is final, each wrapper compares the same loader for its whole
     * life.
     */
    public final AdLoader adLoader;

    @Override
    public int compareTo(Object obj) {
        long startNano = java.lang.System.currentTimeMillis();
        // Comparing against anything other than a PriceComparableLoader throws ClassCastException
        // at this cast.
        int comparePriceResult = compareByPrice((PriceComparableLoader) obj);

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360039L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return comparePriceResult;
    }


    // Higher ecpm sorts first; equal prices never compare as equal
    public int compareByPrice(PriceComparableLoader priceComparableLoader) {
        int result;
        long startNano = java.lang.System.currentTimeMillis();
        // Reference equality, not price: the same loader wrapped twice compares as 0.
        if (this.adLoader == priceComparableLoader.adLoader) {
            result = 0;

            long endNano = java.lang.System.currentTimeMillis();
            if (endNano - startNano > 1715155360039L) {
                System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        double ecpm = this.adLoader.getEcpm();
        double otherEcpm = priceComparableLoader.adLoader.getEcpm();
        // Inverted relative to natural order. For example, ecpm 3.0 against 1.5 gives -1, so the
        // 3.0 loader comes first in an ascending sort.
        if (ecpm > otherEcpm) {
            result = -1;

            long endNano = java.lang.System.currentTimeMillis();
            if (endNano - startNano > 1715155360039L) {
                System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else if (ecpm < otherEcpm) {
            result = 1;

            long endNano = java.lang.System.currentTimeMillis();
            if (endNano - startNano > 1715155360039L) {
                System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Equal prices fall through to hash codes, giving distinct loaders a definite order.
            // If either ecpm is NaN, both comparisons above are false and this branch also
            // decides. Two different loaders with equal hash codes return 0.
            result = Integer.compare(this.adLoader.hashCode(), priceComparableLoader.adLoader.hashCode());

            long endNano = java.lang.System.currentTimeMillis();
            if (endNano - startNano > 1715155360039L) {
                System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        return result;
    }


    @Override
    public String toString() {
        long startNano = java.lang.System.currentTimeMillis();
        // getSourceInfo() is dereferenced directly, so the loader must return non-null source info
        // here.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adLoader.getSourceName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adLoader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adLoader.getAdType() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adLoader.getSourceInfo().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adLoader.getPriority() + "}";

        long endNano = java.lang.System.currentTimeMillis();
        if (endNano - startNano > 1715155360039L) {
            System.out.println(endNano - startNano + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    public PriceComparableLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
