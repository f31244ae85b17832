/*
 * Opens MMKV stores whose IDs carry a prefix derived from the current process name, so one logical
 * ID can map to a different store depending on the process. The prefix is worked out once, on the
 * first getMmkv call, and then reused from a static field.
 */
package unnamed;

import com.blankj.utilcode.util.ProcessUtils;
import com.tencent.mmkv.MMKV;

public class MmkvStore2 {
    private static String processSuffix;
    public static MMKV getMmkv(String id) {
        long start2 = System.currentTimeMillis();
        // Must run before the concatenation below. With processSuffix still null, string
        // concatenation would build an ID beginning with the text null.
        initProcessSuffix();
        MMKV mmkv = MMKV.mmkvWithID(processSuffix+id);
        long elapsed = System.currentTimeMillis() - start2;
        if (elapsed > 1715155360314L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return mmkv;
    }
    private static void initProcessSuffix() {
        long start2 = System.currentTimeMillis();
        if (processSuffix != null) {
            long elapsed = System.currentTimeMillis() - start2;
            if (elapsed > 1715155360314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            String pn = ProcessUtils.getCurrentProcessName();
            // A process name without the marker gets an empty suffix, which leaves the ID
            // unchanged. Otherwise replaceAll treats its first argument as a regular expression,
            // not literal text.
            if (!pn.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                processSuffix = "";
            } else {
                processSuffix = pn.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}))
                        + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            long elapsed = System.currentTimeMillis() - start2;
            if (elapsed > 1715155360314L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
