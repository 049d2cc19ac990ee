/*
 * Stand-in for the media picker's result: whether a file was chosen, its path and the tag the
 * options carried.
 */
package g.i.a.i;

public class a {
    private final boolean ok;
    private final String path;
    private final int tag;

    public a(boolean ok, String path, int tag) {
        this.ok = ok;
        this.path = path;
        this.tag = tag;
    }

    public boolean d() {
        return ok;
    }

    public String b() {
        return path;
    }

    public int c() {
        return tag;
    }
}
