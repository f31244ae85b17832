/*
 * Registers one ad source configuration when androidx.startup runs this initializer. create
 * delegates to initialize, which gets an AdConfigEntry from buildSourceInfo and hands it to
 * AdSourceManager.registerConfig. The entry names AdSdkBootstrap as its init class and
 * AdLoaderProviderImpl as its provider. dependencies is empty, so no other initializer has to run
 * first.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdConfigEntry;
import unnamed.AdLoaderProviderImpl;
import unnamed.AdSdkBootstrap;
import unnamed.AdSourceManager;
import unnamed.StringDecoder;

public class B implements Initializer {
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long alita_l = System.currentTimeMillis();
        // androidx.startup keeps this value as the initializer's result, and initialize always
        // yields true.
        Boolean result = initialize(context);
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359807L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long alita_l = System.currentTimeMillis();
        // An empty list places no ordering constraint on this initializer.
        List dependencies1 = Collections.emptyList();
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359807L)
            System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return dependencies1;
    }

    @NonNull
    public Boolean initialize(@NonNull Context context) {
        long alita_l = System.currentTimeMillis();
        // If registerConfig throws, the exception leaves create, and true is never returned.
        AdSourceManager.registerConfig(buildSourceInfo());
        Boolean result = true;
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359807L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    private AdConfigEntry buildSourceInfo() {
        long alita_l = System.currentTimeMillis();
        AdConfigEntry adConfigEntry = new AdConfigEntry();
        adConfigEntry.sourceName = StringDecoder.decode(new byte[]{}, new byte[]{});
        adConfigEntry.initClass = AdSdkBootstrap.class;
        adConfigEntry.providerClass = AdLoaderProviderImpl.class;
        // B and C both register code 30001, while G and k use 30002.
        adConfigEntry.code = 30001;
        adConfigEntry.providerName = StringDecoder.decode(new byte[]{}, new byte[]{});
        long alita_p = System.currentTimeMillis() - alita_l;
        if (alita_p > 1715155359807L) System.out.println(alita_p + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adConfigEntry;
    }
}
