// Stand-in for the Baidu ad SDK's NativeCPUManager (the content / CPU feed): not served; loadAd answers with one page
// of plain news items built in code, delivered on the main looper.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.ads.AdStandIn;

/**
 * Answers loadAd with news items built in code and makes no network request, so the content is
 * fixed and never fails.
 */
public class NativeCPUManager {
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final CPUAdListener listener;
    private int pageSize = DEFAULT_PAGE_SIZE;
    private int requestTimeoutMillis;
    private CPUAdRequest request;

    /** Events of the content feed. */
    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> items);

        void onAdError(String message, int code);

        void onDisLikeAdClick(int position, String reason);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onExitLp();

        void onLpCustomEventCallBack(HashMap<String, Object> params, DataPostBackListener postBackListener);
    }

    /** Handed to onLpCustomEventCallBack; the stand-in opens no landing page, so it never hands one. */
    public interface DataPostBackListener {
    }

    public NativeCPUManager(Context context, String appSid, CPUAdListener listener) {
        AdStandIn.remember(context);
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
    }

    public void setRequestTimeoutMillis(int millis) {
        this.requestTimeoutMillis = millis;
    }

    public void setRequestParameter(CPUAdRequest request) {
        this.request = request;
    }

    /**
     * isShowAd and the stored timeout and request parameter are ignored, and onAdError is never
     * called. Numbers run on across pages: with page size 10, page 2 gives items 11 to 20.
     */
    public void loadAd(int page, int channelId, boolean isShowAd) {
        if (listener == null) {
            return;
        }
        final List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 1; i <= pageSize; i++) {
            items.add(new NewsItem(channelId, (page - 1) * pageSize + i));
        }
        AdStandIn.post(() -> listener.onAdLoaded(items));
    }

    /** One plain news item of the stand-in feed. */
    private static final class NewsItem implements IBasicCPUData {
        private final int channelId;
        private final int number;

        NewsItem(int channelId, int number) {
            this.channelId = channelId;
            this.number = number;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return "Stand-in news " + number + " (channel " + channelId + ")";
        }

        @Override
        public String getAuthor() {
            return "Stand-in";
        }

        @Override
        public String getUpdateTime() {
            return "";
        }

        @Override
        public String getLabel() {
            return "";
        }

        @Override
        public String getImage() {
            return "";
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public List<String> getImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return new ArrayList<>();
        }

        @Override
        public String getVUrl() {
            return "";
        }

        @Override
        public int getDuration() {
            return 0;
        }

        @Override
        public int getCommentCounts() {
            return number;
        }

        @Override
        public int getPlayCounts() {
            return number * 10;
        }

        @Override
        public double getScore() {
            return 0.5d;
        }

        @Override
        public String getHotWord() {
            return "";
        }

        @Override
        public String getBrandName() {
            return "";
        }

        @Override
        public boolean isNeedDownloadApp() {
            return false;
        }

        @Override
        public String getAppPackageName() {
            return "";
        }

        @Override
        public String getAppPermissionUrl() {
            return "";
        }

        @Override
        public String getAppPrivacyUrl() {
            return "";
        }

        @Override
        public String getAppPublisher() {
            return "";
        }

        @Override
        public String getAppVersion() {
            return "";
        }
    }
}
