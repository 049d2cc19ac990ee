/*
 * Applies a confirmed rename by appending the saved suffix to the typed name and rebinding the row
 * at the holder's current adapter position.
 */
package com.elnodor.image.nten.activity;

import com.elnodor.image.nten.view.RenameDialog;

final class RenameConfirmListener implements RenameDialog.OnClickBottomListener {
  final RenameClickListener clickListener;

  final String suffix;

  RenameConfirmListener(RenameClickListener clickListener2, String str) {
    this.clickListener = clickListener2;
    this.suffix = str;
  }

  @Override
  public final void onPositiveClick(String name) {
    // For example, "call" with suffix "mp3" sets the name to "call.mp3". Only the item's name
    // field changes here.
    clickListener.item.setName(name + "." + this.suffix);
    RenameClickListener renameClickListener = clickListener;
    renameClickListener.adapter.setData(renameClickListener.holder.getAdapterPosition(), clickListener.item);
  }
}
