package org.pelrevik.eanmapp;

/**
 * One entry of the Home drawer menu: its text and icon.
 */
public class Item {

    public String ItemName;
    public int imgId;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
