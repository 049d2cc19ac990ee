/*
 * Stand-in for the screen-record result callback of MediaProjectionService: onStop() when recording
 * stops, onFinish(file) with the finished recording.
 */
package com.pribevia.mediaprojection.callback;

import java.io.File;

public interface RecordCallback {
    void onStop();

    void onFinish(File file);
}
