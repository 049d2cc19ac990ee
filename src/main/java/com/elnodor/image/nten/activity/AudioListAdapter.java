/*
 * Binds each audio FileItem to a row showing its name and duration, and wires the row's three
 * icons to DeleteClickListener, PlayClickListener and RenameClickListener.
 */
package com.elnodor.image.nten.activity;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wdgcer.nvbx.sewrgx.R;

import lib.app.utils.model.FileItem;

public final class AudioListAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

  /**
   * The owning activity, which the row listeners reach through the AudioTPActivity static helpers.
   */
  final AudioTPActivity activity;

  AudioListAdapter(AudioTPActivity activity, int layoutResId) {
    super(layoutResId, null);
    this.activity = activity;
  }

  /**
   * The listeners are recreated on every bind, so a recycled row always acts on the item it
   * currently shows.
   */
  @Override
  protected void convert(BaseViewHolder holder, FileItem item) {
    holder.setText(R.id.tv_name, item.getName());
    holder.setText(R.id.tv_time, item.getDuration());
    ((ImageView) holder.getView(R.id.iv_delete)).setOnClickListener(new DeleteClickListener(this, holder));
    ((ImageView) holder.getView(R.id.iv_tp)).setOnClickListener(new PlayClickListener(this, item));
    ((ImageView) holder.getView(R.id.iv_rename)).setOnClickListener(new RenameClickListener(this, item, holder));
  }
}
