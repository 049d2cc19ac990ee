/*
 * Bound service that holds screen-capture resources: a media projection, an image reader with its
 * virtual display, and a recorder with its own virtual display. onDestroy tears down through
 * stopProjection. That releases the reader pair, then stops any recording and releases the
 * recording display, then stops the projection and leaves the foreground state. stopRecording
 * reports to a RecordCallback: onStop on the early-return paths, and onFinish with the output file
 * once the recorder is stopped and released.
 */
package com.pribevia.mediaprojection.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.display.VirtualDisplay;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;

import java.io.File;

import com.pribevia.mediaprojection.callback.RecordCallback;

/**
 * 提供录屏服务
 */
public class MediaProjectionService extends Service {
	/**
	 * 媒体投影管理者
	 */
	private MediaProjectionManager projectionManager;

	/**
	 * 获取到的MediaProjection
	 */
	private MediaProjection mediaProjection;
	/**
	 * Released together with virtualDisplay in releaseImageReader.
	 */
	private ImageReader imageReader;

	private MediaRecorder mediaRecorder;
	private VirtualDisplay virtualDisplay;
	// 录屏用的虚拟屏幕
	private VirtualDisplay recordingDisplay;
	/**
	 * stopRecording calls stop() only when this is true and the recorder is non-null; otherwise it
	 * returns early.
	 */
	private boolean recording;
	private boolean paused;

	private File outputFile;


	private void stopProjection() {

		releaseImageReader();
		releaseVirtualDisplays();

		if (mediaProjection != null) {
			mediaProjection.stop();
			mediaProjection = null;
		}
		if (projectionManager != null) {
			projectionManager = null;
		}
		// stopForeground(true) also removes the service's notification.
		stopForeground(true);
	}

	private void releaseImageReader() {
		if (imageReader != null) {
			imageReader.close();
			imageReader = null;
		}

		if (virtualDisplay != null) {
			virtualDisplay.release();
			virtualDisplay = null;
		}
	}

	private void releaseVirtualDisplays() {
		// The recording is stopped before its display is released.
		stopRecording();
		if (recordingDisplay != null) {
			recordingDisplay.release();
			recordingDisplay = null;
		}
	}

	public void stopRecording() {
		// When not paused, onStop() fires here and fires again on either early return below.
		if (!paused && listener != null)
			listener.onStop();
		if (mediaRecorder == null) {
			if (listener != null)
				listener.onStop();

			return;
		}
		if (!recording) {
			if (listener != null)
				listener.onStop();

			return;
		}
		mediaRecorder.stop();
		mediaRecorder.reset();
		mediaRecorder.release();
		// Nulling the recorder sends a later stopRecording call down the null branch.
		mediaRecorder = null;
		if (listener != null)
			listener.onFinish(outputFile);
		// outputFile and recording are cleared only after the callback, so the listener receives
		// the file.
		outputFile = null;
		recording = false;

	}


	// 录屏结果回调
	private RecordCallback listener;
	public class LocalBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new binder; it declares no methods.
		return new LocalBinder();
	}

	@Override
	public void onDestroy() {
		stopProjection();

		super.onDestroy();
	}

}
