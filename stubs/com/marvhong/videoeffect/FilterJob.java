/*
 * Stand-in for the VideoEffect library's job settings (plain stand-in of a GL renderer): input
 * path, filter, size and output path shared by the preview and the export.
 */
package com.marvhong.videoeffect;

public class FilterJob {
    /** Input video path. */
    public String srcPath;
    /** The filter, as an ffmpeg filter graph (see FilterFactory.create). */
    public String filter;
    /** Output size; the export keeps the input's size. */
    public Resolution outputResolution;
    /** Output video path. */
    public String destPath;
}
