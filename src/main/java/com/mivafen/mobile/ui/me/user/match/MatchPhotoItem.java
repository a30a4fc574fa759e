/*
 * A cell in the photo grid: either a photo with a local file path, which is type 0, or a bare tile
 * of a given type with no path.
 */
package com.mivafen.mobile.ui.me.user.match;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MatchPhotoItem implements MultiItemEntity {

    private String path;
    private int itemType;

    public MatchPhotoItem(String path) {
        this.path = path;
        itemType = 0;
    }

    /**
     * Leaves path null; ofType uses it for tiles such as the add tile of type 1.
     */
    public MatchPhotoItem(int itemType) {
        this.itemType = itemType;
    }

    public static MatchPhotoItem ofType(int itemType) {
        return new MatchPhotoItem(itemType);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}
