/*
 * Keeps a process-wide table from event key strings to AdLoadTimer objects and routes named ad
 * lifecycle notifications to them. register must run first for a key. It builds a fresh timer,
 * seeds its cached time from a number embedded in the key, and stores it, replacing any earlier
 * timer under that key. Each notify method looks the key up and calls exactly one mark method on
 * the timer, and does nothing for unknown keys. getEntry hands the timer out so callers can read
 * what was recorded. Every public method times its own body and prints only above a fixed
 * threshold.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class AdEventRegistry {
    /**
     * Static and shared by every caller. Keys are compared with String.equals, so a notify call
     * must pass exactly the key text used in register.
     */
    private static Map<String, AdLoadTimer> entries = new HashMap<>();

    /**
     * The code, not name likeness, fixes which mark method each notify calls; this one calls
     * markShowStart. Keep each mapping when editing, since the fields the timer records depend on
     * it.
     */
    public static void notifyLoadStart(String event) {
        long start2 = System.currentTimeMillis();
        // A null result means the key was never registered; the call then records nothing and
        // throws nothing.
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markShowStart();
        }
        // Elapsed time covers the lookup and the mark call. Output appears only when it exceeds
        // the constant, so ordinary calls print nothing.
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markCacheFallback; unknown keys are ignored as above.
     */
    public static void notifyLoadSuccess(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markCacheFallback();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markRequestStart.
     */
    public static void notifyLoadFail(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markRequestStart();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markCacheStart.
     */
    public static void notifyShow(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markCacheStart();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markStartTime.
     */
    public static void notifyClick(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markStartTime();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void notifyDisplayEnd(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if (entry != null) {
            entry.markDisplayEnd();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the timer object stored in the table, not a copy, so changes a caller makes are seen
     * by later notify calls. Returns null when the exact key was never registered.
     */
    public static AdLoadTimer getEntry(String event) {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return entry;
    }

    /**
     * Maps to markReward.
     */
    public static  void  notifyReward(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markReward();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Maps to markLoadStart.
     */
    public static  void  notifyExpose(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markLoadStart();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markCacheMiss.
     */
    public static  void  notifyVideoStart(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markCacheMiss();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markCacheHit.
     */
    public static  void  notifySkip(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markCacheHit();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    /**
     * Maps to markFillStart.
     */
    public static  void  notifyError(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markFillStart();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markRequestEnd.
     */
    public static  void  notifyComplete(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markRequestEnd();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markCacheEnd.
     */
    public static  void  notifyTimeout(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markCacheEnd();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markDismiss.
     */
    public static  void  notifyDismiss(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markDismiss();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Must precede any notify for this key. Registering the same key again swaps in a new timer,
     * so marks made on the old one are no longer reachable through the registry.
     */
    public static  void  register(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = new AdLoadTimer();
        entry.setCachedTime(parseCacheTime(event));
        entries.put(event, entry);
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360301L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Maps to markCancel.
     */
    public static  void  notifyCancel(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markCancel();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markFetchEnd.
     */
    public static  void  notifyPause(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markFetchEnd();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps to markFetchStart.
     */
    public static  void  notifyResume(String event)
    {
        long start2 = System.currentTimeMillis();
        AdLoadTimer entry = (AdLoadTimer) entries.get(event);
        if(entry!=null){
            entry.markFetchStart();
        }
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360302L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }




    // Takes the number from the first matching token; a token that fails to parse yields 0.
    private static long parseCacheTime(String key) {
        // Stays 0 when no token carries the prefix, so a key without an embedded number registers
        // a timer with cached time 0.
        long cacheTime = 0L;
        // With the third argument false, delimiters are not returned as tokens, and runs of
        // delimiters yield no empty tokens.
        StringTokenizer tokenizer = new StringTokenizer(key,
                StringDecoder.decode(new byte[]{}, new byte[]{}), false);

        while (tokenizer.hasMoreTokens()) {
            String itemToken = tokenizer.nextToken();
            // Only the first token with the prefix is tried. The break on both success and failure
            // means any later matching token is never consulted.
            if (itemToken != null && itemToken.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace strips every occurrence of the prefix, not only the leading one. If
                    // what remains reads 300, cacheTime becomes 300. If it reads 30x, parseLong
                    // throws, the catch breaks out, and 0 is returned. A leading minus sign
                    // parses, so negative values can come through.
                    cacheTime = Long.parseLong(itemToken.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
                    break;
                } catch (Exception e) {
                    break;
                }
            }
        }

        return cacheTime;
    }
}
