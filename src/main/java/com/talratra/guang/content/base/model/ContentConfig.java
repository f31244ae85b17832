/*
 * Serializable configuration for a content placement. Its public fields are filled directly or by
 * fastjson, and JSONField names bind the ad code fields to JSON keys with different names.
 * getChannelId reduces the channel list to a single int and falls back to 1090. getSessionId
 * creates a session id on first use and caches it in mSessionId until setSessionId replaces it.
 */
package com.talratra.guang.content.base.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import unnamed.ReportHelper;
import unnamed.StringDecoder;

public class ContentConfig implements Serializable {
    /**
     * 渠道id列表，取第一个，默认 1090
     */
    public List<String> channelIds;

    /**
     * 定向人群包id
     */
    public String audienceId;

    /**
     * 场景id
     */
    public String sourceId;

    public String promoteId;

    /**
     * 投放样式
     */
    public String style;

    public String stgId;

    /**
     * 内容解锁的独家内容场景id
     */
    public String contentPosId;

    /**
     * 广告位id
     */
    public String adPosId;

    /**
     * 投放平台名称
     */
    public String platform;

    /**
     * 冗余字段-内容解锁的独家内容场景名称
     */
    public String contentPosName;

    /** The product the content position belongs to. */
    public String prdId;

    public String type;


    /**
     * 穿山甲首页插屏广告代码位ID
     */
    @JSONField(name = "homeScreenInsertAdvertisingId")
    public String csjAdCodeInsertId;

    /**
     * 穿山甲内容解锁前文广告代码位ID
     */
    @JSONField(name = "feedAdvertisingIdBeforeChapters")
    public String csjAdCodePreId;

    /**
     * 穿山甲内容解锁中文广告代码位ID
     */
    @JSONField(name = "feedAdvertisingIdBetweenChapters")
    public String csjAdCodeMidId;

    /**
     * 穿山甲正文激励视频广告代码位ID
     */
    @JSONField(name = "incentiveAdvertisingId")
    public String csjAdCodeExciteId;

    /**
     * 穿山甲基础banner广告代码位ID
     */
    @JSONField(name = "baseBannerAdvertisingId")
    public String csjAdCodeBannerId;

    /**
     * 会话id，为空时自动生成
     */
    private String mSessionId;


    /**
     * The empty no-argument constructor lets fastjson create the object before it sets the fields.
     */
    public ContentConfig() {

    }

    /**
     * Only the first list entry is used. For example, ["2001","5"] gives 2001. A null or empty
     * list gives 1090, and so does a null or empty first entry. Text that parseInt rejects also
     * gives 1090, such as "abc", " 12", or "99999999999", which is past Integer.MAX_VALUE.
     */
    public int getChannelId() {
        long startTime = System.currentTimeMillis();
        if (channelIds == null || channelIds.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365195L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1090;
        }
        String channelIdStr = channelIds.get(0);
        if (TextUtils.isEmpty(channelIdStr)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1715155365195L)
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return 1090;
        }
        int ret = 1090;
        try {
            ret = Integer.parseInt(channelIdStr);
        } catch (Exception e) {
            // 非数字时保留默认值
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365195L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    public String getSessionId() {
        long startTime = System.currentTimeMillis();
        // A null or empty id is replaced with ReportHelper.generateRequestId() and stored. Later
        // calls return that same value until setSessionId changes it.
        if (TextUtils.isEmpty(mSessionId)) {
            mSessionId = ReportHelper.generateRequestId();
        }
        String sessionId = mSessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365195L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        long startTime = System.currentTimeMillis();
        // Passing null or an empty string makes the next getSessionId call generate a new id.
        // mSessionId is not transient, so it is serialized along with the object.
        mSessionId = sessionId;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1715155365195L)
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
