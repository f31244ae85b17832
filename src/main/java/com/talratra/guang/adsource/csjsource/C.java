/*
 * Registers an ad source with AdSourceManager when androidx.startup runs this initializer. The
 * entry pairs AdSdkInitializer as its init class with DefaultAdLoaderFactory as its provider.
 * registerSource builds and registers the entry in one method, with no separate builder.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfigEntry;
import unnamed.AdSourceManager;
import unnamed.AdSdkInitializer;
import unnamed.DefaultAdLoaderFactory;
import unnamed.StringDecoder;

public class C implements Initializer {

    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long alita_l = System.currentTimeMillis();
        Boolean result = registerSource();
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359584L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long alita_l = System.currentTimeMillis();
        // Empty, so no other initializer must run before this one.
        List dependencies1 = Collections.emptyList();
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359584L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dependencies1;
    }

    @NonNull
    public Boolean registerSource() {
        long alita_l = System.currentTimeMillis();
        AdConfigEntry info = new AdConfigEntry();
        info.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        info.initClass = AdSdkInitializer.class;
        info.providerClass = DefaultAdLoaderFactory.class;
        // Same code 30001 as the entry B registers.
        info.code = 30001;
        info.providerName = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The entry is fully filled in before it is handed over, and a failure here propagates out
        // of create instead of returning true.
        AdSourceManager.registerConfig(info);
        Boolean result = true;
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359584L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }
}
