/*
 * Holds a label, an array of views and an icon given at construction. It also has a size that
 * starts at 15, and size is the only value with a setter.
 */
package com.normetec.encarprice.view.style;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ItemStyle {

    String label;
    View[] views;
    Drawable icon;

    public ItemStyle(String label, View[] views, Drawable icon) {
        this.label = label;
        this.views = views;
        this.icon = icon;
    }

    public String getLabel() {
        return label;
    }

    public View[] getViews() {
        return views;
    }

    public Drawable getIcon() {
        return icon;
    }

    int size = 15;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
