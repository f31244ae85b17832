package unnamed;

import com.alibaba.fastjson.JSON;

/** Turns a loaded SDK config into JSON for logs. */
public final class StrategyParser {

    private StrategyParser() {
    }

    public static String serialize(Catalog holder) {
        return holder == null ? "null" : JSON.toJSONString(holder);
    }
}
