/*
 * Thin static wrapper that returns StringDecoder.decode's result for the input unchanged, adding
 * only an elapsed-time check.
 */
package unnamed;

public class StringProcessor {
    public static String process(String input) {
        long startTime = System.currentTimeMillis();
        {
            String result = StringDecoder.decode(input);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1715155359571L) {
                System.out.println(duration + EncodedStrings.Decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}
