/*
 * Lists filters as an icon and a title. The iv_item2 marker is shown only on the row whose
 * position equals the selectedPosition inherited from SelectableAdapter.
 */
package com.elnodor.image.nten.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.image.nten.entity.FilterModel;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
        // The first filter starts out selected.
        selectedPosition=0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterModel item) {
        holder.setImageResource(R.id.iv_item1, item.getIcon());
        holder.setText(R.id.tv_item, item.getTitle());
        holder.setVisible(R.id.iv_item2, selectedPosition==getItemPosition(item));
    }

}
