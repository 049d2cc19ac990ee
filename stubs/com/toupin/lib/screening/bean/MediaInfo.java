/*
 * Stand-in for the casting library's media description: path, Base64 path, name and type
 * (1 image, 2 video, 3 audio).
 */
package com.toupin.lib.screening.bean;

public class MediaInfo {
    private String path;
    private String encodedPath;
    private String name;
    private int type;

    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getEncodedPath() { return encodedPath; }
    public void setEncodedPath(String encodedPath) { this.encodedPath = encodedPath; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
