package com.talratra.guang.pack.bean;

/**
 * The WeChat Pay order the server hands the app (the fields of a WeChat {@code PayReq}). Parsed by fastjson.
 */
public class AppWXPayBean {
    public String appid;
    public String partnerId;
    public String prepayId;
    /** The package value ("package" is a Java keyword). */
    public String replacePackage;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
