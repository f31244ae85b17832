package com.syvetor.basis.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal row: {@code start} before the first item, {@code middle} between items,
 * {@code end} after the last one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int start;
    private final int middle;
    private final int end;

    public SpaceItemDecoration(int start, int middle, int end) {
        this.start = start;
        this.middle = middle;
        this.end = end;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        outRect.left = position == 0 ? start : middle / 2;
        outRect.right = position == count - 1 ? end : middle - middle / 2;
    }
}
