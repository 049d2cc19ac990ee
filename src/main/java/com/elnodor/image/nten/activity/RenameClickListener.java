/*
 * Opens a RenameDialog for one row, prefilled with the file name before its last dot. The text
 * after that dot is handed to RenameConfirmListener to be reattached.
 */
package com.elnodor.image.nten.activity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elnodor.image.nten.view.RenameDialog;

import lib.app.utils.model.FileItem;

final class RenameClickListener implements View.OnClickListener {
  final AudioListAdapter adapter;

  final FileItem item;
  final BaseViewHolder holder;

  RenameClickListener(AudioListAdapter adapter, FileItem item, BaseViewHolder holder) {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
    // Both pieces come from the item's name at tap time: "memo.mp3" puts "memo" in the dialog and
    // keeps "mp3" as the suffix.
    String name = item.getName().substring(0, item.getName().lastIndexOf('.'));
    String suffix = item.getName().substring(item.getName().lastIndexOf('.') + 1);
    new RenameDialog(
        AudioTPActivity.getHostActivity(adapter.activity),
        name,
        new RenameConfirmListener(this, suffix)
    ).show();
  }
}
