package com.talratra.guang.pack.bean;

/**
 * One entry of the privacy configuration shipped in the assets: for a category, the text to show. Parsed by
 * fastjson.
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
