/*
 * Wraps a context in the material theme overlay found in a view's attributes or default style,
 * then layers any android:theme or app:theme from the same attributes on top. wrap reads the
 * overlay id first. If that id is zero, or the context is already a ContextThemeWrapper with that
 * theme, the original context is returned unchanged. Otherwise a new wrapper is built, and any
 * view-level theme is applied with force so it overrides the overlay's values.
 */
package com.google.android.material.theme.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class a {
  private static final int[] ANDROID_THEME_OVERLAY_ATTRS = {android.R.attr.theme, R.attr.theme};
  private static final int[] MATERIAL_THEME_OVERLAY_ATTR = {R.attr.materialThemeOverlay};

  private static int obtainAndroidThemeOverlayId(
      Context context, AttributeSet attrs) {
    // Index 0 and 1 below follow the order of ANDROID_THEME_OVERLAY_ATTRS; reordering it changes
    // which id wins.
    TypedArray array = context.obtainStyledAttributes(attrs, ANDROID_THEME_OVERLAY_ATTRS);
    int androidTheme = array.getResourceId(0, 0);
    int appCompatTheme = array.getResourceId(1, 0);
    array.recycle();
    // android:theme wins when both are set; a result of 0 means neither attribute is set.
    return (androidTheme != 0) ? androidTheme : appCompatTheme;
  }

  private static int obtainMaterialThemeOverlayId(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // The default style attribute and resource are passed so an overlay declared in a style is
    // found as well.
    TypedArray array = context.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTR, defStyleAttr, defStyleRes);
    int overlayId = array.getResourceId(0, 0);
    array.recycle();
    return overlayId;
  }

  public static Context wrap(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    int overlayId = obtainMaterialThemeOverlayId(context, attrs, defStyleAttr, defStyleRes);
    // skip wrapping when the context already carries this overlay
    boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;

    if (overlayId != 0 && !alreadyApplied) {
      Context wrapped = new ContextThemeWrapper(context, overlayId);
      int themeOverlayId = obtainAndroidThemeOverlayId(context, attrs);
      if (themeOverlayId != 0) {
        // force=true lets the view theme replace attributes the overlay has already defined.
        wrapped.getTheme().applyStyle(themeOverlayId, true);
      }
      return wrapped;
    }
    return context;
  }
}
