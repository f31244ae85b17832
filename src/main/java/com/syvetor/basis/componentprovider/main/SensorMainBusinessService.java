package com.syvetor.basis.componentprovider.main;

import unnamed.AdConfig2;

/**
 * Base of the app's main business service: everything of {@link IMainBusinessService} is the
 * business's own, except the ad and foreground hooks, which a business overrides only when it cares
 * (calling super).
 */
public abstract class SensorMainBusinessService implements IMainBusinessService {

    /** An ad was requested; nothing to do by default. */
    @Override
    public void onAdRequest(AdConfig2 adRequest) {
    }

    /** An ad was shown; nothing to do by default. */
    @Override
    public void onAdShow(AdConfig2 adRequest) {
    }

    /** The app came to the foreground; nothing to do by default. */
    @Override
    public void onAppForeground() {
    }
}
