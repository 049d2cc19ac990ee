/*
 * Base adapter that keeps one selected row index. The index is a public field, so subclasses and
 * callers read it directly. setSelectedPosition moves the index and redraws only the old and new
 * rows.
 */
package com.elnodor.image.nten.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, V extends BaseViewHolder> extends
    BaseQuickAdapter<T, V> {
    
    public
    int selectedPosition;
    
    public SelectableAdapter(int layoutResId,
            List<T> data) {
        super(layoutResId, data);
    }

    public boolean setSelectedPosition(int selectedPosition) {
        // Returns false and changes nothing when the index is unchanged or past the last row; with
        // 4 items, 4 is refused and 3 is accepted.
        if (this.selectedPosition == selectedPosition)
            return false;
        if (selectedPosition>getItemCount()-1) {
            return false;
        }
        int original = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both rows are redrawn so the old one loses its selected look and the new one gains it.
        notifyItemChanged(original);
        notifyItemChanged(this.selectedPosition);
        return true;
    }

}
