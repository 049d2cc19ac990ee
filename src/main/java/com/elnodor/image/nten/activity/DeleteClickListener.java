/*
 * Handles a tap on a row's iv_delete icon: deletes that row's recording (file and MediaStore row)
 * and removes the row at the holder's current adapter position.
 */
package com.elnodor.image.nten.activity;

import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import lib.app.utils.media.MediaRepository;

final class DeleteClickListener implements View.OnClickListener {
  final AudioListAdapter adapter;

  final BaseViewHolder holder;

  DeleteClickListener(AudioListAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public final void onClick(View it) {
    int position = holder.getAdapterPosition();
    MediaRepository.deleteAudio(AudioTPActivity.getHostActivity(adapter.activity), adapter.getItem(position).getPath());
    adapter.removeAt(position);
  }
}
