// Stand-in for the WeChat OpenSDK request base (sign-in / payment SDK that talks to the WeChat app): a request
// says which command it is and carries a transaction id that its response echoes.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
