// Stand-in for BRVAH 2.x's MultiItemEntity (com.chad.library; BRVAH 3.x is served in another shape): an item
// that says which item layout type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
