/*
 * Read-only pair; id is a primitive int, so an absent id reads as 0, not null.
 */
package com.galnedor.delivery.mvp.model;

/**
 * A subcategory of a BrowseItem.
 */
public class Child {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
