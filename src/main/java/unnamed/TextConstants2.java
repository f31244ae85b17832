/*
 * Holds fourteen string constants, each decoded once when the interface is first initialized. They
 * are decoded in declaration order, which differs from their numbering.
 */
package unnamed;

public interface TextConstants2 {

    /**
     * Each value is fixed after initialization, so every class that reads these constants sees the
     * same strings.
     */
    String  STR_02 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_08 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_11 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_12 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_03 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_04 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_06 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_05 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_09 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_07 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_10 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_01 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_14 = StringDecoder.decode(new byte[] {}, new byte[] {});

    String  STR_13 = StringDecoder.decode(new byte[] {}, new byte[] {});

}
