/*
 * Stand-in for NiceVideoPlayer's TxVideoPlayerController: an overlay showing the title.
 */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows only the title here, while NiceVideoPlayer's real controller also carries playback
 * controls.
 */
public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(-1, -2, Gravity.TOP));
    }

    public void setTitle(String text) {
        title.setText(text);
    }
}
