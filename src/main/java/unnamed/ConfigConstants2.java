/*
 * Shares one decoded text value and three integer codes as interface constants.
 */
package unnamed;

public interface ConfigConstants2 {

    String  CONFIG_TEXT = StringDecoder.decode(new byte[] {}, new byte[] {});

    int     CODE_C      = 1080;

    int     CODE_A      = 1090;

    int     CODE_B      = 1090;

}
