/*
 * Stores the privacy text for one category, working in the background. It reads a JSON array of
 * PrivacyConfigBean entries from an app asset and takes the first entry whose categoryIn equals
 * the given category. It then formats that entry's categoryOut and content into one string and
 * writes it to an MMKV store. The call returns at once; the write happens later on the background
 * executor.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigCache {

    public static void cachePrivacyCategory(String categoryIn) {
        long j, jCurrentTimeMillis = System.currentTimeMillis();
        // Nothing is scheduled when the user is logged out or when the category is null or empty.
        if (PrivacyState.getInstance().isLoggedOut() || TextUtils.isEmpty(categoryIn)) {
            j = System.currentTimeMillis() - jCurrentTimeMillis;
            if (j > 1715155360181L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        BackgroundExecutor.runInBackground(() -> {
            long taskElapsed, taskStart = System.currentTimeMillis();
            String configJson = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A missing asset (null text) stores nothing and leaves any earlier stored value in
            // place.
            if (configJson != null) {
                try {
                    List<PrivacyConfigBean> configBeans = JSON.parseArray(configJson, PrivacyConfigBean.class);
                    for (PrivacyConfigBean config : configBeans) {
                        // Null entries are skipped. Calling equals on categoryIn, which is known
                        // to be non-empty here, keeps a null config.categoryIn from throwing. If
                        // no entry matches, nothing is written.
                        if (config != null && categoryIn.equals(config.categoryIn)) {
                            String text = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), config.categoryOut, config.content);
                            MmkvProvider2.openMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .encode(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                            // only the first matching entry is stored
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any parse or storage failure is printed and dropped, so the caller is never
                    // told about it.
                    e.printStackTrace();
                }
            }

            taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1715155360181L) System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        });

        j = System.currentTimeMillis() - jCurrentTimeMillis;
        if (j > 1715155360181L) System.out.println(j + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
