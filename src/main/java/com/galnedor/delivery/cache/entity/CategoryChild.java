/*
 * Realm row for one child category flattened out of a browse tree, tagged with its parent's ID and
 * carrying a checked flag that CategoryRepository sets and clears.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class CategoryChild extends RealmObject {
    private int idCategory;
    private int idChild;
    private String name;
    /**
     * Primitive, so a new row starts as false.
     */
    private boolean checked;

    public int getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public int getIdChild() {
        return idChild;
    }

    public void setIdChild(int idChild) {
        this.idChild = idChild;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
