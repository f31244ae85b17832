/*
 * Holds one test-match result, with fastjson annotations giving the JSON key for each field.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class TestMatchRecord {
    /**
     * 匹配标志
     */
    @JSONField(name = "isMatch")
    public int match;

    /**
     * 所有者
     */
    @JSONField(name = "owner")
    public String owner;

    /**
     * 测试名字
     */
    @JSONField(name = "testName")
    public String testName;

    @Override
    public String toString() {
        // Owner and testName are wrapped in single quotes, while match is printed bare.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + match +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + owner + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + testName + '\'' +
                '}';
    }
}
