/*
 * Holds ad views for TextValue entries and keeps one BaiduInfoAdController per item in a map. A
 * reused row therefore gets the same controller back for the same item. showItem hides every other
 * child and then asks that controller to load or show its ad. release destroys all the controllers
 * and drops the map and the listener.
 */
package com.talratra.guang.content.baidu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.BaiduInfoAdController;
import unnamed.ContentItem;
import unnamed.TextValue;

public final class ContentBaiduInfoItemXmView extends RelativeLayout {

    /**
     * Keyed by item, so HashMap equality of items decides when an existing controller is reused.
     */
    private Map<ContentItem, BaiduInfoAdController> itemViews = new HashMap<>();
    private OnItemRemoveListener clickListener;

    public ContentBaiduInfoItemXmView(Context context) {
        this(context, null);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet,0);
    }

    public ContentBaiduInfoItemXmView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public void showItem(TextValue item) {
        if (item == null) {
            return;
        }
        BaiduInfoAdController baiduInfoAdController = itemViews.get(item);
        if (baiduInfoAdController == null) {
            baiduInfoAdController = new BaiduInfoAdController(this, item);
            // The listener is taken when the controller is created, so a later setClickListener
            // reaches only controllers made after it.
            baiduInfoAdController.setListener(clickListener);
            itemViews.put(item, baiduInfoAdController);
        }
        View view = baiduInfoAdController.getAdView();
        // Every child except the controller's own ad view is made INVISIBLE; the ad view's
        // visibility is left as it is here.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (view != child) {
                if (child != null && child.getVisibility() != View.INVISIBLE) {
                    child.setVisibility(INVISIBLE);
                }
            }
        }
        baiduInfoAdController.retryLoadOrShow();
    }

    public void setClickListener(OnItemRemoveListener clickListener) {
        this.clickListener = clickListener;
    }

    public void release() {
        if (itemViews != null) {
            final Set<ContentItem> items = itemViews.keySet();
            for (ContentItem item : items) {
                final BaiduInfoAdController controller = itemViews.get(item);
                if (controller != null) {
                    controller.destroy();
                }
            }
            itemViews.clear();
            // After the controllers are destroyed, the map is set to null and the listener is
            // cleared.
            itemViews = null;
        }
        this.clickListener = null;
    }

    public interface OnItemRemoveListener {
        void onItemRemove(ContentItem item);
    }
}
