/*
 * Maps an ad loader's source id to a cached AdInstance whose priority comes from the current
 * strategy config. resolve compares the id against four fixed strings, each paired with one slot
 * policy, and falls back to SlotPolicyOne for any other id. Whichever branch is taken builds its
 * instance once and stores it in the matching field, so later calls return the same object. Each
 * policy creates a TimedChannelAd and sets a priority read by its own getPriority from one field
 * of WaterfallParallelConfig, or DEFAULT_PRIORITY when that section is absent. The cached fields
 * belong to one selector instance, so two selectors build separate instances.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSourceSelector {
    /**
     * Cache for the fallback instance; it is created with a fixed id rather than the caller's id,
     * so every unmatched source id shares this one object.
     */
    private AdInstance policyOne;
    private AdInstance policyFour;
    private AdInstance policyTwo;
    private AdInstance policyThree;
    private AdInstance policyFive;

    /**
     * Template for the five policies: create is shared, and each subclass supplies only
     * getPriority, which create calls once for each new instance.
     */
    public static abstract class BaseSlotPolicy implements AdInstanceFactory {
        /**
         * Used whenever getConfigItem returns null, that is when there is no strategy config or no
         * waterfall-parallel section in it.
         */
        public static final int DEFAULT_PRIORITY = 1;

        /**
         * A private constructor means only classes nested in AdSourceSelector can extend this base
         * or create the policies.
         */
        private BaseSlotPolicy() {}

        @Override
        public AdInstance create(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // The priority is read from config once, when the instance is created, and set on it;
            // because resolve caches the result, later config changes do not reach an instance
            // that is already built.
            AdInstance source = new TimedChannelAd(adType);
            int priority = getPriority(adType);
            source.setPriority(priority);
            AppLog.logDebug(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) 
                            + adType + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + priority
            );
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360048L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return source;
        }

        
        /**
         * Returns the waterfall-parallel section of the current config, or null when either the
         * config or that section is missing; each getPriority treats null as the signal to use
         * DEFAULT_PRIORITY.
         */
        public AdStrategyConfig.WaterfallParallelConfig getConfigItem() {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            AdStrategyConfig config = BidConfigProvider.getConfig();
            if (config != null) {
                AdStrategyConfig.WaterfallParallelConfig item = config.waterfallParallelConfig;
                if (item != null) {
                    /*耗时, Consumed, Time taken, Duration, Timing*/
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1715155360048L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return item;
                }
            }
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1715155360048L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    
    public static final class SlotPolicyOne extends BaseSlotPolicy {
        private SlotPolicyOne() {}

        @Override
        public int getPriority(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // With a config whose slotOnePriority is 3 this returns 3; with no config, or no
            // waterfall-parallel section, it returns DEFAULT_PRIORITY, which is 1.
            int priority = getConfigItem() != null ? getConfigItem().slotOnePriority : DEFAULT_PRIORITY;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360048L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    
    public static final class SlotPolicyTwo extends BaseSlotPolicy {
        private SlotPolicyTwo() {}

        @Override
        public int getPriority(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // Same rule as SlotPolicyOne, but reads slotTwoPriority from the config section.
            int priority = getConfigItem() != null ? getConfigItem().slotTwoPriority : DEFAULT_PRIORITY;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    
    public static final class SlotPolicyThree extends BaseSlotPolicy {
        private SlotPolicyThree() {}

        @Override
        public int getPriority(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // Reads slotThreePriority, falling back to 1 when the section is missing.
            int priority = getConfigItem() != null ? getConfigItem().slotThreePriority : DEFAULT_PRIORITY;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360048L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    
    public static final class SlotPolicyFour extends BaseSlotPolicy {
        private SlotPolicyFour() {}

        @Override
        public int getPriority(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // Reads slotFourPriority, falling back to 1 when the section is missing.
            int priority = getConfigItem() != null ? getConfigItem().slotFourPriority : DEFAULT_PRIORITY;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    
    public static final class SlotPolicyFive extends BaseSlotPolicy {
        private SlotPolicyFive() {}

        @Override
        public int getPriority(String adType) {
            /*开始时间*/
            long startTime = System.currentTimeMillis();
            // Reads slotFivePriority, falling back to 1 when the section is missing.
            int priority = getConfigItem() != null ? getConfigItem().slotFivePriority : DEFAULT_PRIORITY;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360048L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return priority;
        }
    }

    
    /* Lazily builds and caches one instance per known source id; any other id uses the default policy. */
    public AdInstance resolve(AdLoader adConfig) {
        /*开始时间*/
        long startTime = System.currentTimeMillis();
        // The ad source is dereferenced without a check, so a loader whose getAdSource returns
        // null makes this line throw NullPointerException.
        String adId = adConfig.getAdSource().getSourceId();
        // The constant is the receiver of equals, so a null source id does not throw here; it
        // fails every comparison and ends at the default policy.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            // Built only on the first matching call; create receives the caller's id, which equals
            // the constant here, so the cached instance carries that id.
            if (policyFive == null) {
                policyFive = new SlotPolicyFive().create(adId);
            }
            AdInstance result = policyFive;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155360049L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        // The branches are tried in order five, four, two, three, and the first match returns at
        // once, so if two constants were equal the later branch would not be reached.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            if (policyFour == null) {
                policyFour = new SlotPolicyFour().create(adId);
            }
            AdInstance result2 = policyFour;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed2 = System.currentTimeMillis() - startTime;
            if (elapsed2 > 1715155360049L) {
                System.out.println(elapsed2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result2;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            if (policyTwo == null) {
                policyTwo = new SlotPolicyTwo().create(adId);
            }
            AdInstance result3 = policyTwo;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed3 = System.currentTimeMillis() - startTime;
            if (elapsed3 > 1715155360049L) {
                System.out.println(elapsed3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result3;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adId)) {
            if (policyThree == null) {
                policyThree = new SlotPolicyThree().create(adId);
            }
            AdInstance result4 = policyThree;
            /*耗时, Consumed, Time taken, Duration, Timing*/
            long elapsed4 = System.currentTimeMillis() - startTime;
            if (elapsed4 > 1715155360049L) {
                System.out.println(elapsed4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result4;
        }
        // Reached for every id not matched above, including null; the fallback instance is created
        // at most once per selector.
        if (policyOne == null) {
            policyOne = new SlotPolicyOne().create(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        AdInstance result5 = policyOne;
        /*耗时, Consumed, Time taken, Duration, Timing*/
        long elapsed5 = System.currentTimeMillis() - startTime;
        if (elapsed5 > 1715155360049L) {
            System.out.println(elapsed5 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result5;
    }
}
