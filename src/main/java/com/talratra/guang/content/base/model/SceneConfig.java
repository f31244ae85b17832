/*
 * Serializable holder for one scene's ad configuration. Its public fields are written directly,
 * and the getters only read them back. Each getter copies its field into a local and times the
 * read with currentTimeMillis. It prints only when the elapsed time exceeds the fixed threshold,
 * and it returns the value unchanged.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

public class SceneConfig implements Serializable {

    /**
     * 配置id
     */
    public String id;
    public String sceneId;
    /**
     * 广告位id
     */
    public String placeId;
    /**
     * 广告plId
     */
    public String adId;
    /**
     * 插屏广告ID
     */
    public String adInsertId;

    /**
     * 平台名称
     */
    public String platformName;

    /**
     * No getter trims or substitutes a default, so a field that was never set comes back as null,
     * and empty strings reach callers exactly as stored.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String value = adId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String value = adInsertId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getId() {
        long startTime = System.currentTimeMillis();
        String value = id;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String value = placeId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String value = platformName;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }

    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String value = sceneId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365197L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return value;
    }
}
