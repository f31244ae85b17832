/*
 * Holds shared UI texts and load-state codes as interface constants, grouped into nested
 * interfaces for prompts, messages, buttons and status codes. Each text is built by
 * StringDecoder.decode once, when its nested interface is first initialized.
 */
package unnamed;

public interface AppTexts{
    interface PromptTexts{
        String prompt1 = StringDecoder.decode(new byte[]{},new byte[]{});
        String prompt2 = StringDecoder.decode(new byte[]{},new byte[]{});
        String prompt3 = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    interface MessageTexts{
        String message1 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message2 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message3 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message4 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message5 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message6 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message7 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message8 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message9 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message10 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message11 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message12 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message13 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message14 = StringDecoder.decode(new byte[]{},new byte[]{});
        String message15 = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    interface ButtonTexts{
        String button1 = StringDecoder.decode(new byte[]{},new byte[]{});
        String button2 = StringDecoder.decode(new byte[]{},new byte[]{});
        String button3 = StringDecoder.decode(new byte[]{},new byte[]{});
    }

    /**
     * These plain int constants are compile-time constants, so their values are copied into the
     * calling code, and changing one means recompiling every user. The four codes are distinct,
     * run from 1 to 4 and are listed out of numeric order, so compare them by name, not by
     * position.
     */
    interface StatusCodes{
        int STATE_FAILED = 2;
        int STATE_HIDDEN = 4;
        int STATE_END = 3;
        int STATE_LOADING = 1;
    }
}
