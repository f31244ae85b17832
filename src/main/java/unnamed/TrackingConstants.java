package unnamed;

/**
 * 页面埋点常量定义类
 * 统一管理埋点ID和相关常量
 */
public interface TrackingConstants {
    /**
     * 事件ID相关常量
     */
    interface EventIds {
        /**
         * 埋点标签
         */
        String EVENT_TAG = StringDecoder.decode(new byte[]{},
                new byte[]{});
        
        /**
         * 埋点事件ID基础值
         */
        int EVENT_CODE_BASE = Integer.parseInt(StringDecoder.decode(new byte[]{},
                new byte[]{})) + 100000;
    }
}
