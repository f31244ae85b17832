package com.talratra.guang.base.net;

import java.io.Serializable;

/**
 * The base of the beans that JSON API answers are parsed into: the server's code and whether the
 * call succeeded (set by the request helpers, e.g. unnamed.JsonModelRequests).
 */
public class BaseModel implements Serializable {
    private int code;
    private boolean success;

    public void setCode(int code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
