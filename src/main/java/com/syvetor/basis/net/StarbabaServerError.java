package com.syvetor.basis.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * An error answered by the app's server (as opposed to a network failure); its message is meant
 * for the user.
 */
public class StarbabaServerError extends VolleyError {

    public StarbabaServerError() {
        super();
    }

    public StarbabaServerError(String message) {
        super(message);
    }

    public StarbabaServerError(NetworkResponse response) {
        super(response);
    }
}
