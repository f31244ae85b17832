/*
 * Wraps a sent Volley request. wrap, of and fromRequest are the same factory under three names,
 * and each returns a new handle.
 */
package unnamed;

import com.android.volley.Request;

/** The handle of a request sent by an ApiClient. */
public final class ApiResponse {
    private final Request<?> request;

    private ApiResponse(Request<?> request) {
        this.request = request;
    }

    public static ApiResponse wrap(Request<?> request) {
        return new ApiResponse(request);
    }

    public static ApiResponse of(Request<?> request) {
        return new ApiResponse(request);
    }

    public static ApiResponse fromRequest(Request<?> request) {
        return new ApiResponse(request);
    }
}
