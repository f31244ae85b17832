/*
 * Registers an ad source with AdSourceManager when androidx.startup runs this initializer. create
 * forwards the Context to registerSource. registerSource registers the entry built by
 * newAdSourceInfo, naming KsAdSdkInit as its init class and AltAdFactory as its provider. It
 * always reports true and declares no dependencies, so startup may run it in any order.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfigEntry;
import unnamed.AdSourceManager;
import unnamed.AltAdFactory;
import unnamed.KsAdSdkInit;
import unnamed.StringDecoder;

public class k implements Initializer {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long alita_l = System.currentTimeMillis();
        Boolean result = registerSource(context);
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359715L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long alita_l = System.currentTimeMillis();
        // An empty list means no initializer has to run before this one.
        List dependencies1 = Collections.emptyList();
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359715L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dependencies1;
    }

    @NonNull
    public Boolean registerSource(@NonNull Context context) {
        long alita_l = System.currentTimeMillis();
        // Registration completes before true is returned, and an exception from registerConfig
        // propagates out of create.
        AdSourceManager.registerConfig(newAdSourceInfo());
        Boolean result = true;
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359715L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private AdConfigEntry newAdSourceInfo() {
        long alita_l = System.currentTimeMillis();
        AdConfigEntry info = new AdConfigEntry();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = KsAdSdkInit.class;
        info.providerClass = AltAdFactory.class;
        // Shares code 30002 with the entry G registers, while B and C use 30001.
        info.code = 30002;
        info.providerName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359715L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return info;
    }
}
