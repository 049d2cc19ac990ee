package com.elnodor.image.nten.entity;

import java.io.Serializable;

/**
 * An article: its title and its HTML content (handed to ArticleDetailActivity as extra "model").
 */
public class DataModel implements Serializable {
    private final String title;
    private final String content;

    public DataModel(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
