package com.talratra.guang.content.base.model;

/**
 * The kinds of content position: a news feed or a hot-search list.
 */
public enum ContentConfigType {
    INFO("info"),
    HOT_SEARCH("hot_search");

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
