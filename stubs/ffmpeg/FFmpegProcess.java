/*
 * Shared by the FFmpeg stand-ins (editor.VideoEditor, io.microshow.rxffmpeg,
 * com.marvhong.videoeffect): runs Debian's ffmpeg with ProcessBuilder and reads its progress.
 */
package ffmpeg;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegProcess {
    public interface Progress {
        void on(long timeMs, long totalMs);
    }

    /** Starts `ffmpeg -y args` (overwriting the output). */
    public static Process start(List<String> args) throws IOException {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin", "-hide_banner"));
        cmd.addAll(args);
        return new ProcessBuilder(cmd).redirectErrorStream(true).start();
    }

    /**
     * Reads the log until ffmpeg exits, reporting each "time=" against totalMs (or, when totalMs
     * is 0 or less, against the input's "Duration:"); returns the exit code.
     */
    public static int await(Process process, long totalMs, Progress progress) throws IOException, InterruptedException {
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        while ((line = in.readLine()) != null) {
            if (totalMs <= 0 && line.contains("Duration: ")) {
                totalMs = millis(line, "Duration: ");
            } else if (totalMs > 0 && line.contains("time=")) {
                progress.on(Math.min(millis(line, "time="), totalMs), totalMs);
            }
        }
        return process.waitFor();
    }

    /** The hh:mm:ss.xx after key, in milliseconds; 0 when absent (e.g. "time=N/A"). */
    private static long millis(String line, String key) {
        Matcher m = Pattern.compile(key + "(\\d+):(\\d+):(\\d+(\\.\\d+)?)").matcher(line);
        if (!m.find()) return 0;
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
