/*
 * Stand-in for the casting library's device entry: an id and a display name.
 */
package com.toupin.lib.screening.d;

public class a {
    private final String id;
    private final String name;

    public a(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
