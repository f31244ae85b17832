/*
 * Merges query parameters into an ad URL. Each key the URL already holds with a non-empty value
 * has that value rewritten in the string itself. Keys that are absent or empty are collected and
 * then appended through Uri.Builder, so they come after the rewrites.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class UrlParamMerger {

    /**
     * 替换url中参数值
     */
    private static String replaceParamValue(String adUrl, String key, String value) {
        long token = System.currentTimeMillis();
        if (!TextUtils.isEmpty(adUrl) && !TextUtils.isEmpty(key)) {
            String tmp = StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{});
            String tmp1 = key + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
            // String.replaceAll treats the built key text as a regular expression and the built
            // replacement as a replacement pattern, so special characters in key or value follow
            // those rules.
            adUrl = adUrl.replaceAll(tmp, tmp1);
        }
        long after = System.currentTimeMillis();
        long original = 1715155360101l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUrl;
    }

    /**
     * 将一些必要的param回传给url
     *
     * @param adUrl        需要添加param的url
     * @param needMergeMap 需要添加的param
     * @return 添加param后的url
     */
    public static String appendParams(String adUrl, Map<String, String> needMergeMap) {
        long token = System.currentTimeMillis();
        // Parsed once for lookups only; later rewrites change adUrl but not this Uri.
        Uri uri = Uri.parse(adUrl);
        Map<String, String> tmpMap = new HashMap<>();
        for (Map.Entry<String, String> entry : needMergeMap.entrySet()) {
            String key = entry.getKey();
            // A key present with an empty value counts as missing, so "a=" in the URL leads to a
            // second a being appended rather than a rewrite.
            if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                tmpMap.put(key, entry.getValue());
            } else {
                // For example, with the URL ending "?a=1" and the map {a:2, b:3}, a is rewritten
                // here and b is queued in tmpMap.
                adUrl = replaceParamValue(adUrl, key, entry.getValue());
            }
        }
        // An empty map, or one with only present keys, skips the builder and returns the string
        // after any rewrites.
        if (tmpMap.size() > 0) {
            // Parsed again so the appended parameters build on the rewritten string, not on the
            // original Uri.
            uri = Uri.parse(adUrl);
            Uri.Builder builder = uri.buildUpon();
            for (Map.Entry<String, String> entry : tmpMap.entrySet()) {
                // The HashMap gives no fixed order, so appended parameters may appear in any
                // order; the builder encodes each key and value.
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            adUrl = builder.toString();
        }
        long after = System.currentTimeMillis();
        long original = 1715155360101l;
        if ((after - token) > original) {
            System.out.println((after - token) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adUrl;
    }
}
