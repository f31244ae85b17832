/*
 * Implements ProgressListener with four callbacks that share one body. Each reads the system clock
 * twice in a row, takes the difference in milliseconds, and prints that difference plus a decoded
 * suffix to standard output only when it exceeds a fixed threshold. No callback reads its argument
 * or keeps any state, so the calls may arrive in any order and from any thread.
 */
package unnamed;

public class LoggingProgressListener implements ProgressListener {

    @Override
    public void onWarning(String warningMessage) {
        // The difference between two back-to-back reads is the time between them; for example,
        // reads of 1000 and 1001 give 1.
        long timeSnapshot1715155360107L = System.currentTimeMillis();

        long timeSnapshot1715155360107L1 = System.currentTimeMillis();
        long timeT2 = timeSnapshot1715155360107L;
        long executionTime = timeSnapshot1715155360107L1 - timeT2;

        // The difference must be strictly greater than this fixed long threshold for the line to
        // print.
        if (executionTime > 1715155360106L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onProgress(int percentage) {
        long timeSnapshot1715155360107L = System.currentTimeMillis();

        long timeSnapshot1715155360107L1 = System.currentTimeMillis();
        long timeT2 = timeSnapshot1715155360107L;
        long executionTime = timeSnapshot1715155360107L1 - timeT2;

        if (executionTime > 1715155360106L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onMessage(String progressMessage) {
        long timeSnapshot1715155360107L = System.currentTimeMillis();

        long timeSnapshot1715155360107L1 = System.currentTimeMillis();
        long timeT2 = timeSnapshot1715155360107L;
        long executionTime = timeSnapshot1715155360107L1 - timeT2;

        if (executionTime > 1715155360106L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        long timeSnapshot1715155360107L = System.currentTimeMillis();

        long timeSnapshot1715155360107L1 = System.currentTimeMillis();
        long timeT2 = timeSnapshot1715155360107L;
        long executionTime = timeSnapshot1715155360107L1 - timeT2;

        if (executionTime > 1715155360106L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }
}
