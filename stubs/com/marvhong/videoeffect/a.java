/*
 * Stand-in for the VideoEffect library's job settings (plain stand-in of a GL renderer): input
 * path, filter, size and output path shared by the preview and the export.
 */
package com.marvhong.videoeffect;

public class a {
    /** Input video path. */
    public String a;
    /** The filter, as an ffmpeg filter graph (see k.a.c). */
    public String d;
    /** Output size; the export keeps the input's size. */
    public g_2 i;
    /** Output video path. */
    public String b_3;
}
