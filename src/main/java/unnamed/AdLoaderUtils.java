/*
 * Detects a cycle in a chain of AdLoader objects linked through getNextLoader, with a slow pointer
 * moving one link and a fast pointer moving two per step. On a cycle it returns a pair whose first
 * loader links directly to the second inside the loop; a chain that ends returns null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderUtils {
    public static AdLoader[] findCycleLoaders(AdLoader current) {
        long startTime = System.currentTimeMillis();
        try {
            // 边界检查：列表为空或只有一个元素时无环
            if (current == null || current.getNextLoader() == null) {
                return null;
            }
            // 快指针（fast）：每次移动两步
            // 慢指针（slow）：每次移动一步，previous 为慢指针的前一个节点
            AdLoader previous = current;
            AdLoader slow = current.getNextLoader();
            AdLoader fast = current.getNextLoader().getNextLoader();
            // 检测是否存在环
            while (fast != null && fast.getNextLoader() != null) {
                // 发现环，fast指针和slow指针相遇
                if (fast.getNextLoader() == slow || fast == slow) {
                    // Either way result[0].getNextLoader() is result[1]; e.g. A->B->C->A gives
                    // slow B, fast C, then slow C, fast B, and since B links to C it returns {B,
                    // C}.
                    if (fast.getNextLoader() == slow) {
                        return new AdLoader[]{fast, slow};
                    } else {
                        return new AdLoader[]{previous, slow};
                    }
                }
                previous = slow;
                slow = slow.getNextLoader();
                fast = fast.getNextLoader().getNextLoader();
            }
            // Fast reached the end of the chain, so no cycle exists.
            return null;
        } finally {
            long executionTime = System.currentTimeMillis() - startTime;
            if (executionTime > 1715155360193L) {
                System.out.println(executionTime + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
        }
    }
}
