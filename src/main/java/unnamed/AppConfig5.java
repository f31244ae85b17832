/*
 * Compile-time application constants: a debug flag fixed to false, three strings decoded once at
 * class initialization, and request code 3001.
 */
package unnamed;

/**
 * 应用程序配置类
 */
public final class AppConfig5 {
    /** 调试模式开关 */
    public static final boolean DEBUG = false;
    public static final String PRIMARY_SETTING = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_SETTING = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String TERTIARY_SETTING = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** 请求码 */
    public static final int REQUEST_CODE = 3001;
}
