/*
 * Read-only category record; id and children are objects, so both may be null, and callers must
 * check before iterating.
 */
package com.galnedor.delivery.mvp.model;

import java.util.List;

/**
 * A product category with its subcategories.
 */
public class BrowseItem {

    private Integer id;
    private String name;
    private List<Child> children;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Child> getChildren() {
        return children;
    }
}
