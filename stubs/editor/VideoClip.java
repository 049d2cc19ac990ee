/*
 * Stand-in for the video editor library's clip: an input video with a time range and a crop
 * rectangle, exported by editor.VideoEditor.
 */
package editor;

public class VideoClip {
    final String path;
    int start;
    int length;
    float width;
    float height;
    float x;
    float y;

    public VideoClip(String path) {
        this.path = path;
    }

    /** Start and length in seconds. */
    public void clip(int startSec, int lengthSec) {
        start = startSec;
        length = lengthSec;
    }

    /** Crop rectangle in video pixels. */
    public void crop(float width, float height, float x, float y) {
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }
}
