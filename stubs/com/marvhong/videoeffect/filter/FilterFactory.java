/*
 * Stand-in for the VideoEffect library's filter factory: the filter for a FilterModel type, as an
 * ffmpeg filter graph (type 0 is no filter).
 */
package com.marvhong.videoeffect.filter;

public class FilterFactory {
    private static final String[] FILTERS = {
            "null",
            "hue=s=0",
            "colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131",
            "negate",
            "eq=brightness=0.1",
            "boxblur=2:1",
    };

    public static String create(int type) {
        return FILTERS[type];
    }
}
