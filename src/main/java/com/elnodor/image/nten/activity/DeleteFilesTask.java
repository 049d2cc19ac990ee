/*
 * Runs on a worker thread to delete each selected file from disk, posting one adapter removal per
 * file and then a single finishing step back to the UI thread.
 */
package com.elnodor.image.nten.activity;

import com.elnodor.image.nten.entity.LargeFileModel;

import com.elnodor.image.nten.util.FileUtil;

import java.util.Iterator;

final class DeleteFilesTask implements Runnable {
    final ConfirmDeleteListener listener;

    DeleteFilesTask(ConfirmDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        Iterable checkModels = LargeFileCleanupActivity.getAdapter(this.listener.task.activity).getSelectedItems();
        Iterator iterator = checkModels.iterator();

        while (iterator.hasNext()) {
            LargeFileModel it = (LargeFileModel) iterator.next();
            FileUtil.deleteFile(it.getPath());
            // Adapter changes are posted because views may only be touched on the UI thread; these
            // posts run in order, so every removal runs before the finish step posted below.
            this.listener.task.activity.runOnUiThread(new RemoveModelTask(it, this));
        }

        LargeFileCleanupActivity.getAdapter(this.listener.task.activity).getSelectedItems().clear();
        this.listener.task.activity.runOnUiThread(new DeleteFinishedTask(this));
    }
}
