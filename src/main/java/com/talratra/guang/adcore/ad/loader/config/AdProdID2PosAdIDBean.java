package com.talratra.guang.adcore.ad.loader.config;

/**
 * Maps a product position id (the app's name for a position) to the ad position id of the server.
 * Parsed by fastjson from the assets and the server.
 */
public class AdProdID2PosAdIDBean {

    public String productID;

    public String positionId;
}
