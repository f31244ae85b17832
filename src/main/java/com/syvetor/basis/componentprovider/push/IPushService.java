package com.syvetor.basis.componentprovider.push;

/**
 * Push messages of the SDK. The app registers no push channel of its own.
 */
public interface IPushService {

    class PushService implements IPushService {
    }
}
