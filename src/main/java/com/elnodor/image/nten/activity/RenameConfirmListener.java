/*
 * Applies a confirmed rename by appending the saved suffix to the typed name and rebinding the row
 * at the holder's current adapter position.
 */
package com.elnodor.image.nten.activity;

import com.elnodor.image.nten.view.RenameDialog;

final class RenameConfirmListener implements RenameDialog.OnClickBottomListener {
  final RenameClickListener clickListener;

  final String suffix;

  RenameConfirmListener(RenameClickListener clickListener, String suffix) {
    this.clickListener = clickListener;
    this.suffix = suffix;
  }

  @Override
  public final void onPositiveClick(String name) {
    // For example, "call" with suffix "mp3" sets the name to "call.mp3". Only the item's name
    // field changes here.
    clickListener.item.setName(name + "." + this.suffix);
    clickListener.adapter.setData(clickListener.holder.getAdapterPosition(), clickListener.item);
  }
}
