/*
 * Handles a tap on a row's iv_tp icon by passing that row's item to AudioTPActivity.onTpClick,
 * which opens TPActivity for it.
 */
package com.elnodor.image.nten.activity;

import android.view.View;

import lib.app.utils.model.FileItem;

final class PlayClickListener implements View.OnClickListener {
  final AudioListAdapter adapter;

  final FileItem item;

  PlayClickListener(AudioListAdapter adapter, FileItem item) {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View it) {
    AudioTPActivity.onTpClick(adapter.activity, item);
  }
}
