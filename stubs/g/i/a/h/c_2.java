/*
 * Stand-in for the media picker's options: images or videos, and a tag handed back with the
 * result.
 */
package g.i.a.h;

public class c_2 {
    private boolean video;
    private int tag;

    /** Pick an image. */
    public void X() {
        video = false;
    }

    /** Pick a video. */
    public void c0() {
        video = true;
    }

    public void Z(int tag) {
        this.tag = tag;
    }

    public boolean isVideo() {
        return video;
    }

    public int getTag() {
        return tag;
    }
}
