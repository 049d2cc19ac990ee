package com.elnodor.image.nten.activity;

import com.qmuiteam.qmui.widget.dialog.b;

/**
 * The count in the message is read from the adapter's selection when the task runs, not when it is
 * posted.
 */
final class ShowDeleteDialogTask implements Runnable {
    final LargeFileCleanupActivity activity;

    ShowDeleteDialogTask(LargeFileCleanupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        b.a confirmBuilder = new b.a(activity);
        confirmBuilder.C("确定删除这" + LargeFileCleanupActivity.getAdapter(activity).getSelectedItems().size() + "个文件吗？");
        confirmBuilder.c("取消", DismissDialogListener.INSTANCE);
        // The confirm button starts deletion; cancel only dismisses.
        confirmBuilder.c("确定", new ConfirmDeleteListener(this));
        confirmBuilder.w();
    }
}
