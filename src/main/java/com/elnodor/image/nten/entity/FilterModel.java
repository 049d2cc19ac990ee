package com.elnodor.image.nten.entity;

import com.wdgcer.nvbx.sewrgx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the filter list. The type is the filter's index in the video-effect library
 * (com.marvhong.videoeffect.filter.FilterFactory.create); 0 is no filter.
 */
public class FilterModel {
    private final int icon;
    private final String title;
    private final int type;

    public FilterModel(int icon, String title, int type) {
        this.icon = icon;
        this.title = title;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    /**
     * "无" first, at position 0.
     */
    public static List<FilterModel> getVideoModel() {
        List<FilterModel> list = new ArrayList<>();
        String[] titles = {"无", "黑白", "怀旧", "反色", "明亮", "模糊"};
        for (int i = 0; i < titles.length; i++) {
            list.add(new FilterModel(R.mipmap.ic_empty, titles[i], i));
        }
        return list;
    }
}
