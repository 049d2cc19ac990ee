/*
 * Stand-in for the media picker's result: whether a file was chosen, its path and the tag the
 * options carried.
 */
package picker;

public class PickResult {
    private final boolean ok;
    private final String path;
    private final int tag;

    public PickResult(boolean ok, String path, int tag) {
        this.ok = ok;
        this.path = path;
        this.tag = tag;
    }

    public boolean isSuccess() {
        return ok;
    }

    public String getPath() {
        return path;
    }

    public int getTag() {
        return tag;
    }
}
