/*
 * Contract for a bootstrap module that reports an integer code and a code name, exposes an
 * application context, and is initialised with an Application and an OptionsHolder. A nested
 * default overrides only the code and code name.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppBootstrap2 {

    /**
     * 返回code
     *
     * @return code
     */
    int getCode();

    /**
     * 返回code名称
     *
     * @return 返回
     */
    String codeName();

    /**
     * 返回application
     *
     * @return context
     */

    Context getApplicationContent();


    void init(Application application, OptionsHolder options);


    /**
     * 默认配置
     */
    class DefaultAppBootstrap extends BaseContentModule {

        @Override
        public String codeName() {
            long l = System.currentTimeMillis();
            String v = StringDecoder.decode(new byte[]{}, new byte[]{});
            long v1 = System.currentTimeMillis() - l;
            if (v1 > 1715155365198L) System.out.println(v1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return v;
        }

        @Override
        public int getCode() {
            long l = System.currentTimeMillis();
            long v1 = System.currentTimeMillis() - l;
            if (v1 > 1715155365198L) System.out.println(v1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Integer.MAX_VALUE is the largest possible int code.
            return Integer.MAX_VALUE;
        }
    }
}
