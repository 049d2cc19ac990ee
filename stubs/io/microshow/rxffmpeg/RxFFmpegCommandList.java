/*
 * Stand-in for RxFFmpeg's command builder: ffmpeg's arguments, without the leading "ffmpeg"
 * (RxFFmpegInvoke adds "ffmpeg -y").
 */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {
    public RxFFmpegCommandList append(String arg) {
        add(arg);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
