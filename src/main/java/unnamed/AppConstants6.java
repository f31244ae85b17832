/*
 * Groups fixed values into three nested interfaces: seven string keys and one label text, each
 * produced by StringDecoder.decode when its interface is first initialized, plus three integer
 * state codes.
 */
package unnamed;

/**
 * 应用常量定义类
 * 集中管理应用中使用的各种常量值
 */
public interface AppConstants6 {

    /**
     * 键值常量
     */
    interface KeyConstants {

        /**
         * Interface fields are implicitly static and final, so each decode call runs once, at
         * initialization of KeyConstants, and the result is shared.
         */
        String keyOne = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyTwo = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyThree = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyFour = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keyFive = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySix = StringDecoder.decode(new byte[]{}, new byte[]{});

        String keySeven = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 文本常量
     */
    interface TextConstants {

        String labelText = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * 整数常量
     */
    interface IntConstants {

        /**
         * The three states are distinct small integers and are compared by value.
         */
        int STATE_IDLE = 0;

        int STATE_ACTIVE = 1;

        int STATE_PAUSED = 2;
    }

}
