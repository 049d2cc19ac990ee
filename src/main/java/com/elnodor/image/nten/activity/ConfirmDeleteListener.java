/*
 * Handles the confirm button of the delete dialog: it closes the dialog, shows a deleting progress
 * message and starts the deletion on a new thread so file work stays off the UI thread.
 */
package com.elnodor.image.nten.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

final class ConfirmDeleteListener implements QMUIDialogAction.ActionListener {
    final ShowDeleteDialogTask task;

    ConfirmDeleteListener(ShowDeleteDialogTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(QMUIDialog dialog, int i) {
        dialog.dismiss();
        LargeFileCleanupActivity.showProgress(this.task.activity, "正在删除...");
        (new Thread(new DeleteFilesTask(this))).start();
    }
}
