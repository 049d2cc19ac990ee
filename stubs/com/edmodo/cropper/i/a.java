/*
 * Stand-in for the forked cropper's aspect-ratio item: a title and, when fixed, the ratio x:y.
 */
package com.edmodo.cropper.i;

public class a {
    private final String title;
    private final int x;
    private final int y;
    private final boolean fixed;

    public a(String title, int x, int y, boolean fixed) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.fixed = fixed;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the ratio is fixed (false for the free crop). */
    public boolean e() {
        return fixed;
    }

    public int a() {
        return x;
    }

    public int b() {
        return y;
    }
}
