/*
 * Runs the ffprobe executable once, in the constructor, and parses its JSON output. That gives the
 * bit rate, the duration and the size of the first stream that has a width. The getters return
 * these stored numbers, and print writes them to standard output.
 */
package com.elnodor.image.nten.entity.event;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Size, bit rate and duration of a video, read with ffprobe. Values stay 0 when it cannot be read.
 */
public class RxFFmpegMediaInfo {
    private final String path;
    /** kbit/s. */
    private int bitRate;
    private int width;
    private int height;
    /** Milliseconds. */
    private long duration;

    public RxFFmpegMediaInfo(String path) {
        this.path = path;
        try {
            // -v error keeps the output to the JSON. Failing to start ffprobe throws into the
            // catch below.
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=bit_rate,duration:stream=width,height", "-of", "json", path).start();
            InputStream in = p.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads until end of stream (read returns -1).
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            // Waits only after the output has been drained, so ffprobe cannot stall on a full
            // pipe.
            p.waitFor();
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONObject format = json.getJSONObject("format");
            // ffprobe gives bits per second as text, so "2500000" becomes 2500.
            bitRate = (int) (format.optLong("bit_rate") / 1000);
            // Seconds to ms, so "12.345000" becomes 12345.
            duration = (long) (format.optDouble("duration", 0) * 1000);
            JSONArray streams = json.optJSONArray("streams");
            // Stops at the first stream with a width; streams without one, such as audio, are
            // skipped.
            for (int i = 0; streams != null && i < streams.length(); i++) {
                JSONObject stream = streams.getJSONObject(i);
                if (stream.has("width")) {
                    width = stream.getInt("width");
                    height = stream.getInt("height");
                    break;
                }
            }
        } catch (Exception e) {
            // Fields set before the failure keep their values.
            e.printStackTrace();
        }
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public void print() {
        System.out.println("RxFFmpegMediaInfo: " + path + " " + width + "x" + height
                + " bitRate=" + bitRate + "kb/s duration=" + duration + "ms");
    }
}
