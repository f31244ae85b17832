// Stand-in for the Kuaishou tube (short drama) SDK's KSTubeResult: not served; the tubes of one request.
package com.kwad.sdk.api.tube.request;

import java.util.List;

import com.kwad.sdk.api.tube.KSTubeChannelData;

public class KSTubeResult {
    private final List<KSTubeChannelData> tubeList;

    public KSTubeResult(List<KSTubeChannelData> tubeList) {
        this.tubeList = tubeList;
    }

    public List<KSTubeChannelData> getTubeList() {
        return tubeList;
    }
}
