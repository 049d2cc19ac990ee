package com.elnodor.image.nten.activity;

import com.qmuiteam.qmui.widget.dialog.b;
import com.qmuiteam.qmui.widget.dialog.c_2;

/**
 * Dismisses the dialog, shows the loading message, then runs deletion on a new thread so file I/O
 * stays off the UI thread.
 */
final class ConfirmDeleteListener implements c_2.b {
    final ShowDeleteDialogTask task;

    ConfirmDeleteListener(ShowDeleteDialogTask task) {
        this.task = task;
    }

    @Override
    public final void a(b dialog, int i) {
        dialog.dismiss();
        LargeFileCleanupActivity.showProgress(this.task.activity, "正在删除...");
        (new Thread(new DeleteFilesTask(this))).start();
    }
}
