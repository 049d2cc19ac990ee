package com.elnodor.image.nten.entity;

/**
 * EventBus message for a finished recording: file name, path and duration (ms text).
 */
public class RecordEvent {
    public String name;
    public String path;
    public String duration;

    public RecordEvent(String name, String path, String duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }
}
