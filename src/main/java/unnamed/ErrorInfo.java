/*
 * Turns a Volley network error into a mutable error code and message. Server errors of type
 * YGServerError keep their own code and message; any other error, including null, becomes code -1
 * with an empty message. The setters let callers change either value after creation.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.talratra.guang.base.net.YGServerError;

public class ErrorInfo {
    private int errorCode;
    private String message;

    public ErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public static ErrorInfo fromVolleyError(VolleyError error) {
        long start = System.currentTimeMillis();
        // instanceof is false for null, so a null error takes the fallback path below instead of
        // throwing.
        if (error instanceof YGServerError) {
            // Casting is needed only to read getErrorCode(); the message comes from
            // VolleyError.getMessage(), which may itself be null.
            ErrorInfo errorInfo = new ErrorInfo(((YGServerError) error).getErrorCode(), error.getMessage());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1715155360311L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return errorInfo;
        }
        // Fallback for every non-server error: -1 marks an unknown code, and the empty string is
        // the message. For example, a plain VolleyError yields (-1, "").
        ErrorInfo errorInfo2 = new ErrorInfo(-1, "");
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorInfo2;
    }

    public void setMessage(String message) {
        long start = System.currentTimeMillis();
        this.message = message;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored code, which is -1 for non-server errors unless setErrorCode has changed
     * it since.
     */
    public int getErrorCode2() {
        long start = System.currentTimeMillis();
        int errorCode = this.errorCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return errorCode;
    }

    /**
     * Overwrites the code with no range check, so any int, including -1, is accepted.
     */
    public void setErrorCode(int errorCode) {
        long start = System.currentTimeMillis();
        this.errorCode = errorCode;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getMessage() {
        long start = System.currentTimeMillis();
        String message = this.message;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1715155360311L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return message;
    }
}
