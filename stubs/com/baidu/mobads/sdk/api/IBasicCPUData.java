// Stand-in for the Baidu ad SDK's IBasicCPUData: not served; one item of the content (CPU) feed.
package com.baidu.mobads.sdk.api;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getTitle();

    String getAuthor();

    String getUpdateTime();

    String getLabel();

    String getImage();

    String getThumbUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getVUrl();

    int getDuration();

    int getCommentCounts();

    int getPlayCounts();

    double getScore();

    String getHotWord();

    String getBrandName();

    boolean isNeedDownloadApp();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppPublisher();

    String getAppVersion();
}
