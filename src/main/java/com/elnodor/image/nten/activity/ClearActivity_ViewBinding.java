/*
 * Connects the four view fields of ClearActivity to views in a given source hierarchy, and clears
 * them on unbind so the activity keeps no views afterwards.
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

public class ClearActivity_ViewBinding implements Unbinder {
  private ClearActivity target;

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails here with the quoted
   * field name, instead of leaving the field null.
   */
  public ClearActivity_ViewBinding(ClearActivity target, View source) {
    this.target = target;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", QMUIEmptyView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // Once target has been nulled by an earlier unbind, later calls return without doing anything.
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
