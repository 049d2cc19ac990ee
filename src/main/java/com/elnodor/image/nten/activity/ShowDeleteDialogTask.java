/*
 * Builds and shows the delete confirmation dialog on the UI thread; its message counts the
 * adapter's current selection, cancel just closes it, and confirm hands off to
 * ConfirmDeleteListener, which keeps this task so it can reach the activity.
 */
package com.elnodor.image.nten.activity;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

final class ShowDeleteDialogTask implements Runnable {
    final LargeFileCleanupActivity activity;

    ShowDeleteDialogTask(LargeFileCleanupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        QMUIDialog.MessageDialogBuilder confirmBuilder = new QMUIDialog.MessageDialogBuilder(activity);
        confirmBuilder.setMessage("确定删除这" + LargeFileCleanupActivity.getAdapter(activity).getSelectedItems().size() + "个文件吗？");
        confirmBuilder.addAction("取消", DismissDialogListener.INSTANCE);
        confirmBuilder.addAction("确定", new ConfirmDeleteListener(this));
        confirmBuilder.show();
    }
}
