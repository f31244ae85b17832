/*
 * Feeds a list widget from its own copy of the content items, using two view types. Ad slots
 * (TextValue) go to ContentBaiduInfoItemXmView, which gets the remove listener. All other items go
 * to ContentBaiduInfoItemBaiduView. getItemViewType and getView use the same instanceof test, so
 * the widget only hands back a recycled view of the matching kind.
 */
package com.talratra.guang.content.baidu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContentItem;
import unnamed.ContentItemWrapper2;
import unnamed.TextValue;

/**
 * The Baidu news list: news items ({@link ContentItemWrapper2}) in Baidu item views, and the ad slots
 * ({@link TextValue} holding the ad position) placed between them in ad item views.
 */
public final class ContentBaiduInfoAdapter extends BaseAdapter {

    private static final int TYPE_NEWS = 0;
    private static final int TYPE_AD = 1;

    /**
     * setData clears this list and refills it, copying the caller's items. It does not notify
     * observers, so callers must call notifyDataSetChanged afterwards to redraw.
     */
    private final List<ContentItem> data = new ArrayList<>();
    private ContentBaiduInfoItemXmView.OnItemRemoveListener onItemRemoveListener;

    public void setData(List<ContentItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setOnItemRemoveListener(ContentBaiduInfoItemXmView.OnItemRemoveListener listener) {
        this.onItemRemoveListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public ContentItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across setData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must count both values getItemViewType can return, TYPE_NEWS and TYPE_AD.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position) instanceof TextValue ? TYPE_AD : TYPE_NEWS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContentItem item = data.get(position);
        if (item instanceof TextValue) {
            // convertView is reused only when it already is an ad view. The listener is set again
            // on each bind because a recycled view may carry an older listener.
            ContentBaiduInfoItemXmView adView = convertView instanceof ContentBaiduInfoItemXmView
                    ? (ContentBaiduInfoItemXmView) convertView
                    : new ContentBaiduInfoItemXmView(parent.getContext());
            adView.setClickListener(onItemRemoveListener);
            adView.showItem((TextValue) item);
            return adView;
        }
        ContentBaiduInfoItemBaiduView newsView = convertView instanceof ContentBaiduInfoItemBaiduView
                ? (ContentBaiduInfoItemBaiduView) convertView
                : new ContentBaiduInfoItemBaiduView(parent.getContext());
        if (item instanceof ContentItemWrapper2) {
            newsView.bind((ContentItemWrapper2) item);
        }
        return newsView;
    }
}
