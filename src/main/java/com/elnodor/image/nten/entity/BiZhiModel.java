package com.elnodor.image.nten.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One wallpaper row: exactly five image URLs (the row layout shows indices 0 to 4).
 */
public class BiZhiModel {
    public List<String> datas;

    public BiZhiModel(List<String> datas) {
        this.datas = datas;
    }

    /** Rows of five from the image URLs the app already names (link page picture, category pictures). */
    public static List<BiZhiModel> getData() {
        List<String> urls = new ArrayList<>();
        urls.add("https://pic.netbian.com/uploads/allimg/231019/005705-1697648225fc44.jpg");
        for (TabModel tab : TabModel.getData()) urls.add(tab.imageUrl);
        List<BiZhiModel> rows = new ArrayList<>();
        for (int i = 0; i + 5 <= urls.size(); i += 5) {
            rows.add(new BiZhiModel(new ArrayList<>(urls.subList(i, i + 5))));
        }
        return rows;
    }
}
