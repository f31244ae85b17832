/*
 * Collects shared constants: two strings built by StringDecoder.decode when the interface
 * initializes, and five consecutive negative error codes from -11110001 to -11110005.
 */
package unnamed;

public interface AdConstants {
    interface ContentText {
        String CONTENT_TEXT = StringDecoder.decode(
            new byte[] {},
            new byte[] {}
        );
    }

    String TEXT = StringDecoder.decode(
        new byte[] {},
        new byte[] {}
    );

    // 错误码
    interface ErrorCodes {
        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }
}
