/*
 * Binds FileItem rows that show a name, a size, a type icon and a check button. Selection lives in
 * selectedItems. convert draws each button's state from that list, and a tap toggles membership,
 * redraws only that button and tells the listener.
 */
package com.elnodor.image.nten.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.wdgcer.nvbx.sewrgx.R;

import lib.app.utils.model.FileItem;

import java.util.ArrayList;

public class AudioApkAdapter extends BaseQuickAdapter<FileItem, BaseViewHolder> {

  /**
   * Membership is tested with contains and remove, so it follows FileItem equality.
   */
  private final ArrayList<FileItem> selectedItems = new ArrayList<>();
  private SelectionListener selectionListener;

  public AudioApkAdapter() {
    super(R.layout.item_audioorapp);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder holder, FileItem item) {

    holder.setText(R.id.tv_item1, item.getName());
    holder.setText(R.id.tv_item2, item.getSize());
    ImageView view = holder.getView(R.id.img);
    // A type of 1 shows the audio icon; any other value shows the APK icon.
    view.setImageResource(item.getType() == 1 ? R.mipmap.audio_item_icon : R.mipmap.apk_item_icon);
    QMUIAlphaImageButton qib = holder.getView(R.id.qib_item);
    qib.setImageResource(
        selectedItems.contains(item) ? R.mipmap.ic_large_file_check_t : R.mipmap.ic_large_file_check_f);

    // The click handler is re-bound on every bind, so a recycled holder toggles the item it
    // currently shows.
    qib.setOnClickListener(v -> toggleSelection(item, qib, v));
  }

  private void toggleSelection(FileItem item, QMUIAlphaImageButton qib, View v) {

    // Removing always reports false. Adding reports true only when the selected count equals the
    // row count; for example, the fifth of five selected rows gives true.
    boolean b = selectedItems.contains(item);
    if (b) {
      selectedItems.remove(item);
      qib.setImageResource(R.mipmap.ic_large_file_check_f);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(false);
      }
    } else {
      selectedItems.add(item);
      qib.setImageResource(R.mipmap.ic_large_file_check_t);
      if (selectionListener != null) {
        selectionListener.onSelectionChanged(selectedItems.size() == getItemCount());
      }
    }
  }

  /**
   * Returns the live list itself, so callers see later toggles.
   */
  public ArrayList<FileItem> getSelectedItems() {
    return selectedItems;
  }

  public interface SelectionListener {

    void onSelectionChanged(boolean isSelectAll);
  }

}
