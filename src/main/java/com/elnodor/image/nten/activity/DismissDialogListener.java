package com.elnodor.image.nten.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c_2;

/**
 * Holds no state, so one shared instance serves every dialog; it only dismisses.
 */
final class DismissDialogListener implements c_2.b {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void a(b dialog, int i) {
        dialog.dismiss();
    }
}
