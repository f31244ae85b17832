// Stand-in for the Kuaishou ad SDK-internal AdTemplate: not served; holds the ad's AdInfo entries.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList = new ArrayList<>();
}
