/*
 * Stand-in for the EpMedia-like video utility (VideoUitls.getDuration): asks Debian's ffprobe.
 */
package Jni;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class VideoUtils {
    /** Duration of the media file in milliseconds; 0 when ffprobe cannot read it. */
    public static long getDuration(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=nw=1:nk=1", path).start();
            String line = new BufferedReader(new InputStreamReader(p.getInputStream())).readLine();
            p.waitFor();
            return (long) (Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }
}
