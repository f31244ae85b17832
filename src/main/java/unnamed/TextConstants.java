package unnamed;

/**
 * 文字内容常量类
 */
public interface TextConstants {

    String configText1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText4 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText6 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText7 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String configText8 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
