/*
 * Stand-in for the media picker's options: images or videos, and a tag handed back with the
 * result.
 */
package picker;

public class PickOptions {
    private boolean video;
    private int tag;

    /** Pick an image. */
    public void pickImage() {
        video = false;
    }

    /** Pick a video. */
    public void pickVideo() {
        video = true;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isVideo() {
        return video;
    }

    public int getTag() {
        return tag;
    }
}
