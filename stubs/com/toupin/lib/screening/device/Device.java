/*
 * Stand-in for the casting library's device entry: an id and a display name.
 */
package com.toupin.lib.screening.device;

public class Device {
    private final String id;
    private final String name;

    public Device(String id, String name) {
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
