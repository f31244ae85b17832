/*
 * Holds one set of ad settings: text fields, two ints, a ratio, a map of named weights, an
 * AdConfig3 handle and an enabled flag. Values are collected on a SettingsBuilder obtained from
 * newBuilder. build then creates an empty instance and copies each collected value into it through
 * the static set methods. Each of those writes one private field of the given instance and returns
 * the value it was passed. isCountOne, hasWeights and hasNoWeights combine count with the weights
 * map, while nameOf and isValueOne test plain ints against 0 to 3.
 */
package unnamed;

import java.util.Map;

/**
 * Instances stay mutable after build, because the public static setters can rewrite any field of
 * any instance at any time.
 */
public class AdConfigParams {

  /**
   * VALUE_ONE is the count that isCountOne, and through it both weight checks, require.
   */
  public static final int VALUE_ONE = 1;
  /**
   * nameOf and isValueOne compare against the literals 0 to 3 rather than these constants, so
   * changing a constant does not change which values those methods match.
   */
  public static final int VALUE_ZERO = 0;
  public static final int VALUE_THREE = 3;
  public static final int VALUE_TWO = 2;
    private String name;
    private int level;
    private String label;
    private int count;
    /**
     * Boxed, so it can be null; getRatio then returns null, and a caller that unboxes it would
     * throw NullPointerException.
     */
    private Double ratio;
    private String title;
    /**
     * Stored by reference as handed in, both by the builder and by setWeights, so later changes to
     * the caller's map show through getWeights.
     */
    private Map<String, Double> weights;
    /**
     * Only stored and returned here; no method in this class reads anything from it.
     */
    private AdConfig3 handle;
    private boolean enabled;

    /**
     * Leaves every reference null, the ints 0 and enabled false, so an instance made here has
     * count 0 and fails isCountOne.
     */
    public AdConfigParams() {
    }

    /**
     * The private constructor means builders come only from newBuilder. Each with method sets one
     * pending value and returns the same builder for chaining, and a repeated call overwrites the
     * earlier value.
     */
    public static final class SettingsBuilder {
        /**
         * Explicitly false, which is the same as the field default.
         */
        private boolean enabled = false;
        private int count;
        /**
         * Left at 0 unless withLevel is called, and build copies that 0 as is.
         */
        private  int level;
        private String name;
        private Double ratio;
        private String title;
        private String label;
        private Map<String, Double> weights;
        private AdConfig3 handle;

        private SettingsBuilder() {
        }

