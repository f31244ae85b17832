/*
 * Binds one feed page to its VideoShowBean and handles answering its question. onBind stores the
 * adapter and item, shows the two answer buttons only for type-1 items with at least two answers,
 * and resets selection and the guide. A click marks the item answered and selects the button. It
 * tells the adapter when the answer is correct and always notifies the adapter's answer listener.
 * onRecycled drops the adapter and item.
 */
package com.syvetor.drama.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvetor.drama.R;
import com.syvetor.drama.play.inner.videocontroller.component.VodControlView;

import java.util.List;

/**
 * A video page of the feed: the player container, the progress bar and the two answers of the video's question,
 * with a finger guide on the right answer until the user answers.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder implements TikTokBaseViewHolder {

    public final FrameLayout mPlayerContainer;
    public final VodControlView videoControlView;
    private final View answerLayout;
    private final TextView answer1;
    private final TextView answer2;
    private final View guideFinger;

    private ListVideoAdapter adapter;
    private VideoShowBean item;

    public VideoViewHolder(@NonNull View itemView) {
        super(itemView);
        mPlayerContainer = itemView.findViewById(R.id.player_container);
        videoControlView = itemView.findViewById(R.id.video_control_view);
        answerLayout = itemView.findViewById(R.id.answer_layout);
        answer1 = itemView.findViewById(R.id.tv_answer1);
        answer2 = itemView.findViewById(R.id.tv_answer2);
        guideFinger = itemView.findViewById(R.id.iv_guide_finger);
        // The buttons map to answer indexes 0 and 1, the first two entries of the item's answers.
        answer1.setOnClickListener(v -> onAnswerClick(0));
        answer2.setOnClickListener(v -> onAnswerClick(1));
    }

    @Override
    public void onBind(ListVideoAdapter adapter, VideoShowBean item) {
        this.adapter = adapter;
        this.item = item;
        List<VideoShowBean.AnswerVo> answers = item.getAnswerVos();
        boolean hasQuestion = item.getType() == 1 && answers != null && answers.size() >= 2;
        answerLayout.setVisibility(hasQuestion ? View.VISIBLE : View.GONE);
        if (hasQuestion) {
            answer1.setText(answers.get(0).getContent());
            answer2.setText(answers.get(1).getContent());
        }
        // Resetting on every bind clears the selection and guide left over from the item this
        // reused view showed before.
        resetAnswer();
    }

    private void onAnswerClick(int index) {
        // Ignores clicks before bind, after recycle, while the adapter disallows answering, or
        // once the item is answered, so each item is scored at most once.
        if (adapter == null || item == null || !adapter.getCanAnswer() || item.isAlreadyAnswer()) {
            return;
        }
        List<VideoShowBean.AnswerVo> answers = item.getAnswerVos();
        // Guards against a list shorter than the index. For example, with one answer a click on
        // index 1 stops here, since 1 <= 1.
        if (answers == null || answers.size() <= index) {
            return;
        }
        boolean correct = answers.get(index).isCorrect();
        // Marked before anyone is notified, so a listener or a repeated click already sees the
        // item as answered.
        item.setAlreadyAnswer(true);
        hideGuideAnswer();
        (index == 0 ? answer1 : answer2).setSelected(true);
        if (correct) {
            // Uses the page's current position in the adapter, read at click time rather than at
            // bind time.
            adapter.answerCorrect(getBindingAdapterPosition());
        }
        if (adapter.getAnswerClickListener() != null) {
            adapter.getAnswerClickListener().onAnswerClick(item, correct, true, false);
        }
    }

    /** Whether the finger guide is showing (the user has not answered this video yet). */
    public boolean isShowFinger() {
        return guideFinger.getVisibility() == View.VISIBLE;
    }

    public void onPause(boolean nextPageTriggered) {
        // Only stops a running animation on the finger; its visibility stays as it was.
        guideFinger.animate().cancel();
    }

    public void onResume(boolean nextPageTriggered) {
        // The guide returns only for an unanswered question page, and not when nextPageTriggered
        // is true.
        if (item != null && item.getType() == 1 && !item.isAlreadyAnswer() && !nextPageTriggered) {
            showGuideAnswer();
        }
    }

    public void resetAnswer() {
        answer1.setSelected(false);
        answer2.setSelected(false);
        hideGuideAnswer();
    }

    public void showGuideAnswer() {
        // Shows nothing before bind, after recycle, or for an answered item.
        if (item == null || item.isAlreadyAnswer()) {
            return;
        }
        guideFinger.setVisibility(View.VISIBLE);
    }

    public void hideGuideAnswer() {
        guideFinger.setVisibility(View.GONE);
    }

    /** Places the answers the given distance (px) above the page's bottom. */
    public void setAnswerLayoutBottom(int bottom) {
        ViewGroup.LayoutParams params = answerLayout.getLayoutParams();
        // Only margin-based params have a bottom margin; with any other type the call changes
        // nothing. Setting the params back makes the change take effect in layout.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            answerLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onAttachedToWindow() {
    }

    @Override
    public void onDetachedFromWindow() {
        guideFinger.animate().cancel();
    }

    @Override
    public void onRecycled() {
        // With both cleared, clicks and onResume do nothing until the next onBind.
        adapter = null;
        item = null;
    }
}
