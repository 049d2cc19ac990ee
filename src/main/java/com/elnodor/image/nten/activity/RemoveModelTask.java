/*
 * Posted to the UI thread once for each deleted file to drop that file's entry from the adapter,
 * reaching the activity through the chain of task objects.
 */
package com.elnodor.image.nten.activity;

import com.elnodor.image.nten.entity.LargeFileModel;

final class RemoveModelTask implements Runnable {
    final LargeFileModel model;
    final DeleteFilesTask deleteTask;

    RemoveModelTask(LargeFileModel model, DeleteFilesTask deleteTask) {
        this.model = model;
        this.deleteTask = deleteTask;
    }

    @Override
    public final void run() {
        LargeFileCleanupActivity.getAdapter(this.deleteTask.listener.task.activity).remove(this.model);
    }
}
