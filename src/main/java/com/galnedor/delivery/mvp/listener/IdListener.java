/*
 * Callback contract reporting a selection as an Integer id with a name.
 */
package com.galnedor.delivery.mvp.listener;

public interface IdListener {

    public void onItemSelected(Integer id, String name);

}
