/*
 * Width and height pair fixed at construction: no setters exist, and no check rejects zero or
 * negative values.
 */
package com.belnevik.sijiedu.entity;

public class Size extends Entity {
    private int width;
    private int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
