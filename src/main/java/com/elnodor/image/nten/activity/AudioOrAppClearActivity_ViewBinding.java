/*
 * Connects the four view fields of AudioOrAppClearActivity to views in a given source hierarchy
 * and clears them again on unbind.
 */
package com.elnodor.image.nten.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdgcer.nvbx.sewrgx.R;

public class AudioOrAppClearActivity_ViewBinding implements Unbinder {
  private AudioOrAppClearActivity target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails right here instead of
   * leaving a null field, and the quoted field name is used in that error.
   */
  public AudioOrAppClearActivity_ViewBinding(AudioOrAppClearActivity target, View source) {
    this.target = target;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", QMUIEmptyView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind returns early, because the first one nulled target.
    if (target == null) {
      return;
    }
    target.topbar = null;
    target.list = null;
    target.empty_view = null;
    target.bannerView = null;
    target = null;
  }
}
