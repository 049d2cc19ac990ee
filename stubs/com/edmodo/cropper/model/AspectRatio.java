/*
 * Stand-in for the forked cropper's aspect-ratio item: a title and, when fixed, the ratio x:y.
 */
package com.edmodo.cropper.model;

public class AspectRatio {
    private final String title;
    private final int x;
    private final int y;
    private final boolean fixed;

    public AspectRatio(String title, int x, int y, boolean fixed) {
        this.title = title;
        this.x = x;
        this.y = y;
        this.fixed = fixed;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the ratio is fixed (false for the free crop). */
    public boolean isFixed() {
        return fixed;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
