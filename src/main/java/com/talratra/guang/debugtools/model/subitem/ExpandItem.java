package com.talratra.guang.debugtools.model.subitem;

/**
 * One choice of an expand (pick-one) debug dialog: what it shows and its value.
 */
public class ExpandItem {
    public String name;
    public String value;

    public ExpandItem() {
    }

    public ExpandItem(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
