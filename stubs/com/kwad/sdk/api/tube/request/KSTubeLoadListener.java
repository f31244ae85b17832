// Stand-in for the Kuaishou tube (short drama) SDK's KSTubeLoadListener: not served; answer to a tube request.
package com.kwad.sdk.api.tube.request;

public interface KSTubeLoadListener {
    void onSuccess(KSTubeResult result);

    void onError(int code, String msg);
}
