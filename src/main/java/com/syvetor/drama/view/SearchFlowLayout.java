/*
 * A flow layout of clickable tag chips. It keeps the tag strings and their chip views in two lists
 * that are meant to stay index-aligned. setTags replaces every tag and rebuilds all chips on a
 * later UI pass. addTag puts a new tag at the front, rejects blank and duplicate tags, and caps
 * the list at 10 by dropping the last tag. The string list changes at once, while view changes are
 * posted. The click listener is read when each chip is created, so it should be set before the
 * tags.
 */
package com.syvetor.drama.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;

import com.syvetor.drama.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DimenUtil;
import unnamed.StringDecoder;

public class SearchFlowLayout extends FlowLayout {
    private OnTagClickListener tagClickListener;
    /**
     * Copy-on-write lists let addTag's loop iterate safely while these lists are modified.
     */
    private List<String> tags = new CopyOnWriteArrayList<>();
    private List<TagTextView> tagViews = new CopyOnWriteArrayList<>();

    public SearchFlowLayout(Context context) {
        super(context);
    }

    public SearchFlowLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public static class TagTextView extends AppCompatTextView {

        public TagTextView(@NonNull Context context) {
            super(context);
            // With a null tag and listener, this applies only the chip style: no text and no click
            // handler.
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            bindTag(null, null);
        }

        public TagTextView(@NonNull Context context, String tag, OnTagClickListener listener) {
            super(context);
            bindTag(tag, listener);
        }

        private void bindTag(String tag, OnTagClickListener listener) {
            applyStyle();
            if (listener != null) {
                // The lambda captures the tag string, so the chip always reports the text it was
                // built with.
                setOnClickListener((view) -> {
                    listener.onTagClick(tag);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
            if (tag != null) {
                setText(tag);
            }
        }

        private void applyStyle() {
            setTextColor(Color.parseColor(StringDecoder.decode(new byte[] {}, new byte[] {})));
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setGravity(Gravity.CENTER);
            setPadding(DimenUtil.getDimenPx(R.dimen.gz_dp_8), DimenUtil.getDimenPx(R.dimen.gz_dp_4), DimenUtil.getDimenPx(R.dimen.gz_dp_8), DimenUtil.getDimenPx(R.dimen.gz_dp_4));
            setBackground(AppCompatResources.getDrawable(getContext(), R.drawable.drama_corner_14_solid_ffffff));
        }
    }

    public void setTags(List<String> tags) {
        if (tags == null) {
            return;
        }
        this.tags.clear();
        this.tags.addAll(tags);
        // The rebuild reads the tags when it runs, so several quick setTags calls all rebuild from
        // the latest list.
        post(()->{
            rebuildTagViews();
        });
    }

    private void rebuildTagViews() {
        // Both the view list and the child views are emptied, so the rebuild recreates exactly one
        // chip per tag, in order.
        tagViews.clear();
        removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TagTextView view = new TagTextView(getContext(), tags.get(i), getOnTagClickListener());
            tagViews.add(view);
            addView(view);
        }
    }

    public OnTagClickListener getOnTagClickListener() {
        return tagClickListener;
    }

    public List<String> getTags() {
        // This returns the live internal list, so a caller's changes go straight to the stored
        // tags.
        return tags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    public boolean addTag(String tag) {
        // TextUtils.isEmpty covers null and "", and the trim check also rejects whitespace-only
        // input such as "  ".
        if (TextUtils.isEmpty(tag) || tag.trim().length() ==0) {
            return false;
        }

        // Matching is exact and case-sensitive, so "Drama" and "drama" both fit.
        for(String t : tags) {
            if (tag.equals(t)) {
                return false;
            }
        }

        int currentSize = tags.size();
        // Example: with 10 tags, index 9 is dropped from both lists and the new tag goes in at
        // index 0, so the size stays 10. The chip leaves the list now, but it leaves the layout
        // only when the posted runnable runs.
        if (currentSize >= 10) {
            tags.remove(currentSize - 1);
            TagTextView removedTagView = tagViews.remove(currentSize - 1);
            if (removedTagView != null) {
                post(()->{
                    removeTagView(removedTagView);
                });
            }
        }
        // 将新标签添加到列表头部
        tags.add(0, tag);
        // 更新视图
        post(()->{
            // Until this posted runnable runs, tagViews has one fewer entry than tags at the
            // front.
            addTagView(tag);
        });

        return true;
    }

    private void removeTagView(TagTextView tagView) {
        removeView(tagView);
    }

    private void addTagView(String tag) {
        TagTextView newView = new TagTextView(getContext(), tag, getOnTagClickListener());
        // Inserting at index 0 in both the view list and the layout mirrors the tags.add(0, tag)
        // in addTag.
        tagViews.add(0, newView);
        addView(newView, 0);
    }
}
