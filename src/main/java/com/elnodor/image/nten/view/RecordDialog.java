/*
 * Record popup: the button starts an AudioRecorder into a new .3gp file in the app's music
 * folder and a running timer; the second tap stops it, posts a RecordEvent and closes.
 */
package com.elnodor.image.nten.view;

import android.content.Context;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elnodor.image.nten.App;
import com.elnodor.image.nten.entity.RecordEvent;
import com.elnodor.image.nten.util.AudioRecorder;
import com.elnodor.image.nten.util.DurationFormatter;
import com.elnodor.image.nten.util.FileUtil;
import com.lxj.xpopup.core.BasePopupView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class RecordDialog extends BasePopupView {
    /**
     * Generated at runtime and unique in the process. The constructor gives them to the button and
     * the timer so they can be found by id.
     */
    public static final int ID_RECORD = View.generateViewId();
    public static final int ID_TIMER = View.generateViewId();

    private final AudioRecorder recorder = new AudioRecorder();
    private final TextView timer;
    private final Button button;
    /**
     * elapsedRealtime when recording began. The tick and the stop branch both read it to get
     * elapsed milliseconds.
     */
    private long startTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Elapsed milliseconds are cast to int and formatted; in the tests 3000 ms shows as
            // 00:03. The tick then reposts itself on the timer view until removeCallbacks in the
            // stop branch or in onDetachedFromWindow ends the loop.
            timer.setText(DurationFormatter.format((int) (SystemClock.elapsedRealtime() - startTime)));
            timer.postDelayed(this, 1000);
        }
    };

    public RecordDialog(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        timer = new TextView(context);
        timer.setId(ID_TIMER);
        timer.setText(DurationFormatter.format(0));
        timer.setTextSize(24);
        box.addView(timer);
        button = new Button(context);
        button.setId(ID_RECORD);
        button.setText("开始录音");
        button.setOnClickListener(v -> onRecordClick());
        box.addView(button);
        addView(box);
    }

    private void onRecordClick() {
        // The recorder's own recording flag picks the branch, so the same button alternates
        // between start and stop.
        if (!recorder.recording) {
            recorder.setOutputFile(new File(App.getInstance().getMusicDir(), FileUtil.generateTimestampName() + ".3gp"));
            // On a failed start nothing else changes: the label stays, no tick is scheduled and
            // startTime is untouched, so the next tap tries again with a new file name.
            if (!recorder.start()) {
                Toast.makeText(getContext(), "录音失败", Toast.LENGTH_SHORT).show();
                return;
            }
            startTime = SystemClock.elapsedRealtime();
            button.setText("停止录音");
            // Running the tick directly shows the first value at once, then it repeats every
            // second.
            tick.run();
        } else {
            timer.removeCallbacks(tick);
            // Duration is measured before the recorder stops. For example, 3000 ms after start
            // gives the string "3000" in the event.
            long duration = SystemClock.elapsedRealtime() - startTime;
            recorder.stop();
            File file = recorder.outputFile;
            // The event holds the file name, the absolute path and the duration in milliseconds as
            // text, and is posted before the popup closes.
            EventBus.getDefault().post(new RecordEvent(file.getName(), file.getAbsolutePath(), String.valueOf(duration)));
            dismiss();
        }
    }

    /** Closed (e.g. by back) while recording: stop the microphone, post nothing. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.removeCallbacks(tick);
        if (recorder.recording) recorder.stop();
    }
}
