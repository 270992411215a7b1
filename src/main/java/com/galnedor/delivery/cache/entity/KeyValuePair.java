/*
 * Realm row pairing a nullable Integer key with a string value; nothing here makes keys unique.
 */
package com.galnedor.delivery.cache.entity;

import io.realm.RealmObject;

public class KeyValuePair extends RealmObject
{
    private Integer key;
    private String value;

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
