/*
 * Grid spacing: `spacing` between cells and `edge` around the grid, with every column the
 * same width. spanCount must match the grid's span count.
 */
package com.elnodor.image.nten.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final int edge;

    public SpaceItemDecoration(int spanCount, int spacing, int edge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edge = edge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gets an equal share of the row's horizontal gaps.
        int share = (2 * edge + (spanCount - 1) * spacing) / spanCount;
        outRect.left = edge + column * (spacing - share);
        outRect.right = share - outRect.left;
        outRect.top = position < spanCount ? edge : spacing;
        outRect.bottom = position / spanCount == (state.getItemCount() - 1) / spanCount ? edge : 0;
    }
}
