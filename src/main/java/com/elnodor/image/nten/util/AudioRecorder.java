/*
 * Records microphone audio to a file as 3GP with the AMR narrowband encoder. setOutputFile must
 * come before start; start returns whether recording began, and stop ends and releases the
 * recorder. The public recording flag tracks the state between them.
 */
package com.elnodor.image.nten.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    public File outputFile;
    public boolean recording = false;
    private MediaRecorder recorder;

    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    public boolean start() {
        boolean isSuccess = false;
        // With no output file, no recorder is created and start reports false.
        if (outputFile == null) return false;
        try {
            // Source, format, encoder and file are set in the order MediaRecorder requires before
            // prepare; changing that order makes it throw.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            isSuccess = true;
            recording = true;
        } catch (IOException e) {
            // After a failed prepare, the recorder is reset and released and the fields show that
            // nothing is recording.
            recorder.reset();
            recorder.release();
            recorder = null;
            recording = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    public void stop() {
        if (recorder != null) {
            if (recording) {
                try {
                    // stop() can throw when too little audio was captured. The exception is
                    // swallowed, and the recorder is released and the fields below are cleared
                    // either way.
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            recorder.release();
            recorder = null;
            recording = false;
        }
    }
}
