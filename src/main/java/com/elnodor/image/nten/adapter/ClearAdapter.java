/*
 * Binds FileItem rows to a thumbnail, a name, a size and a check image. The check state comes from
 * selectedItems, and tapping the check image adds or removes the row's item there. Only that image
 * is redrawn, and any listener is told whether every row is now selected.
 */
package com.elnodor.image.nten.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wdgcer.nvbx.sewrgx.R;

import lib.app.utils.model.FileItem;

import java.util.ArrayList;
import java.util.List;

public class ClearAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

  /**
   * Selection is tested by FileItem equality through contains and remove.
   */
  private List<FileItem> selectedItems = new ArrayList<>();
  private SelectionListener selectionListener;

  public ClearAdapter() {
    super(R.layout.item_clear);
  }

  @Override
  protected void convert(
      @NonNull BaseViewHolder holder,
      FileItem files) {


    // The file path is given to Glide as the image source, with the launcher icon shown until it
    // loads.
    Glide.with(getContext()).load(files.getPath())
        .placeholder(R.mipmap.launcher_icon).into((ImageView) holder.findView(R.id.img));
    holder.setText(R.id.title, files.getName());
    ImageView choose = holder.getView(R.id.choose);
    holder.setText(R.id.tv_size, files.getSize());
    choose.setImageResource(selectedItems.contains(files) ? R.mipmap.ic_all_check_t : R.mipmap.ic_all_check_f);

    // Re-bound on each bind, so a recycled row toggles its current item rather than an earlier
    // one.
    choose.setOnClickListener(v -> toggleSelection(files, choose, v));
  }

  private void toggleSelection(FileItem item, ImageView choose, View v) {
    // Deselecting reports false. Selecting reports true only when the selected count equals
    // getItemCount; for example, 3 of 3 gives true and 2 of 3 gives false.
    boolean b = selectedItems.contains(item);
    if (b) {
      selectedItems.remove(item);
      choose.setImageResource(R.mipmap.ic_all_check_f);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(false);
      }
    } else {
      selectedItems.add(item);
      choose.setImageResource(R.mipmap.ic_all_check_t);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(selectedItems.size() == getItemCount());
      }
    }
  }

  /**
   * Returns the live list that toggles modify.
   */
  public List<FileItem> getSelectedItems() {
    return selectedItems;
  }

  public interface SelectionListener {

    void onSelectionChanged(boolean isSelectAll);
  }

}
