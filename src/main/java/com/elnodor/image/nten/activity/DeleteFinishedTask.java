/*
 * Runs on the UI thread after the deletion loop ends: it starts a fresh scan, shows a success tip
 * under the top bar, resets the select-all icon to unchecked, syncs the empty view and buttons,
 * then hides the progress.
 */
package com.elnodor.image.nten.activity;

import com.elnodor.image.nten.ViewIds;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.wdgcer.nvbx.sewrgx.R;

final class DeleteFinishedTask implements Runnable {
    final DeleteFilesTask deleteTask;

    DeleteFinishedTask(DeleteFilesTask deleteTask) {
        this.deleteTask = deleteTask;
    }

    @Override
    public final void run() {
        LargeFileCleanupActivity.refreshList(this.deleteTask.listener.task.activity);
        LargeFileCleanupActivity.showTip(this.deleteTask.listener.task.activity, this.deleteTask.listener.task.activity.findCachedView(ViewIds.topBar), "删除成功~");
        ((QMUIAlphaTextView) this.deleteTask.listener.task.activity.findCachedView(ViewIds.qtvAllCheck)).setCompoundDrawables(null, LargeFileCleanupActivity.loadDrawable(this.deleteTask.listener.task.activity, R.mipmap.ic_all_check_f), null, null);
        // Button states follow the adapter as it is now, after the posted removals; the rescan
        // started above updates them again when its own thread finishes.
        LargeFileCleanupActivity.onListChanged(this.deleteTask.listener.task.activity);
        this.deleteTask.listener.task.activity.hideLoading();
    }
}
