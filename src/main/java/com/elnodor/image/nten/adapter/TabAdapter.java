/*
 * Binds each TabModel to an item_tab row. Its public imageUrl and title fields fill the img view
 * and the title text, and each bind starts a fresh Glide load for the row's image.
 */
package com.elnodor.image.nten.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.image.nten.entity.TabModel;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<TabModel, BaseViewHolder> {

  public TabAdapter(List<TabModel> data) {
    super(R.layout.item_tab, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, TabModel item) {
    // imageUrl is loaded as the image source, and ic_empty shows while it loads.
    Glide.with(getContext()).load(item.imageUrl).placeholder(R.mipmap.ic_empty)
        .into((ImageView) holder.getView(R.id.img));
    // The title is read straight from the model's public field.
    holder.setText(R.id.title,item.title);
  }
}
