// Stand-in for the Kuaishou ad SDK-internal KSAdVideoPlayConfigImpl: not served; the play options the app builds
// for a native ad's video view.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.api.KsVideoPlayConfig;

public class KSAdVideoPlayConfigImpl extends KsVideoPlayConfig {
    public KSAdVideoPlayConfigImpl() {
    }
}
