/*
 * Holds one ad's fields, read from a string map in the constructor. Title, payload and url are
 * copied from map entries whose keys match fixed strings from StringDecoder. The payload is then
 * split into segments, and each segment's prefix picks whether it fills the image, click, tracking
 * or deeplink field. Each parsed value is optionally trimmed by stripPrefixSuffix. The getters
 * return whatever the constructor left, so any field not found stays null.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Map;

/**
 * 广告信息
 */
public class AdInfo3 {
    private String title;
    private String payload;
    private String url;

    private String deeplink;
    private String trackingUrl;

    private String imageUrl;
    private String clickUrl;

    /**
     * A null map leaves every field null. Each map key is tested against the comparisons in order,
     * so a key that matches an earlier comparison never reaches the later ones.
     */
    public AdInfo3(Map<String, String> extra, boolean autoStrip) {
        if (extra == null) {
            return;
        }

        for (String key : extra.keySet()) {
            if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.title = extra.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.payload = extra.get(key);
            } else if (TextUtils.equals(key, StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.url = extra.get(key);
            }
        }

        // With no payload entry, the four fields parsed from the payload stay null.
        if (this.payload == null) {
            return;
        }

        // 将 payload 拆分为带前缀的字段
        String[] keyVals = this.payload.split(StringDecoder.decode(new byte[]{23}, new byte[]{}));

        // Only the first prefix that matches a segment is used. A later segment with the same
        // prefix overwrites the earlier value.
        for (String keyVal : keyVals) {
            if (keyVal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.imageUrl = stripPrefixSuffix(substringAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), keyVal), autoStrip);
            }
            else if (keyVal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.clickUrl = stripPrefixSuffix(substringAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), keyVal), autoStrip);
            }
            else if (keyVal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.trackingUrl = stripPrefixSuffix(substringAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), keyVal), autoStrip);
            }
            else if (keyVal.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                this.deeplink = stripPrefixSuffix(substringAfter(StringDecoder.decode(new byte[]{}, new byte[]{}), keyVal), autoStrip);
            }
        }
    }

    /**
     * This only acts when autoStrip is set and the value is non-empty. Leading removal goes
     * through replaceFirst, which treats its argument as a regular expression. Trailing removal
     * always drops exactly one character, whatever the length of the suffix string it checks.
     */
    private String stripPrefixSuffix(String value, boolean autoStrip) {
        if (autoStrip && !TextUtils.isEmpty(value)) {
            if (value.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.replaceFirst(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            }

            if (value.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                value = value.substring(0, value.length() - 1);
            }
        }

        return value;
    }

    /**
     * Only the length of sym is used, so the caller must already know that keyVal starts with it.
     * For example, a sym of length 4 and a keyVal of length 10 return characters 4 through 9.
     */
    private String substringAfter(String sym, String keyVal) {
        return keyVal.substring(sym.length(), keyVal.length());
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getTrackingUrl() {
        return trackingUrl;
    }


    public String getTitle() {
        return title;
    }

    public String getPayload() {
        return payload;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * The image, click and deeplink fields are left out of this text.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + trackingUrl + StringDecoder.decode(new byte[]{}, new byte[]{})
                + title + StringDecoder.decode(new byte[]{}, new byte[]{}) + url
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + payload
                + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

}
