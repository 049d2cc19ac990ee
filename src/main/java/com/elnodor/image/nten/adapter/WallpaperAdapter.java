/*
 * Each BiZhiModel fills one tab2_item row with five images. Entries 0 to 4 of its datas list are
 * loaded with Glide into img1 through img5, with the launcher icon shown while each one loads.
 */
package com.elnodor.image.nten.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.image.nten.entity.BiZhiModel;
import com.wdgcer.nvbx.sewrgx.R;

import java.util.List;

public class WallpaperAdapter extends BaseQuickAdapter<BiZhiModel, BaseViewHolder> {

  public WallpaperAdapter(List<BiZhiModel> data) {
    super(R.layout.tab2_item, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, BiZhiModel item) {
    // Indexes 0 to 4 are read directly, so datas must hold at least five entries; a shorter list
    // makes get throw IndexOutOfBoundsException during binding.
    Glide.with(getContext()).load(item.datas.get(0)).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img1));
    Glide.with(getContext()).load(item.datas.get(1)).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img2));
    Glide.with(getContext()).load(item.datas.get(2)).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img3));
    Glide.with(getContext()).load(item.datas.get(3)).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img4));
    Glide.with(getContext()).load(item.datas.get(4)).placeholder(R.mipmap.ic_launcher).into((ImageView) holder.findView(R.id.img5));
  }
}
