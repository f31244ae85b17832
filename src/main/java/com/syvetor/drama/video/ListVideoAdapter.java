/*
 * Feeds a list of VideoShowBean items to a RecyclerView, choosing a view type for each item and
 * passing binding and attach, detach and recycle events to TikTokBaseViewHolder instances. The
 * constructor copies settings from an optional VideoInitBean, and of these answerBottom shapes
 * each created holder. setData replaces the whole list and sends range notifications. Holders
 * receive the adapter in onBind, so they can reach the answer listener and the canAnswer flag
 * through its getters.
 */
package com.syvetor.drama.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringDecoder;

/**
 * 视频列表适配器
 */
public class ListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_INFO_AD = 2;
    //所有数据
    public final List<VideoShowBean> videoList = new ArrayList<>();

    private AnswerClickListener onAnswerClickListener;

    /**
     * The adapter never branches on this flag itself; bound holders can read it through
     * getCanAnswer.
     */
    private boolean canAnswer = true;//能否点击做答

    private int adDrawId1;
    private int adDrawId2;
    private int adDrawStart;
    private int adDrawInterval;
    private int answerBottom;

    public ListVideoAdapter(Context context, VideoInitBean videoInitBean) {
        // With a null bean every copied setting stays 0, so onCreateViewHolder applies no answer
        // layout bottom.
        if (videoInitBean != null) {
            adDrawId1 = videoInitBean.getAdDrawId1();
            adDrawId2 = videoInitBean.getAdDrawId2();
            adDrawStart = videoInitBean.getAdDrawStart();
            adDrawInterval = videoInitBean.getAdDrawInterval();
            answerBottom = videoInitBean.getAnswerBottom();
        }
    }

    /**
     * @param current      当前播放位置索引
     * @param notifyStart  局部刷新起始位置
     * @param notifyCounts 局部刷新数量
     */
    public boolean addInfoAdToList(int current, int notifyStart, int notifyCounts) {
        if (current > getItemCount()) {
            //不在当前加载范围内
            return false;
        }
        return false;
    }

    public void onDestroy() {
        //do nothing
    }

    public void answerCorrect(int position) {
        checkAddAdDraw(position);
    }

    public AnswerClickListener getAnswerClickListener() {
        return onAnswerClickListener;
    }

    public boolean getCanAnswer() {
        return canAnswer;
    }

    @Override
    public int getItemCount() {
        return videoList == null ? 0 : videoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Item types 2 and 3 give the info-ad view type; any other value, for example 1, gives the
        // video type.
        int type = videoList.get(position).getType();
        return (type == 2 || type == 3)
                ? VIEW_TYPE_INFO_AD : VIEW_TYPE_VIDEO;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast needs each holder from onCreateViewHolder to be a TikTokBaseViewHolder, or a
        // ClassCastException is thrown here and in the attach, detach and recycle callbacks.
        VideoShowBean item = videoList.get(position);
        ((TikTokBaseViewHolder) holder).onBind(this, item);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // VIEW_TYPE_INFO_AD falls through to default, so both view types inflate drama_item_video
        // into a VideoViewHolder.
        switch (viewType) {
            case VIEW_TYPE_INFO_AD:
            default:
                VideoViewHolder videoViewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.drama_item_video, parent, false));
                if (answerBottom != 0) {
                    videoViewHolder.setAnswerLayoutBottom(answerBottom);
                }
                holder = videoViewHolder;
                break;
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ((TikTokBaseViewHolder) holder).onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((TikTokBaseViewHolder) holder).onDetachedFromWindow();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ((TikTokBaseViewHolder) holder).onRecycled();
    }

    public void setAnswerClickListener(AnswerClickListener onAnswerClickListener) {
        this.onAnswerClickListener = onAnswerClickListener;
    }

    public void setCanAnswer(boolean canAnswer) {
        this.canAnswer = canAnswer;
    }

    /**
     * 用新数据替换列表
     */
    public void setData(@NonNull List<VideoShowBean> videoList) {
        int lastSize = this.videoList.size();
        this.videoList.clear();
        this.videoList.addAll(videoList);
        // An empty list gets a single insert notification and a checkAndAddInfoAd(1, 1) call.
        // Otherwise the old rows are removed first, so 5 old items and 3 new ones give remove(0,
        // 5) and then insert(0, 3).
        if (lastSize == 0) {
            notifyItemRangeInserted(0, videoList.size());
            checkAndAddInfoAd(1, 1);
        } else {
            notifyItemRangeRemoved(0, lastSize);
            notifyItemRangeInserted(0, videoList.size());
        }
    }

    public boolean checkAndAddInfoAd(int notifyStart, int notifyCount) {
        return false;
    }

    private void checkAddAdDraw(int correctTotal) {

    }

    /**
     * Holders can fetch the registered instance through getAnswerClickListener; it is null until
     * setAnswerClickListener runs.
     */
    public interface AnswerClickListener {
        void onAnswerClick(VideoShowBean video, boolean isNext, boolean showAnswerResultEffect, boolean isDouYinActEffect);
    }
}