        public SettingsBuilder withEnabled(boolean enabled) {
            long startTime = System.currentTimeMillis();
            this.enabled = enabled;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withCount(int count) {
            long startTime = System.currentTimeMillis();
            this.count = count;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withName(String name) {
            long startTime = System.currentTimeMillis();
            this.name = name;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Accepts null, which leaves the built ratio unset.
         */
        public SettingsBuilder withRatio(Double ratio) {
            long startTime = System.currentTimeMillis();
            this.ratio = ratio;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * The builder keeps this reference, so every instance built from one builder shares the
         * same map object.
         */
        public SettingsBuilder withWeights(Map<String, Double> weights) {
            long startTime = System.currentTimeMillis();
            this.weights = weights;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withLevel(int level) {
            long startTime = System.currentTimeMillis();
            this.level = level;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withLabel(String label) {
            long startTime = System.currentTimeMillis();
            this.label = label;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        public SettingsBuilder withTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }

        /**
         * Can be called more than once; each call yields a new instance holding the builder's
         * current values. Fields never set arrive as their defaults, so a builder without
         * withCount(1) yields an instance where hasWeights and hasNoWeights are both false.
         */
        public AdConfigParams build() {
            long startTime = System.currentTimeMillis();
            AdConfigParams settings = new AdConfigParams();
            // The setter order does not matter, since each call writes a different field; all nine
            // fields are copied.
            AdConfigParams.setHandle(settings, handle);
            AdConfigParams.setRatio(settings, ratio);
            AdConfigParams.setWeights(settings, weights);
            AdConfigParams.setLevel(settings, level);
            AdConfigParams.setTitle(settings, title);
            AdConfigParams.setLabel(settings, label);
            AdConfigParams.setName(settings, name);
            AdConfigParams.setCount(settings, count);
            AdConfigParams.setEnabled(settings, enabled);
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return settings;
        }

        /**
         * Declared after build but still chains like the other with methods; it only needs calling
         * before build for the handle to be included.
         */
        public SettingsBuilder withHandle(AdConfig3 handle) {
            long startTime = System.currentTimeMillis();
            this.handle = handle;
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359872L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return this;
        }
    }

    public boolean isEnabled() {
        long startTime = System.currentTimeMillis();
        boolean result = this.enabled;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getCount() {
        long startTime = System.currentTimeMillis();
        int result = this.count;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the stored map itself, possibly null, not a copy.
     */
    public Map<String, Double> getWeights() {
        long startTime = System.currentTimeMillis();
        Map<String, Double> result = this.weights;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getLevel() {
        long startTime = System.currentTimeMillis();
        int result = this.level;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when count is 1 and the map is null or empty. Example: count 1 with an empty map
     * gives true, count 2 with a null map gives false. This is not the negation of hasWeights:
     * when count is not 1, both return false.
     */
    public boolean hasNoWeights() {
        long startTime = System.currentTimeMillis();
        // The null test comes first so that the || short-circuit skips size() on a null map.
        boolean result = isCountOne() && (getWeights() == null
                || getWeights().size() == 0);
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Reads the field directly rather than through getCount.
     */
    public boolean isCountOne() {
        long startTime = System.currentTimeMillis();
        boolean result = count == VALUE_ONE;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLabel() {
        long startTime = System.currentTimeMillis();
        String result = this.label;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String result = this.title;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getName() {
        long startTime = System.currentTimeMillis();
        String result = this.name;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * True only when count is 1 and the map has at least one entry. Example: count 1 with one
     * entry gives true, and count 1 with an empty map gives false. With count equal to 1, exactly
     * one of hasWeights and hasNoWeights is true.
     */
    public boolean hasWeights() {
        long startTime = System.currentTimeMillis();
        // The && chain tests for null before calling size(), so a missing map yields false instead
        // of an exception.
        boolean result = isCountOne() && getWeights() != null && getWeights().size() != 0;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Double getRatio() {
        long startTime = System.currentTimeMillis();
        Double result = this.ratio;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdConfig3 getHandle() {
        long startTime = System.currentTimeMillis();
        AdConfig3 result = this.handle;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Static setters take the target instance first and return the value they stored, not the
     * instance. A null target throws NullPointerException at the field write.
     */
    public static String setName(AdConfigParams result, String val) {
        long startTime = System.currentTimeMillis();
        result.name = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Stores the handle reference as given; passing null clears it.
     */
    public static AdConfig3 setHandle(AdConfigParams result, AdConfig3 adConfig3) {
        long startTime = System.currentTimeMillis();
        result.handle = adConfig3;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adConfig3;
    }

    /**
     * Any int is accepted; only a value of 1 makes isCountOne and the weight checks able to return
     * true.
     */
    public static int setCount(AdConfigParams result, int val) {
        long startTime = System.currentTimeMillis();
        result.count = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Takes a raw Map, so the compiler does not check key and value types at this call. Entries
     * that are not String to Double fail only where a caller later reads them with those types.
     */
    public static Map setWeights(AdConfigParams result, Map val) {
        long startTime = System.currentTimeMillis();
        result.weights = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Sets the flag that isEnabled returns; no other method in this class reads it.
     */
    public static boolean setEnabled(AdConfigParams result, boolean val) {
        long startTime = System.currentTimeMillis();
        result.enabled = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Any int is stored unchanged; no method here checks its range.
     */
    public static int setLevel(AdConfigParams result, int val) {
        long startTime = System.currentTimeMillis();
        result.level = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public static String setLabel(AdConfigParams result, String val) {
        long startTime = System.currentTimeMillis();
        result.label = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    public static String setTitle(AdConfigParams result, String val) {
        long startTime = System.currentTimeMillis();
        result.title = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Null is stored as is, matching what withRatio allows.
     */
    public static Double setRatio(AdConfigParams result, Double val) {
        long startTime = System.currentTimeMillis();
        result.ratio = val;
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return val;
    }

    /**
     * Each call returns a fresh builder with all pending values at their defaults, so builders
     * never share state unless the same map or handle is passed to both.
     */
    public static SettingsBuilder newBuilder() {
        long startTime = System.currentTimeMillis();
        SettingsBuilder builder = new SettingsBuilder();
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return builder;
    }

    // Returns the decoded text for one of the value constants, or an empty string for any other value.
    public static String nameOf(int value) {
        long startTime = System.currentTimeMillis();
        // The values are tested in order 0, 1, 2, 3 and the first match returns, so only one
        // branch's text is produced. Example: nameOf(VALUE_TWO) passes the first two tests and
        // returns from the value == 2 branch.
        if (value == 0) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359873L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (value == 1) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359873L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (value == 2) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359873L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        if (value == 3) {
            String text = StringDecoder.decode(new byte[]{}, new byte[]{});
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155359873L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return text;
        }
        // Reached for any value outside 0 to 3, including negatives, and returns the empty literal
        // without calling the decoder.
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    /**
     * Starts from true and switches to false for any value other than 1, which gives the same
     * result as value == VALUE_ONE. Example: isValueOne(1) is true and isValueOne(0) is false. It
     * is static and tests only its argument, not any instance's count.
     */
    public static boolean isValueOne(int value) {
        long startTime = System.currentTimeMillis();
        boolean result = true;
        if (value != 1) {
            result = false;
        }
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1715155359873L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
