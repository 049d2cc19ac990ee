/*
 * Shows video thumbnails and display names. Only the row at selectedPosition shows a status line,
 * and its text comes from the shared progress value. updateProgress sets both fields and redraws
 * just that row.
 */
package com.elnodor.image.nten.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.wdgcer.nvbx.sewrgx.R;

import lib.app.utils.model.FileItem;

import java.util.List;

public class CompressAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

  /**
   * Starts at -1, which no row index matches, so no status line shows until updateProgress is
   * called.
   */
  private int selectedPosition=-1;
  private int progress;

  public CompressAdapter(List<FileItem> data) {
    super(R.layout.item_compress_vid, data);
  }

  @SuppressLint("SetTextI18n")
  @Override
  protected void convert(@NonNull BaseViewHolder holder, FileItem item) {

    QMUIRadiusImageView2 view = holder.getView(R.id.qiv2_item);
    Glide.with(getContext()).load(item.getPath()).into(view);
    holder.setText(R.id.tv_item1, item.getDisplayName());
    // The position is looked up from the item, so the comparison uses the item's place in the data
    // list.
    int itemPosition = getItemPosition(item);
    TextView tv= holder.getView(R.id.tv_item2);
    if (itemPosition==selectedPosition) {
      tv.setVisibility(View.VISIBLE);
      // 100 表示完成，-100 表示失败，其余为进度百分比
      tv.setText(progress==100?"压缩完成~":progress==-100?"压缩失败！":"压缩中 "+progress+"%");
    } else {
      tv.setVisibility(View.GONE);
    }
  }

  /**
   * For example, updateProgress(2, 40) makes row 2 read 压缩中 40%, and a later updateProgress(2,
   * 100) turns it into 压缩完成~.
   */
  public void updateProgress(int selectedPosition,int progress) {
    this.selectedPosition=selectedPosition;
    this.progress=progress;
    this.notifyItemChanged(selectedPosition);
  }

}
