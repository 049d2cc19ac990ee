/*
 * Stand-in for the screen-record result callback of MediaProjectionService: a() when recording
 * ends without a file, b(file) with the finished recording.
 */
package g.f.a.a;

import java.io.File;

public interface a {
    void a();

    void b(File file);
}
